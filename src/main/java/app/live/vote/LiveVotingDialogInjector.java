package app.live.vote;

import app.events.EventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import live.vote2.VoteService;
import rx.RxSchedulers;

/**
 * Sets the injected fields of LiveVotingDialog one by one. Each field must be visible from this package.
 */
public final class LiveVotingDialogInjector implements MembersInjector<LiveVotingDialog> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveVotingDialog instance) {
    ((LiveVotingDialog_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectLiveVotingDialog(instance);
  }

  public static void injectEventBus(LiveVotingDialog instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxBus(LiveVotingDialog instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LiveVotingDialog instance, CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  public static void injectVoteService(LiveVotingDialog instance, VoteService voteUseCase) {
    instance.voteUseCase = voteUseCase;
  }
}
