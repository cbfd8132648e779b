/*
 * Fills four dependency fields of a ProfileLikeListFragment from Dagger providers held since
 * construction. injectMembers asks each provider for a value at call time and assigns it in a
 * fixed order: auth manager, server repo, schedulers, disposable. The static per-field methods
 * perform the same single assignments and can be used alone.
 */
package co.elvovik.user;

import app.api.ServerConfig2;

import account.manager.AuthManager;

import dagger.MembersInjector;

import rx.RxSchedulers;

/**
 * Its assignments reach into the fragment directly, so the four fields must keep at least package
 * visibility within co.elvovik.user.
 */
public final class ProfileLikeListFragment_MembersInjector implements MembersInjector<ProfileLikeListFragment> {
  private final javax.inject.Provider<AuthManager> authManagerProvider;

  private final javax.inject.Provider<ServerConfig2> spoonServerRepoProvider;

  private final javax.inject.Provider<RxSchedulers> rxSchedulersProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public ProfileLikeListFragment_MembersInjector(javax.inject.Provider<AuthManager> authManagerProvider,
      javax.inject.Provider<ServerConfig2> spoonServerRepoProvider,
      javax.inject.Provider<RxSchedulers> rxSchedulersProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.authManagerProvider = authManagerProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<ProfileLikeListFragment> create(
      javax.inject.Provider<AuthManager> authManagerProvider,
      javax.inject.Provider<ServerConfig2> spoonServerRepoProvider,
      javax.inject.Provider<RxSchedulers> rxSchedulersProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    // Only forwards to the constructor, in the same argument order.
    return new ProfileLikeListFragment_MembersInjector(authManagerProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  @Override
  public void injectMembers(ProfileLikeListFragment instance) {
    injectAuthManager(instance, authManagerProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * No null check: a null from the provider is stored as is.
   */
  public static void injectAuthManager(ProfileLikeListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSpoonServerRepo(ProfileLikeListFragment instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(ProfileLikeListFragment instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(ProfileLikeListFragment instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
