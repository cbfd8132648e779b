/*
 * Each static setter assigns one dependency straight to a field of CUMembersBottomSheet.
 * injectMembers instead routes the sheet through the component that the instance itself holds, so
 * the instance must implement GeneratedComponentManager, or the cast throws ClassCastException.
 */
package app.livecall.members;

import app.events.cu.LiveCallEventBus;
import app.listeners.domain.ListenerListLoader;
import app.userlist.sponsor.SubscriptionUpdater;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of CUMembersBottomSheet one by one. Each field must be visible from this package.
 */
public final class CUMembersBottomSheet_MembersInjector implements MembersInjector<CUMembersBottomSheet> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(CUMembersBottomSheet instance) {
    ((CUMembersBottomSheet_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectCUMembersBottomSheet(instance);
  }

  /**
   * Plain assignment with no null check, so a null argument is stored as is and overwrites any
   * value already there.
   */
  public static void injectCuEventBus(CUMembersBottomSheet instance, LiveCallEventBus cuEventBus) {
    instance.cuEventBus = cuEventBus;
  }

  public static void injectUpdateSubscribeInfo(CUMembersBottomSheet instance, SubscriptionUpdater updateSubscribeInfo) {
    instance.updateSubscribeInfo = updateSubscribeInfo;
  }

  public static void injectGetLiveListenersWithSubInfo(CUMembersBottomSheet instance, ListenerListLoader getLiveListenersWithSubInfo) {
    instance.getLiveListenersWithSubInfo = getLiveListenersWithSubInfo;
  }

  public static void injectCommonSettings(CUMembersBottomSheet instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectRxSchedulers(CUMembersBottomSheet instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The container passed in is stored itself, not copied, so the sheet adds to and clears that
   * same CompositeDisposable.
   */
  public static void injectDisposable(CUMembersBottomSheet instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
