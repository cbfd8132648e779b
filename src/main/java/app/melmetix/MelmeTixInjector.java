package app.melmetix;

import app.events.cu.LiveCallEventBus;
import app.listeners.domain.ParticipantListLoader;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of MelmeTixFragment one by one. Each field must be visible from this package.
 */
public final class MelmeTixInjector implements MembersInjector<MelmeTixFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(MelmeTixFragment instance) {
    ((MelmeTixFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectMelmeTixFragment(instance);
  }

  public static void injectCuEventBus(MelmeTixFragment instance, LiveCallEventBus cuEventBus) {
    instance.cuEventBus = cuEventBus;
  }

  public static void injectParticipantLoader(MelmeTixFragment instance, ParticipantListLoader getLikeUsersWithSubInfo) {
    instance.getLikeUsersWithSubInfo = getLikeUsersWithSubInfo;
  }

  public static void injectRxBus(MelmeTixFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(MelmeTixFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
