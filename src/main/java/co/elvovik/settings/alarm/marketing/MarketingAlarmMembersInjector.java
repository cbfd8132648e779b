/*
 * Populates MarketingAlarmActivity for Hilt. Each static method assigns its argument directly to
 * the field named like its parameter, and injectMembers defers to the activity's
 * MarketingAlarmComponent.
 */
package co.elvovik.settings.alarm.marketing;

import account.manager.AuthManager;

import app.settings.agreement.MarketingAgreementUseCase;

import co.elvovik.settings.SettingsPrefs;

import app.local.CountryManager;

import rx.RxSchedulers;

/**
 * Assigns injected dependencies to the fields of {@link MarketingAlarmActivity}.
 */
public final class MarketingAlarmMembersInjector implements dagger.MembersInjector<MarketingAlarmActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(MarketingAlarmActivity instance) {
    ((MarketingAlarmComponent) instance.generatedComponent()).injectActivity(instance);
  }

  /**
   * Field access is direct, so the authManager field in the activity cannot be private.
   */
  public static void injectAuthManager(MarketingAlarmActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(MarketingAlarmActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Writes the CountryManager into the field local; passing null leaves that field null.
   */
  public static void injectLocal(MarketingAlarmActivity instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectRxSchedulers(MarketingAlarmActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSpoonSettings(MarketingAlarmActivity instance,
      SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  /**
   * This is the same use case type that AlarmSettingsMembersInjector sets on
   * AlarmSettingsActivity, stored here under the same field name.
   */
  public static void injectUpdateMarketingTools(MarketingAlarmActivity instance,
      MarketingAgreementUseCase updateMarketingTools) {
    instance.updateMarketingTools = updateMarketingTools;
  }
}
