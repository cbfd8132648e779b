/*
 * Method the Hilt component provides to fill a PostDetailsActivity's fields.
 */
package co.elvovik.profile.board.dj.posts.details;

public interface PostDetailsActivityInjector {
  void injectPostDetailsActivity(PostDetailsActivity postDetailsActivity);
}
