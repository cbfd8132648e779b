package app.login;

import app.api.ServerConfig2;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of PinRequestFragment one by one. Each field must be visible from this package.
 */
public final class PinRequestFragment_MembersInjector implements MembersInjector<PinRequestFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(PinRequestFragment instance) {
    ((PinRequestFragment_GeneratedInjector) instance.generatedComponent()).injectPinRequestFragment(instance);
  }

  public static void injectSpoonServerRepo(PinRequestFragment instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(PinRequestFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(PinRequestFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
