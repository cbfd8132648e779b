/*
 * Wires a HashtagRankingHolder. injectMembers delegates to the application component, and each
 * static setter stores one dependency directly into the instance's own field.
 */
package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class HashtagRankingHolderInjector implements MembersInjector<HashtagRankingHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(HashtagRankingHolder instance) {
    // The application component is not cached here, so it must exist by the time any holder is
    // injected.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void setDisposable(HashtagRankingHolder instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // Assigned as is; null is stored without complaint, and a later call overwrites it.
    instance.disposable = disposable;
  }

  /**
   * setStore fills liveBus, setGateway fills livesUsecase and setObserver fills rxSchedulers,
   * despite what the names suggest.
   */
  public static void setStore(HashtagRankingHolder instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setGateway(HashtagRankingHolder instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void setObserver(HashtagRankingHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
