/*
 * Sets four fields of a FanSelectActivity, a UserRelationRepository, a LiveInteractor, an
 * RxSchedulers and a CompositeDisposable, from providers held by this injector. injectMembers
 * fetches each value with get() in that order and passes it to a static setter that writes the
 * field directly. That direct write needs those fields to be visible from this package.
 */
package co.elvovik.user.fanselect;

import account.manager.UserRelationRepository;
import account.manager.LiveInteractor;

import rx.RxSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanSelectActivity_MembersInjector implements MembersInjector<FanSelectActivity> {
  private final Provider<UserRelationRepository> userUsecaseProvider;

  private final Provider<LiveInteractor> liveUsecaseProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  /**
   * Keeps the providers, not their values, and checks none of them for null; a null provider fails
   * only when injectMembers calls it.
   */
  public FanSelectActivity_MembersInjector(Provider<UserRelationRepository> userUsecaseProvider,
      Provider<LiveInteractor> liveUsecaseProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.userUsecaseProvider = userUsecaseProvider;
    this.liveUsecaseProvider = liveUsecaseProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Static entry point that adds nothing beyond calling the constructor with the same four
   * providers.
   */
  public static MembersInjector<FanSelectActivity> create(
      Provider<UserRelationRepository> userUsecaseProvider,
      Provider<LiveInteractor> liveUsecaseProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new FanSelectActivity_MembersInjector(userUsecaseProvider, liveUsecaseProvider, rxSchedulersProvider, disposableProvider);
  }

  /**
   * Runs once per activity instance and fetches the values at this point; a throwing get() leaves
   * earlier fields set and later ones untouched.
   */
  @Override
  public void injectMembers(FanSelectActivity instance) {
    injectUserUsecase(instance, userUsecaseProvider.get());
    injectLiveUsecase(instance, liveUsecaseProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  public static void injectUserUsecase(FanSelectActivity instance,
      UserRelationRepository userUsecase) {
    instance.userUsecase = userUsecase;
  }

  /**
   * Direct assignment with no check, so null is stored as given and a second call replaces the
   * first value.
   */
  public static void injectLiveUsecase(FanSelectActivity instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }

  public static void injectRxSchedulers(FanSelectActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The parameter type is io.reactivex.disposables.CompositeDisposable, which is a different type from the Provider
   * that wraps the fields.
   */
  public static void injectDisposable(FanSelectActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
