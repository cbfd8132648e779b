/*
 * Declares the method a component offers to fill in a UserNoticeActivity's fields.
 */
package co.elvovik.user.notice;

public interface UserNoticeActivity_GeneratedInjector {
  void injectUserNoticeActivity(UserNoticeActivity userNoticeActivity);
}
