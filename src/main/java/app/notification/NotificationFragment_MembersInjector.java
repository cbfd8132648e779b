package app.notification;

import account.manager.AuthManager;
import app.events.EventBus;
import app.notification2.NotificationInteractor;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of NotificationFragment one by one. Each field must be visible from this package.
 */
public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(NotificationFragment instance) {
    ((NotificationFragment_GeneratedInjector) instance.generatedComponent()).injectNotificationFragment(instance);
  }

  public static void injectAuthManager(NotificationFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectGetNotifications(NotificationFragment instance, NotificationInteractor getNotifications) {
    instance.getNotifications = getNotifications;
  }

  public static void injectRxSchedulers(NotificationFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(NotificationFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxEventBus(NotificationFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
