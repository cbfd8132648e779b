/*
 * Declares the single method a component offers to fill in a FollowerSearchActivity's fields.
 */
package co.elvovik.user.fanselect.search;

public interface FollowerSearchActivity_GeneratedInjector {
  void injectFollowerSearchActivity(FollowerSearchActivity followerSearchActivity);
}
