package app.talk.feed;

import account.manager.AuthManager;
import account.manager.TalkHomeUsecase;
import app.talkhome.event.TalkHomeEventBus;
import dagger.MembersInjector;
import feed.TalkFeedFragmentInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;
import ui.base.EventBus;

/**
 * Sets the injected fields of TalkFeedFragment one by one. Each field must be visible from this package.
 */
public final class TalkFeedFragment_MembersInjector implements MembersInjector<TalkFeedFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(TalkFeedFragment instance) {
    ((TalkFeedFragmentInjector) instance.generatedComponent()).injectTalkFeedFragment(instance);
  }

  public static void injectTalkUseCase(TalkFeedFragment instance, TalkHomeUsecase talkUseCase) {
    instance.talkUseCase = talkUseCase;
  }

  public static void injectAuthManager(TalkFeedFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSpoonBus(TalkFeedFragment instance, EventBus spoonBus) {
    instance.spoonBus = spoonBus;
  }

  public static void injectTalkBus(TalkFeedFragment instance, TalkHomeEventBus talkBus) {
    instance.talkBus = talkBus;
  }

  public static void injectRxSchedulers(TalkFeedFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(TalkFeedFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
