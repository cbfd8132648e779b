/*
 * Fills the fields of a StickerGiftDialog through static setters, one per dependency and eight in
 * all, each a plain assignment. injectMembers calls none of them directly: it reaches the dialog's
 * injector through the instance's generated component, and that injector does the setting.
 */
package sticker;

import account.manager.UserRelationRepository;
import app.events.EventBus;
import app.sticker2.CategoryLoader;
import app.util.AppLogTracker;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.store.StoreManager;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of StickerGiftDialog one by one. Each field must be visible from this package.
 */
public final class StickerGiftDialog_MembersInjector implements MembersInjector<StickerGiftDialog> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(StickerGiftDialog instance) {
    ((StickerGiftDialog_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectStickerGiftDialog(instance);
  }

  /**
   * Each setter overwrites its field with no null check, so a second call replaces the first value
   * and a null argument leaves the field null.
   */
  public static void injectSpoonSettings(StickerGiftDialog instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  public static void injectSLogTracker(StickerGiftDialog instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectGetAllStickerInfo(StickerGiftDialog instance, CategoryLoader getAllStickerInfo) {
    instance.getAllStickerInfo = getAllStickerInfo;
  }

  public static void injectUserUseCase(StickerGiftDialog instance, UserRelationRepository userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectSpoonStore(StickerGiftDialog instance, StoreManager spoonStore) {
    instance.spoonStore = spoonStore;
  }

  public static void injectRxSchedulers(StickerGiftDialog instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The given CompositeDisposable is stored as is; the setter creates none of its own.
   */
  public static void injectDisposable(StickerGiftDialog instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxEventBus(StickerGiftDialog instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
