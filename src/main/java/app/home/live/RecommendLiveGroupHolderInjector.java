/*
 * Wires a RecommendLiveGroupHolder. The holder goes whole to the application component, and four
 * public static setters assign its fields directly, so those fields can't be private.
 */
package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class RecommendLiveGroupHolderInjector implements MembersInjector<RecommendLiveGroupHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(RecommendLiveGroupHolder instance) {
    // getApplicationComponent is called each time; if it returns null, this throws
    // NullPointerException.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void setDisposable(RecommendLiveGroupHolder instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // There is no null check, and repeated calls keep only the last value.
    instance.disposable = disposable;
  }

  /**
   * Despite the names, setStore writes liveBus, setGateway livesUsecase and setObserver
   * rxSchedulers.
   */
  public static void setStore(RecommendLiveGroupHolder instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setGateway(RecommendLiveGroupHolder instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void setObserver(RecommendLiveGroupHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
