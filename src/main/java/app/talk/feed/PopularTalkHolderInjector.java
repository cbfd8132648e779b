package app.talk.feed;

import account.manager.TalkHomeUsecase;
import app.talkhome.event.TalkHomeEventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of PopularTalkHolder directly, so those fields must stay
 * visible in this package.
 */
public final class PopularTalkHolderInjector implements MembersInjector<PopularTalkHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(PopularTalkHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectTalkHomeUsecase(PopularTalkHolder instance, TalkHomeUsecase talkUseCase) {
    instance.talkUseCase = talkUseCase;
  }

  public static void injectTalkHomeEventBus(PopularTalkHolder instance, TalkHomeEventBus talkBus) {
    instance.talkBus = talkBus;
  }

  public static void injectRxBus(PopularTalkHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(PopularTalkHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
