package cast.ui;

import account.manager.AuthManager;
import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastListView directly, so those fields must stay
 * visible in this package.
 */
public final class CastListViewInjector implements MembersInjector<CastListView> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastListView instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectCastListView(instance);
  }

  public static void injectCastHomeLoader(CastListView instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectCastBus(CastListView instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(CastListView instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(CastListView instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectAuthManager(CastListView instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
