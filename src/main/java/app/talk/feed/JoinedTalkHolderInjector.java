package app.talk.feed;

import account.manager.TalkHomeUsecase;
import app.talkhome.event.TalkHomeEventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of JoinedTalkHolder directly, so those fields must stay
 * visible in this package.
 */
public final class JoinedTalkHolderInjector implements MembersInjector<JoinedTalkHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(JoinedTalkHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectTalkHomeUsecase(JoinedTalkHolder instance, TalkHomeUsecase talkUseCase) {
    instance.talkUseCase = talkUseCase;
  }

  public static void injectTalkHomeEventBus(JoinedTalkHolder instance, TalkHomeEventBus talkBus) {
    instance.talkBus = talkBus;
  }

  public static void injectRxBus(JoinedTalkHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(JoinedTalkHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
