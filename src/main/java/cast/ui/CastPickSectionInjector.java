package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastPickSection directly, so those fields must stay
 * visible in this package.
 */
public final class CastPickSectionInjector implements MembersInjector<CastPickSection> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastPickSection instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectCastPickSection(instance);
  }

  public static void injectCastBus(CastPickSection instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(CastPickSection instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(CastPickSection instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectCastHomeLoader(CastPickSection instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }
}
