/*
 * Fills five dependency fields of a UserNoticeEditActivity, including an event bus, from Dagger
 * providers. The providers are only stored when the injector is built. injectMembers later calls
 * get on each and writes the results in order, event bus first and disposable last. Each static
 * method performs one of those assignments alone, so a field can be set without the injector.
 */
package co.elvovik.user;

import co.elvovik.settings.SettingsPrefs;

import app.api.ServerConfig2;

import app.events.EventBus;

import dagger.MembersInjector;

import rx.RxSchedulers;

/**
 * The direct field writes require the activity's five fields to stay at least package-visible in
 * co.elvovik.user.
 */
public final class UserNoticeEditActivity_MembersInjector implements MembersInjector<UserNoticeEditActivity> {
  private final javax.inject.Provider<EventBus> rxEventBusProvider;

  private final javax.inject.Provider<SettingsPrefs> spoonSettingsProvider;

  private final javax.inject.Provider<ServerConfig2> spoonServerRepoProvider;

  private final javax.inject.Provider<RxSchedulers> rxSchedulersProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  /**
   * Keeps the providers without resolving them, so nothing is created until injection; a null
   * provider surfaces only then, as a NullPointerException.
   */
  public UserNoticeEditActivity_MembersInjector(javax.inject.Provider<EventBus> rxEventBusProvider,
      javax.inject.Provider<SettingsPrefs> spoonSettingsProvider,
      javax.inject.Provider<ServerConfig2> spoonServerRepoProvider,
      javax.inject.Provider<RxSchedulers> rxSchedulersProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.spoonSettingsProvider = spoonSettingsProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<UserNoticeEditActivity> create(
      javax.inject.Provider<EventBus> rxEventBusProvider, javax.inject.Provider<SettingsPrefs> spoonSettingsProvider,
      javax.inject.Provider<ServerConfig2> spoonServerRepoProvider,
      javax.inject.Provider<RxSchedulers> rxSchedulersProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new UserNoticeEditActivity_MembersInjector(rxEventBusProvider, spoonSettingsProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  @Override
  public void injectMembers(UserNoticeEditActivity instance) {
    injectRxEventBus(instance, rxEventBusProvider.get());
    injectSpoonSettings(instance, spoonSettingsProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * Bare assignment; the value is not checked for null or compared with the current field.
   */
  public static void injectRxEventBus(UserNoticeEditActivity instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSpoonSettings(UserNoticeEditActivity instance,
      SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  public static void injectSpoonServerRepo(UserNoticeEditActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(UserNoticeEditActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(UserNoticeEditActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
