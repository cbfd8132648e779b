package co.elvovik.login.new_mobile;

import account.AuthManager;

import scheduling.RxSchedulers;

import app.util.AppLogTracker;

/**
 * Each static setter writes one field of MobileLoginFragment directly. Those fields must stay
 * reachable from this package and keep these exact types.
 */
public final class MobilePhoneLoginFragment_MembersInjector implements po.a_2<MobileLoginFragment> {
  public static void injectAuthManager(MobileLoginFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(MobileLoginFragment instance, io.reactivex.disposables.a_2 disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(MobileLoginFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectLogTracker(MobileLoginFragment instance, AppLogTracker logTracker) {
    instance.logTracker = logTracker;
  }
}
