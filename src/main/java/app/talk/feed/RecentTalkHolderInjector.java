package app.talk.feed;

import account.manager.TalkHomeUsecase;
import app.talkhome.event.TalkHomeEventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of RecentTalkHolder directly, so those fields must stay
 * visible in this package.
 */
public final class RecentTalkHolderInjector implements MembersInjector<RecentTalkHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(RecentTalkHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectTalkHomeUsecase(RecentTalkHolder instance, TalkHomeUsecase talkUseCase) {
    instance.talkUseCase = talkUseCase;
  }

  public static void injectTalkHomeEventBus(RecentTalkHolder instance, TalkHomeEventBus talkBus) {
    instance.talkBus = talkBus;
  }

  public static void injectRxBus(RecentTalkHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(RecentTalkHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
