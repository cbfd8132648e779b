/*
 * Declares the method a component uses to inject a UserNoticeEditActivity.
 */
package co.elvovik.user;

public interface UserNoticeEditActivity_GeneratedInjector {
  void injectUserNoticeEditActivity(UserNoticeEditActivity userNoticeEditActivity);
}
