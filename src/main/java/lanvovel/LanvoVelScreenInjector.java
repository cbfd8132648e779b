package lanvovel;

import account.manager.AbTestManager;
import account.manager.LanvoVelLoader;
import app.cast.bus.CastBus;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of LanvoVelScreen directly, so those fields must stay
 * visible in this package.
 */
public final class LanvoVelScreenInjector implements MembersInjector<LanvoVelScreen> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(LanvoVelScreen instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectLanvoVelScreen(instance);
  }

  public static void injectLanvoVelLoader(LanvoVelScreen instance, LanvoVelLoader homeCastUsecase) {
    instance.homeCastUsecase = homeCastUsecase;
  }

  public static void injectCastBus(LanvoVelScreen instance, CastBus lanvoVelBus) {
    instance.lanvoVelBus = lanvoVelBus;
  }

  public static void injectAppSettings(LanvoVelScreen instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectRxBus(LanvoVelScreen instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LanvoVelScreen instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectAbTestManager(LanvoVelScreen instance, AbTestManager abTestManager) {
    instance.abTestManager = abTestManager;
  }
}
