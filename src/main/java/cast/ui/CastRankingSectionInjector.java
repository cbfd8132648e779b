package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastRankingSection directly, so those fields must stay
 * visible in this package.
 */
public final class CastRankingSectionInjector implements MembersInjector<CastRankingSection> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastRankingSection instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectCastRankingSection(instance);
  }

  public static void injectCastBus(CastRankingSection instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(CastRankingSection instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(CastRankingSection instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectCastHomeLoader(CastRankingSection instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }
}
