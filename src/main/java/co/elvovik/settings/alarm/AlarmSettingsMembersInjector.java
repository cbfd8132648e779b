/*
 * Fills the fields of AlarmSettingsActivity for Hilt. injectMembers sends the activity back
 * through its own component, and each static method writes one argument straight into one field.
 * Because these methods touch the fields directly, those fields must be at least package-visible.
 */
package co.elvovik.settings.alarm;

import account.manager.AuthManager;

import app.settings.agreement.MarketingAgreementUseCase;

import app.api.ServerConfig2;

import co.elvovik.settings.SettingsPrefs;

import rx.RxSchedulers;

/**
 * Assigns injected dependencies to the fields of {@link AlarmSettingsActivity}.
 */
public final class AlarmSettingsMembersInjector implements dagger.MembersInjector<AlarmSettingsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AlarmSettingsActivity instance) {
    ((AlarmSettingsComponent) instance.generatedComponent()).injectActivity(instance);
  }

  /**
   * Stores the argument as given, with no null check, so a null here leaves authManager null.
   */
  public static void injectAuthManager(AlarmSettingsActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(AlarmSettingsActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(AlarmSettingsActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSpoonServerRepo(AlarmSettingsActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectSpoonSettings(AlarmSettingsActivity instance,
      SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  /**
   * Each setter touches only its own field, so the order in which the component calls them does
   * not change the result.
   */
  public static void injectUpdateMarketingTools(AlarmSettingsActivity instance,
      MarketingAgreementUseCase updateMarketingTools) {
    instance.updateMarketingTools = updateMarketingTools;
  }
}
