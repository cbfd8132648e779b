package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of WeeklyBestCastHolder directly, so those fields must stay
 * visible in this package.
 */
public final class WeeklyBestCastHolderInjector implements MembersInjector<WeeklyBestCastHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(WeeklyBestCastHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectWeeklyBestCastHolder(instance);
  }

  public static void injectCastHomeLoader(WeeklyBestCastHolder instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectCastBus(WeeklyBestCastHolder instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(WeeklyBestCastHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(WeeklyBestCastHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
