/*
 * Method the Hilt component provides to fill an AddEditDjPostActivity's fields.
 */
package co.elvovik.profile.board.dj.posts.addedit;

public interface AddEditDjPostActivityInjector {
  void injectAddEditDjPostActivity(AddEditDjPostActivity addEditDjPostActivity);
}
