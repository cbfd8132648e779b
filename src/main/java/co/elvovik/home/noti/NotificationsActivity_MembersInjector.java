/*
 * Fills in a NotificationsActivity's dependencies. injectMembers sends the instance to its own
 * component through NotificationsActivityInjector, and the component then calls the static
 * setters. Each setter writes one value straight into one field. The setters keep no state and
 * check nothing, so a null argument is stored as null and a repeated call overwrites the field.
 * Because they assign fields directly, every target field must be visible from this package.
 */
package co.elvovik.home.noti;

import co.elvovik.settings.SettingsPrefs;

import account.manager.AuthManager;
import account.manager.NoticeUsecase;
import account.manager.ServerUrls;

import ad.RouletteAdUseCase;

import app.api.ServerConfig2;
import app.events.EventBus;
import app.reward.RewardAdPresenter;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxSchedulers;

public final class NotificationsActivity_MembersInjector implements dagger.MembersInjector<NotificationsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(NotificationsActivity instance) {
    ((NotificationsActivityInjector) instance.generatedComponent()).injectNotificationsActivity(instance);
  }

  /**
   * The field written is authManager. As with every setter here, read the body rather than the
   * method name to tell which field a setter fills.
   */
  public static void injectDataStore(NotificationsActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Stores the RouletteAdUseCase in checkRewardAd.
   */
  public static void injectPreferences(NotificationsActivity instance,
      RouletteAdUseCase checkRewardAd) {
    instance.checkRewardAd = checkRewardAd;
  }

  /**
   * Only assigns the field; a CompositeDisposable already held there is replaced without being
   * disposed.
   */
  public static void injectDisposables(NotificationsActivity instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectGateway(NotificationsActivity instance, NoticeUsecase notice) {
    instance.getNotice = notice;
  }

  public static void injectNavigator(NotificationsActivity instance,
      RewardAdPresenter rewardAdConnector) {
    instance.rewardAdConnector = rewardAdConnector;
  }

  public static void injectEventBus(NotificationsActivity instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectLogger(NotificationsActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The ServerConfig2 value lands in adManager, and injectRepository below puts ServerUrls into
   * urlManager.
   */
  public static void injectFeatureFlags(NotificationsActivity instance, ServerConfig2 adManager) {
    instance.adManager = adManager;
  }

  public static void injectSettings(NotificationsActivity instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  public static void injectRepository(NotificationsActivity instance, ServerUrls urlManager) {
    instance.urlManager = urlManager;
  }
}
