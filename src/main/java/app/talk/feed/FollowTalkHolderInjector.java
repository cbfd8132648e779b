package app.talk.feed;

import account.manager.TalkHomeUsecase;
import app.talkhome.event.TalkHomeEventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of FollowTalkHolder directly, so those fields must stay
 * visible in this package.
 */
public final class FollowTalkHolderInjector implements MembersInjector<FollowTalkHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(FollowTalkHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectTalkHomeUsecase(FollowTalkHolder instance, TalkHomeUsecase talkUseCase) {
    instance.talkUseCase = talkUseCase;
  }

  public static void injectTalkHomeEventBus(FollowTalkHolder instance, TalkHomeEventBus talkBus) {
    instance.talkBus = talkBus;
  }

  public static void injectRxBus(FollowTalkHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(FollowTalkHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
