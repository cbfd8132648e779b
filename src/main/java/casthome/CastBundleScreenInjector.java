package casthome;

import account.manager.AbTestManager;
import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastBundleScreen directly, so those fields must stay
 * visible in this package.
 */
public final class CastBundleScreenInjector implements MembersInjector<CastBundleScreen> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastBundleScreen instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectCastBundleScreen(instance);
  }

  public static void injectCastHomeLoader(CastBundleScreen instance, CastHomeLoader homeCastUsecase) {
    instance.homeCastUsecase = homeCastUsecase;
  }

  public static void injectCastBus(CastBundleScreen instance, CastBus castHomeBus) {
    instance.castHomeBus = castHomeBus;
  }

  public static void injectAppSettings(CastBundleScreen instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectRxBus(CastBundleScreen instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(CastBundleScreen instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectAbTestManager(CastBundleScreen instance, AbTestManager abTestManager) {
    instance.abTestManager = abTestManager;
  }
}
