package app.livelike;

import app.events.cu.LiveCallEventBus;
import app.listeners.domain.ParticipantListLoader;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of LiveLikeFragment one by one. Each field must be visible from this package.
 */
public final class LiveLikeInjector implements MembersInjector<LiveLikeFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveLikeFragment instance) {
    ((LiveLikeFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectLiveLikeFragment(instance);
  }

  public static void injectCuEventBus(LiveLikeFragment instance, LiveCallEventBus cuEventBus) {
    instance.cuEventBus = cuEventBus;
  }

  public static void injectParticipantLoader(LiveLikeFragment instance, ParticipantListLoader getLikeUsersWithSubInfo) {
    instance.getLikeUsersWithSubInfo = getLikeUsersWithSubInfo;
  }

  public static void injectRxBus(LiveLikeFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LiveLikeFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
