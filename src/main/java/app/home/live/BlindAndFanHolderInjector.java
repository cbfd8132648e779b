/*
 * Injects a BlindAndFanHolder. injectMembers forwards the holder to the application component.
 * Four public static setters give direct access to the holder's fields, which therefore can't be
 * private.
 */
package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class BlindAndFanHolderInjector implements MembersInjector<BlindAndFanHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(BlindAndFanHolder instance) {
    // getApplicationComponent is called afresh each time, so injection depends on the application
    // having already built its component.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void setDisposable(BlindAndFanHolder instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // The value is stored as given; null is accepted and a repeat call overwrites it.
    instance.disposable = disposable;
  }

  /**
   * The field differs from the name: liveBus here, livesUsecase for setGateway, rxSchedulers for
   * setObserver.
   */
  public static void setStore(BlindAndFanHolder instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setGateway(BlindAndFanHolder instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void setObserver(BlindAndFanHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
