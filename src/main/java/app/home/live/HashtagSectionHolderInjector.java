/*
 * Fills a HashtagSectionHolder through the application component. Unlike the sibling holders, it
 * takes two hashtag use cases instead of a live-list repository, alongside the disposable
 * container, event bus and schedulers. Each static setter writes one field directly on the
 * instance.
 */
package app.home.live;

import app.livehome.event.LiveHomeEventBus;

import hashtag.EventHashtagGetter;
import hashtag.GetHashtagContentsUseCase;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class HashtagSectionHolderInjector implements MembersInjector<HashtagSectionHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(HashtagSectionHolder instance) {
    // The component is looked up afresh each call; a null component throws NullPointerException
    // here.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void setDisposable(HashtagSectionHolder instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // There is no null check, and each call replaces whatever container was stored before.
    instance.disposable = disposable;
  }

  /**
   * setSource sets getEventHashtag; setGateway sets getHashtagContents.
   */
  public static void setSource(HashtagSectionHolder instance, EventHashtagGetter eventHashtagUsecase) {
    instance.getEventHashtag = eventHashtagUsecase;
  }

  public static void setGateway(HashtagSectionHolder instance,
      GetHashtagContentsUseCase hashtagContentsUsecase) {
    instance.getHashtagContents = hashtagContentsUsecase;
  }

  /**
   * This one writes liveBus, and setObserver writes rxSchedulers, matching the other holders'
   * naming.
   */
  public static void setStore(HashtagSectionHolder instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setObserver(HashtagSectionHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
