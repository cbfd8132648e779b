/*
 * Injects a RecentSectionHolder by handing it to the application component. Four static setters
 * write the holder's non-private fields one at a time.
 */
package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class RecentSectionHolderInjector implements MembersInjector<RecentSectionHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(RecentSectionHolder instance) {
    // The component is looked up on every call, and a null component throws here.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void setDisposable(RecentSectionHolder instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // Stores null as readily as a real container, and overwrites on each call.
    instance.disposable = disposable;
  }

  /**
   * The names are misleading: this sets liveBus, setGateway sets livesUsecase and setObserver sets
   * rxSchedulers.
   */
  public static void setStore(RecentSectionHolder instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setGateway(RecentSectionHolder instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void setObserver(RecentSectionHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
