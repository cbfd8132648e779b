/*
 * Returns the fully qualified PostDetailsViewModel class name as a string key.
 */
package co.elvovik.profile.board.dj.posts.details;

public final class PostDetailsViewModelKey {
  public static String getViewModelClassName() {
    return "co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel";
  }
}
