package app.talk.feed;

import account.manager.TalkHomeUsecase;
import app.talkhome.event.TalkHomeEventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;
import ui.base.EventBus;

/**
 * Sets the injected fields of TalkMainListFragment one by one. Each field must be visible from this package.
 */
public final class TalkMainListFragment_MembersInjector implements MembersInjector<TalkMainListFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(TalkMainListFragment instance) {
    ((TalkMainListFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectTalkMainListFragment(instance);
  }

  public static void injectSpoonBus(TalkMainListFragment instance, EventBus spoonBus) {
    instance.spoonBus = spoonBus;
  }

  public static void injectTalkBus(TalkMainListFragment instance, TalkHomeEventBus talkBus) {
    instance.talkBus = talkBus;
  }

  public static void injectTalkUseCase(TalkMainListFragment instance, TalkHomeUsecase talkUseCase) {
    instance.talkUseCase = talkUseCase;
  }

  public static void injectRxSchedulers(TalkMainListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(TalkMainListFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
