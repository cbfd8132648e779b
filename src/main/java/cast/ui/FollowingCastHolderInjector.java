package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of FollowingCastHolder directly, so those fields must stay
 * visible in this package.
 */
public final class FollowingCastHolderInjector implements MembersInjector<FollowingCastHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(FollowingCastHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectFollowingCastHolder(instance);
  }

  public static void injectCastHomeLoader(FollowingCastHolder instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectCastBus(FollowingCastHolder instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(FollowingCastHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(FollowingCastHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
