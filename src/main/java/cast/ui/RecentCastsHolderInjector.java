package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of RecentCastsHolder directly, so those fields must stay
 * visible in this package.
 */
public final class RecentCastsHolderInjector implements MembersInjector<RecentCastsHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(RecentCastsHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectRecentCastsHolder(instance);
  }

  public static void injectCastHomeLoader(RecentCastsHolder instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectCastBus(RecentCastsHolder instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(RecentCastsHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(RecentCastsHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
