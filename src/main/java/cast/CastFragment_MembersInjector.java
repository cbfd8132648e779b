/*
 * This is Dagger's members injector for CastFragment. injectMembers goes through
 * CastFragmentInjector on the fragment's generated component, and each static method assigns
 * exactly one field. The fields are the fragment's @Inject lateinit properties, whose backing
 * fields share the setter's visibility, so plain assignment from Java works.
 */
package cast;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import app.local.CountryManager;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;
import ui.base.EventBus;

/**
 * Sets the injected fields of CastFragment one by one. Each field must be visible from this package.
 */
public final class CastFragment_MembersInjector implements MembersInjector<CastFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(CastFragment instance) {
    ((CastFragmentInjector) instance.generatedComponent()).injectCastFragment(instance);
  }

  /**
   * The fragment passes these fields to MainCastPresenter when its lazy presenter is first read in
   * onViewCreated. That is why every setter has to run before then, which injection during
   * onAttach provides.
   */
  public static void injectCastsUsecase(CastFragment instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectAuthManager(CastFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * This EventBus comes from ui.base, while the CastReplyFragment injector takes a different
   * EventBus type from app.events.
   */
  public static void injectSpoonBus(CastFragment instance, EventBus spoonBus) {
    instance.spoonBus = spoonBus;
  }

  public static void injectCastBus(CastFragment instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxSchedulers(CastFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(CastFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectServerCommonSettings(CastFragment instance, AppSettings serverCommonSettings) {
    instance.serverCommonSettings = serverCommonSettings;
  }

  public static void injectLocal(CastFragment instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectAbTestManager(CastFragment instance, AbTestManager abTestManager) {
    instance.abTestManager = abTestManager;
  }
}
