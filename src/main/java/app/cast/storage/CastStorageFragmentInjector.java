package app.cast.storage;

import app.cast.bus.CastBus;
import app.domain.cast.GetCastStorageUseCase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of CastStorageFragment directly, so those fields must stay
 * visible in this package.
 */
public final class CastStorageFragmentInjector implements MembersInjector<CastStorageFragment> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CastStorageFragment instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectCastStorageFragment(instance);
  }

  public static void injectGetCastStorageUseCase(CastStorageFragment instance, GetCastStorageUseCase getCastStorage) {
    instance.getCastStorage = getCastStorage;
  }

  public static void injectRxBus(CastStorageFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectCastBus(CastStorageFragment instance, CastBus castHomeBus) {
    instance.castHomeBus = castHomeBus;
  }

  public static void injectDisposables(CastStorageFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
