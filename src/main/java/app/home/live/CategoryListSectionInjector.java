/*
 * Supplies a CategoryListSection with its disposable container, event bus, live-list repository
 * and schedulers. The component does the injection, and one static setter exists per field.
 */
package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class CategoryListSectionInjector implements MembersInjector<CategoryListSection> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(CategoryListSection instance) {
    // The component comes from the application's Companion on each call; if it is null, this line
    // throws NullPointerException.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void setDisposable(CategoryListSection instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // Plain assignment with no validation; the most recent call wins.
    instance.disposable = disposable;
  }

  /**
   * The name doesn't match the field: setStore sets liveBus, setGateway sets livesUsecase, and
   * setObserver sets rxSchedulers.
   */
  public static void setStore(CategoryListSection instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setGateway(CategoryListSection instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void setObserver(CategoryListSection instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
