package app.chatban;

import app.events.EventBus;
import app.events.cu.LiveCallEventBus;
import app.util.UiUtils;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import live.chatban.ChatBanUserMapper;
import rx.RxSchedulers;

/**
 * Sets the injected fields of ChatBanBottomSheet one by one. Each field must be visible from this package.
 */
public final class ChatBanBottomSheet_MembersInjector implements MembersInjector<ChatBanBottomSheet> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(ChatBanBottomSheet instance) {
    ((ChatBanBottomSheet_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectChatBanBottomSheet(instance);
  }

  public static void injectCuEventBus(ChatBanBottomSheet instance, LiveCallEventBus cuEventBus) {
    instance.cuEventBus = cuEventBus;
  }

  public static void injectRxEventBus(ChatBanBottomSheet instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectGetChatBannedUsersWithSubInfo(ChatBanBottomSheet instance, ChatBanUserMapper getChatBannedUsersWithSubInfo) {
    instance.getChatBannedUsersWithSubInfo = getChatBannedUsersWithSubInfo;
  }

  public static void injectUiUtils(ChatBanBottomSheet instance, UiUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }

  public static void injectRxSchedulers(ChatBanBottomSheet instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(ChatBanBottomSheet instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
