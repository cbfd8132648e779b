/*
 * Returns the fully qualified AddEditDjPostViewModel class name as a plain string key.
 */
package co.elvovik.profile.board.dj.posts.addedit;

public final class AddEditDjPostViewModelKey {
  public static String getViewModelClassName() {
    return "co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel";
  }
}
