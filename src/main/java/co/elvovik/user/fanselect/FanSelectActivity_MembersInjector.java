package co.elvovik.user.fanselect;

import account.manager.UserRelationRepository;
import account.manager.LiveInteractor;

import rx.RxSchedulers;

import dagger.MembersInjector;

import lp.a_2;

/**
 * Sets four fields on a FanSelectActivity that already exists. They stay null until injectMembers
 * runs.
 */
public final class FanSelectActivity_MembersInjector implements MembersInjector<FanSelectActivity> {
  private final a_2<UserRelationRepository> userUsecaseProvider;

  private final a_2<LiveInteractor> liveUsecaseProvider;

  private final a_2<RxSchedulers> rxSchedulersProvider;

  private final a_2<io.reactivex.disposables.a_2> disposableProvider;

  /**
   * Only stores the four sources. Nothing is fetched until injectMembers.
   */
  public FanSelectActivity_MembersInjector(a_2<UserRelationRepository> userUsecaseProvider,
      a_2<LiveInteractor> liveUsecaseProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<io.reactivex.disposables.a_2> disposableProvider) {
    this.userUsecaseProvider = userUsecaseProvider;
    this.liveUsecaseProvider = liveUsecaseProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<FanSelectActivity> create(
      a_2<UserRelationRepository> userUsecaseProvider,
      a_2<LiveInteractor> liveUsecaseProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<io.reactivex.disposables.a_2> disposableProvider) {
    return new FanSelectActivity_MembersInjector(userUsecaseProvider, liveUsecaseProvider, rxSchedulersProvider, disposableProvider);
  }

  /**
   * Each get() is called once per injection. Calling this again replaces every field with whatever
   * the sources return then, and no step depends on an earlier one.
   */
  @Override
  public void injectMembers(FanSelectActivity instance) {
    injectUserUsecase(instance, userUsecaseProvider.get());
    injectLiveUsecase(instance, liveUsecaseProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * Assigns the field directly, so FanSelectActivity must keep userUsecase, liveUsecase,
   * rxSchedulers and disposable visible within this package.
   */
  public static void injectUserUsecase(FanSelectActivity instance,
      UserRelationRepository userUsecase) {
    instance.userUsecase = userUsecase;
  }

  public static void injectLiveUsecase(FanSelectActivity instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }

  public static void injectRxSchedulers(FanSelectActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The parameter type is io.reactivex.disposables.a_2, which is a different type from the a_2
   * that wraps the fields.
   */
  public static void injectDisposable(FanSelectActivity instance, io.reactivex.disposables.a_2 disposable) {
    instance.disposable = disposable;
  }
}
