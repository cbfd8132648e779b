package co.elvovik.store;

import account.manager.AuthManager;
import app.api.ServerConfig2;
import app.events.EventBus;
import app.util.AppLogTracker;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of PaymentWebActivity directly, so those fields must stay
 * visible in this package.
 */
public final class PaymentWebActivity_MembersInjector implements MembersInjector<PaymentWebActivity> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(PaymentWebActivity instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectRxEventBus(PaymentWebActivity instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSpoonServerRepo(PaymentWebActivity instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(PaymentWebActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectAuthManager(PaymentWebActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSLogTracker(PaymentWebActivity instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectDisposable(PaymentWebActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
