/*
 * Sets BottomPlayView's injected fields. injectMembers routes the view through its component, cast
 * as BottomPlayInjector. Each static setter writes exactly one field and does no checks, so a null
 * argument is stored unchanged. The setters do not depend on each other, so their call order does
 * not matter. The field names often differ from the setter and type names, so match them by the
 * assignment.
 */
package co.elvovik.home.main.view;

import account.manager.AuthManager;
import account.manager.LiveInteractor;
import app.local.CountryManager;
import app.sticker.GetRewardStickerInventory;
import app.sticker2.StickerItemLoader;
import app.util.AppLogTracker;
import co.elvovik.chat.ChatManager;
import co.elvovik.settings.SettingsPrefs;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of BottomPlayView one by one. Each field must be visible from this package.
 */
public final class BottomPlayView_MembersInjector implements MembersInjector<BottomPlayView> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(BottomPlayView instance) {
    ((BottomPlayInjector) instance.generatedComponent()).inject(instance);
  }

  public static void injectSLogTracker(BottomPlayView instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectAuthManager(BottomPlayView instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The LiveInteractor lands in a field named liveUsecase.
   */
  public static void injectLiveUsecase(BottomPlayView instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }

  public static void injectRxSchedulers(BottomPlayView instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The view holds this CompositeDisposable, and nothing in this class clears it.
   */
  public static void injectDisposable(BottomPlayView instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectChatMgr(BottomPlayView instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }

  public static void injectSpoonSettings(BottomPlayView instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  /**
   * Two sticker sources are set separately: getSticker takes the StickerItemLoader, and
   * getRewardSticker takes the reward inventory.
   */
  public static void injectGetSticker(BottomPlayView instance, StickerItemLoader getSticker) {
    instance.getSticker = getSticker;
  }

  public static void injectGetRewardSticker(BottomPlayView instance, GetRewardStickerInventory getRewardSticker) {
    instance.getRewardSticker = getRewardSticker;
  }

  /**
   * The CountryManager is stored under the field name local.
   */
  public static void injectLocal(BottomPlayView instance, CountryManager local) {
    instance.local = local;
  }
}
