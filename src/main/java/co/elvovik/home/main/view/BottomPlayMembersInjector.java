/*
 * Fills the injectable fields of a BottomPlayView. injectMembers casts the view's component to
 * BottomPlayInjector and delegates. Each of the ten static setters assigns one supplied value to
 * one field without checks, so their order does not matter and a repeat call overwrites. For most
 * setters, the field written differs from what the method name suggests, so go by each body.
 */
package co.elvovik.home.main.view;

import co.elvovik.chat.ChatManager;

import co.elvovik.settings.SettingsPrefs;

import account.manager.AuthManager;
import account.manager.LiveInteractor;

import app.local.CountryManager;
import app.sticker.GetRewardStickerInventory;
import app.sticker2.StickerItemLoader;
import app.util.AppLogTracker;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class BottomPlayMembersInjector implements MembersInjector<BottomPlayView> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(BottomPlayView instance) {
    ((BottomPlayInjector) instance.generatedComponent()).inject(instance);
  }


  /**
   * Stores authManager.
   */
  public static void setPlayerController(BottomPlayView instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Sets chatMgr.
   */
  public static void setChatManager(BottomPlayView instance, ChatManager chatManager) {
    instance.chatMgr = chatManager;
  }

  public static void setDisposable(BottomPlayView instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Sets getRewardSticker from a GetRewardStickerInventory.
   */
  public static void setPlaybackState(BottomPlayView instance,
      GetRewardStickerInventory getRewardStickerInventory) {
    instance.getRewardSticker = getRewardStickerInventory;
  }

  /**
   * Sets getSticker from the StickerItemLoader.
   */
  public static void setMediaSession(BottomPlayView instance, StickerItemLoader stickerItemLoader) {
    instance.getSticker = stickerItemLoader;
  }

  /**
   * Sets liveUsecase from the LiveInteractor.
   */
  public static void setPlayerRepository(BottomPlayView instance, LiveInteractor liveInteractor) {
    instance.liveUsecase = liveInteractor;
  }

  /**
   * Sets local, the CountryManager.
   */
  public static void setPlayerTheme(BottomPlayView instance, CountryManager countryManager) {
    instance.local = countryManager;
  }

  /**
   * Sets rxSchedulers.
   */
  public static void setEventTracker(BottomPlayView instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Sets sLogTracker.
   */
  public static void setPlayerScreen(BottomPlayView instance, AppLogTracker appLogTracker) {
    instance.sLogTracker = appLogTracker;
  }

  public static void setSettings(BottomPlayView instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
