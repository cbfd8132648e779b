package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;
import home.tabs.TabListProvider;

import dagger.MembersInjector;

import rx.RxSchedulers;

import ui.base.EventBus;

/**
 * Holds no state; each static setter overwrites one HomeFragment field without checks.
 */
public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    ((FragmentComponent) instance.generatedComponent()).injectFragment(instance);
  }

  public static void setDisposable(HomeFragment instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Names don't match fields: setSource sets getMainLiveCategories, setHandler livesUsecase,
   * setGateway spoonBus, setObserver rxSchedulers, setStore liveBus.
   */
  public static void setSource(HomeFragment instance, TabListProvider mainLiveCategories) {
    instance.getMainLiveCategories = mainLiveCategories;
  }

  public static void setStore(HomeFragment instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setHandler(HomeFragment instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void setObserver(HomeFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void setGateway(HomeFragment instance, EventBus eventBus) {
    instance.spoonBus = eventBus;
  }
}
