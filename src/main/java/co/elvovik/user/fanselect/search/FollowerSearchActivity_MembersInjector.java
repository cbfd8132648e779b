/*
 * Fills four fields of a FollowerSearchActivity from Dagger providers. The constructor and create
 * keep one provider per dependency. injectMembers takes a value from each provider in turn and
 * passes it to a matching static setter, which writes it straight into the activity's field. The
 * static setters can also be called alone to set a single field without touching the others.
 */
package co.elvovik.user.fanselect.search;

import app.api.ServerConfig2;

import account.manager.AuthManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class FollowerSearchActivity_MembersInjector implements MembersInjector<FollowerSearchActivity> {
  /**
   * Each field holds one provider per injected field, and injectMembers calls get on each provider
   * once per run.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ServerConfig2> spoonServerRepoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public FollowerSearchActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.authManagerProvider = authManagerProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Static factory that does the same as the constructor and keeps no state of its own.
   */
  public static MembersInjector<FollowerSearchActivity> create(
      Provider<AuthManager> authManagerProvider, Provider<ServerConfig2> spoonServerRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FollowerSearchActivity_MembersInjector(authManagerProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  @Override
  public void injectMembers(FollowerSearchActivity instance) {
    // The order is fixed: auth manager, server config, schedulers, then the disposable. If a
    // provider throws, the fields after it stay unset.
    injectAuthManager(instance, authManagerProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * This is a plain field write with no null check, so a null argument leaves the field null.
   */
  public static void injectAuthManager(FollowerSearchActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSpoonServerRepo(FollowerSearchActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(FollowerSearchActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(FollowerSearchActivity instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
