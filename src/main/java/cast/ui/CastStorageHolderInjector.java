package cast.ui;

import account.manager.AuthManager;
import app.cast.bus.CastBus;
import app.domain.cast.GetCastStorageUseCase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastStorageHolder directly, so those fields must stay
 * visible in this package.
 */
public final class CastStorageHolderInjector implements MembersInjector<CastStorageHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastStorageHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectCastStorageHolder(instance);
  }

  public static void injectGetCastStorageUseCase(CastStorageHolder instance, GetCastStorageUseCase getCastStorage) {
    instance.getCastStorage = getCastStorage;
  }

  public static void injectCastBus(CastStorageHolder instance, CastBus castHomeBus) {
    instance.castHomeBus = castHomeBus;
  }

  public static void injectRxBus(CastStorageHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(CastStorageHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectAuthManager(CastStorageHolder instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
