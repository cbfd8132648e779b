package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastCategoryListSection directly, so those fields must stay
 * visible in this package.
 */
public final class CastCategoryListSectionInjector implements MembersInjector<CastCategoryListSection> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastCategoryListSection instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectCastBus(CastCategoryListSection instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(CastCategoryListSection instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(CastCategoryListSection instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectCastHomeLoader(CastCategoryListSection instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }
}
