/*
 * Declares the one method through which the activity component fills in a NotificationsActivity's
 * injected fields.
 */
package co.elvovik.home.noti;

public  interface NotificationsActivityInjector {
  void injectNotificationsActivity(NotificationsActivity NotificationsActivity);
}
