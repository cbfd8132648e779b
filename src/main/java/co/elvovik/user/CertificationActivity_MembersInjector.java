/*
 * Fills seven dependency fields of a CertificationActivity from Dagger providers. The providers
 * are captured once, through the constructor or create. Each injectMembers call asks every
 * provider for a value and writes it into the matching field in a fixed order, auth manager first
 * and disposable last. The static per-field methods do the same single assignment and can be
 * called on their own, so one field can be set without building the injector.
 */
package co.elvovik.user;

import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.SettingsPrefs;

import app.api.ServerConfig2;

import account.manager.AuthManager;
import account.manager.ServerUrls;

import dagger.MembersInjector;

import rx.RxSchedulers;

/**
 * Writes straight to the activity's fields, so those fields must stay at least package-visible
 * within co.elvovik.user; making one private breaks compilation here.
 */
public final class CertificationActivity_MembersInjector implements MembersInjector<CertificationActivity> {
  private final javax.inject.Provider<AuthManager> authManagerProvider;

  private final javax.inject.Provider<SpoonServerService> serverProvider;

  private final javax.inject.Provider<ServerConfig2> spoonServerRepoProvider;

  private final javax.inject.Provider<SettingsPrefs> spoonSettingsProvider;

  private final javax.inject.Provider<ServerUrls> urlManagerProvider;

  private final javax.inject.Provider<RxSchedulers> rxSchedulersProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  /**
   * Stores the providers without calling them, so a null provider only fails later, with a
   * NullPointerException when injectMembers calls get on it.
   */
  public CertificationActivity_MembersInjector(javax.inject.Provider<AuthManager> authManagerProvider,
      javax.inject.Provider<SpoonServerService> serverProvider,
      javax.inject.Provider<ServerConfig2> spoonServerRepoProvider,
      javax.inject.Provider<SettingsPrefs> spoonSettingsProvider, javax.inject.Provider<ServerUrls> urlManagerProvider,
      javax.inject.Provider<RxSchedulers> rxSchedulersProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.authManagerProvider = authManagerProvider;
    this.serverProvider = serverProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.spoonSettingsProvider = spoonSettingsProvider;
    this.urlManagerProvider = urlManagerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Static factory that only forwards to the constructor, in the same argument order.
   */
  public static MembersInjector<CertificationActivity> create(
      javax.inject.Provider<AuthManager> authManagerProvider, javax.inject.Provider<SpoonServerService> serverProvider,
      javax.inject.Provider<ServerConfig2> spoonServerRepoProvider,
      javax.inject.Provider<SettingsPrefs> spoonSettingsProvider, javax.inject.Provider<ServerUrls> urlManagerProvider,
      javax.inject.Provider<RxSchedulers> rxSchedulersProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new CertificationActivity_MembersInjector(authManagerProvider, serverProvider, spoonServerRepoProvider, spoonSettingsProvider, urlManagerProvider, rxSchedulersProvider, disposableProvider);
  }

  @Override
  public void injectMembers(CertificationActivity instance) {
    injectAuthManager(instance, authManagerProvider.get());
    injectServer(instance, serverProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectSpoonSettings(instance, spoonSettingsProvider.get());
    injectUrlManager(instance, urlManagerProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * Plain field assignment with no null check and no check for an earlier value; calling it again
   * overwrites the field.
   */
  public static void injectAuthManager(CertificationActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectServer(CertificationActivity instance, SpoonServerService server) {
    instance.server = server;
  }

  public static void injectSpoonServerRepo(CertificationActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectSpoonSettings(CertificationActivity instance,
      SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  public static void injectUrlManager(CertificationActivity instance, ServerUrls urlManager) {
    instance.urlManager = urlManager;
  }

  public static void injectRxSchedulers(CertificationActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(CertificationActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
