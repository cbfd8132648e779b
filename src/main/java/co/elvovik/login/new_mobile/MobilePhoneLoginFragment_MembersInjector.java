/*
 * Static setters that assign each injected dependency directly to a field of MobileLoginFragment,
 * so those fields must be visible within the package. injectMembers relies on the fragment already
 * holding its component: it casts generatedComponent() to MobilePhoneLoginFragmentComponent, which
 * throws ClassCastException if the component does not implement that interface.
 */
package co.elvovik.login.new_mobile;

import account.manager.AuthManager;

import rx.RxSchedulers;

import app.util.AppLogTracker;

public final class MobilePhoneLoginFragment_MembersInjector implements dagger.MembersInjector<MobileLoginFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(MobileLoginFragment instance) {
    ((MobilePhoneLoginFragmentComponent) instance.generatedComponent()).inject(instance);
  }

  public static void injectAuthManager(MobileLoginFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(MobileLoginFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(MobileLoginFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The parameter is stored in the field named sLogTracker, not logTracker.
   */
  public static void injectLogTracker(MobileLoginFragment instance, AppLogTracker logTracker) {
    instance.sLogTracker = logTracker;
  }
}
