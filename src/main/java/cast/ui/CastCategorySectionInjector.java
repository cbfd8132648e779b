package cast.ui;

import account.manager.AbTestManager;
import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastCategorySection directly, so those fields must stay
 * visible in this package.
 */
public final class CastCategorySectionInjector implements MembersInjector<CastCategorySection> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastCategorySection instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectCastCategorySection(instance);
  }

  public static void injectCastBus(CastCategorySection instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(CastCategorySection instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(CastCategorySection instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectCastHomeLoader(CastCategorySection instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectAbTestManager(CastCategorySection instance, AbTestManager categoryUseCase) {
    instance.categoryUseCase = categoryUseCase;
  }
}
