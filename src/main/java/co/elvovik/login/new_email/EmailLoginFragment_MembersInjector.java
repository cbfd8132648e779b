/*
 * Static setters that write each injected dependency directly into a field of EmailLoginFragment,
 * so those fields must be visible within the package. injectMembers relies on the fragment already
 * holding its component: it casts generatedComponent() to EmailLoginFragmentComponent, which
 * throws ClassCastException if the component does not implement that interface.
 */
package co.elvovik.login.new_email;

import account.manager.AuthManager;

import rx.RxSchedulers;

import app.util.AppLogTracker;

public final class EmailLoginFragment_MembersInjector implements dagger.MembersInjector<EmailLoginFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(EmailLoginFragment instance) {
    ((EmailLoginFragmentComponent) instance.generatedComponent()).inject(instance);
  }

  public static void injectAuthManager(EmailLoginFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(EmailLoginFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(EmailLoginFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The parameter is stored in the field named sLogTracker, not logTracker.
   */
  public static void injectLogTracker(EmailLoginFragment instance, AppLogTracker logTracker) {
    instance.sLogTracker = logTracker;
  }
}
