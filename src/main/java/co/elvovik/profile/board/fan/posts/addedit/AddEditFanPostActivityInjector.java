/*
 * Method the Hilt component provides to fill an AddEditFanPostActivity's fields.
 */
package co.elvovik.profile.board.fan.posts.addedit;

public interface AddEditFanPostActivityInjector {
  void injectAddEditFanPostActivity(AddEditFanPostActivity addEditFanPostActivity);
}
