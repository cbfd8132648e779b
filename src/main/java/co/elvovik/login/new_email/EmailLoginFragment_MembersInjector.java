package co.elvovik.login.new_email;

import account.AuthManager;

import scheduling.RxSchedulers;

import app.util.AppLogTracker;

/**
 * Each static setter writes one field of the fragment directly. Those fields must stay reachable
 * from this package and keep these exact types.
 */
public final class EmailLoginFragment_MembersInjector implements po.a_2<EmailLoginFragment> {
  public static void injectAuthManager(EmailLoginFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(EmailLoginFragment instance, io.reactivex.disposables.a_2 disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(EmailLoginFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectLogTracker(EmailLoginFragment instance, AppLogTracker logTracker) {
    instance.logTracker = logTracker;
  }
}
