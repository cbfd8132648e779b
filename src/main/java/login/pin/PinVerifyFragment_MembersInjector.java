package login.pin;

import app.api.ServerConfig2;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxSchedulers;

/**
 * Each static setter writes one field of the fragment directly, for the Hilt component that
 * PinVerifyFragmentComponent is part of.
 */
public final class PinVerifyFragment_MembersInjector implements dagger.MembersInjector<PinVerifyFragment> {
  @Override
  public void injectMembers(PinVerifyFragment instance) {
    ((PinVerifyFragmentComponent) instance.generatedComponent()).inject(instance);
  }

  public static void injectSpoonServerRepo(PinVerifyFragment instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(PinVerifyFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(PinVerifyFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
