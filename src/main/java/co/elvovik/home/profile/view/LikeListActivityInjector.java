/*
 * Declares the one method through which the activity component fills in a LikeListActivity's
 * injected fields.
 */
package co.elvovik.home.profile.view;

public  interface LikeListActivityInjector {
  void injectLikeListActivity(LikeListActivity LikeListActivity);
}
