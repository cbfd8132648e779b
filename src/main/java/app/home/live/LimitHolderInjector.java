/*
 * Wires a LimitHolder. The application component receives the whole holder, while four static
 * setters each assign one of its non-private fields.
 */
package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class LimitHolderInjector implements MembersInjector<LimitHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(LimitHolder instance) {
    // The component is fetched on each call and not kept; if it is null, this throws.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void setDisposable(LimitHolder instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // Plain overwrite with no null check.
    instance.disposable = disposable;
  }

  /**
   * setStore targets liveBus, setGateway livesUsecase and setObserver rxSchedulers, so go by the
   * field each one writes, not by its name.
   */
  public static void setStore(LimitHolder instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setGateway(LimitHolder instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void setObserver(LimitHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
