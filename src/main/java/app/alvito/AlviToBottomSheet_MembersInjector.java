package app.alvito;

import app.events.EventBus;
import app.events.cu.LiveCallEventBus;
import app.util.UiUtils;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import live.alvito.AlviToUserMapper;
import rx.RxSchedulers;

/**
 * Sets the injected fields of AlviToBottomSheet one by one. Each field must be visible from this package.
 */
public final class AlviToBottomSheet_MembersInjector implements MembersInjector<AlviToBottomSheet> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AlviToBottomSheet instance) {
    ((AlviToBottomSheet_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectAlviToBottomSheet(instance);
  }

  public static void injectCuEventBus(AlviToBottomSheet instance, LiveCallEventBus cuEventBus) {
    instance.cuEventBus = cuEventBus;
  }

  public static void injectRxEventBus(AlviToBottomSheet instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectGetChatBannedUsersWithSubInfo(AlviToBottomSheet instance, AlviToUserMapper getChatBannedUsersWithSubInfo) {
    instance.getChatBannedUsersWithSubInfo = getChatBannedUsersWithSubInfo;
  }

  public static void injectUiUtils(AlviToBottomSheet instance, UiUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }

  public static void injectRxSchedulers(AlviToBottomSheet instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(AlviToBottomSheet instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
