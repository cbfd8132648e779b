/*
 * Fills five fields of a ScheduleActivity from Dagger providers: auth manager, app settings,
 * server config, schedulers and a disposable. The constructor and create store one provider for
 * each field. injectMembers calls get on every provider once and passes the results to static
 * setters that assign the activity's fields directly. These setters can also be used alone to set
 * one field.
 */
package co.elvovik.user.schedule;

import co.elvovik.settings.AppSettings;

import app.api.ServerConfig2;

import account.manager.AuthManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  /**
   * Providers are held unevaluated, and a value is fetched only when injectMembers runs.
   */
  private final Provider<AuthManager> authManagerProvider;

  /**
   * This provider's value goes into the activity's commonSettings field, through
   * injectCommonSettings.
   */
  private final Provider<AppSettings> commonSettingsProvider;

  private final Provider<ServerConfig2> spoonServerRepoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public ScheduleActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AppSettings> commonSettingsProvider,
      Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.authManagerProvider = authManagerProvider;
    this.commonSettingsProvider = commonSettingsProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Static factory with the same five arguments as the constructor, in the same order.
   */
  public static MembersInjector<ScheduleActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<AppSettings> commonSettingsProvider,
      Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new ScheduleActivity_MembersInjector(authManagerProvider, commonSettingsProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // The fixed order is auth manager, settings, server config, schedulers, disposable; if one get
    // throws, every later field stays unset.
    injectAuthManager(instance, authManagerProvider.get());
    injectCommonSettings(instance, commonSettingsProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  public static void injectAuthManager(ScheduleActivity instance, AuthManager authManager) {
    // Plain assignment with no null check, so a null value is stored as is.
    instance.authManager = authManager;
  }

  public static void injectCommonSettings(ScheduleActivity instance, AppSettings commonSettings) {
    // Like the other setters, it writes the field directly and does not read any provider.
    instance.commonSettings = commonSettings;
  }

  public static void injectSpoonServerRepo(ScheduleActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(ScheduleActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(ScheduleActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
