package co.elvovik.user;

import repository.SpoonServerRepo;

import manager.AuthManager;

import dagger.MembersInjector;

import rx.RxSchedulers;

/**
 * Sets four fields on a ProfileLikeListFragment, each taken from the provider of the same name.
 */
public final class ProfileLikeListFragment_MembersInjector implements MembersInjector<ProfileLikeListFragment> {
  private final lp.a_2<AuthManager> authManagerProvider;

  private final lp.a_2<SpoonServerRepo> spoonServerRepoProvider;

  private final lp.a_2<RxSchedulers> rxSchedulersProvider;

  private final lp.a_2<io.reactivex.disposables.a_2> disposableProvider;

  public ProfileLikeListFragment_MembersInjector(lp.a_2<AuthManager> authManagerProvider,
      lp.a_2<SpoonServerRepo> spoonServerRepoProvider,
      lp.a_2<RxSchedulers> rxSchedulersProvider,
      lp.a_2<io.reactivex.disposables.a_2> disposableProvider) {
    this.authManagerProvider = authManagerProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Does the same as the constructor. The argument order must match, because the providers are
   * assigned by position.
   */
  public static MembersInjector<ProfileLikeListFragment> create(
      lp.a_2<AuthManager> authManagerProvider,
      lp.a_2<SpoonServerRepo> spoonServerRepoProvider,
      lp.a_2<RxSchedulers> rxSchedulersProvider,
      lp.a_2<io.reactivex.disposables.a_2> disposableProvider) {
    return new ProfileLikeListFragment_MembersInjector(authManagerProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  /**
   * Each call reads every provider again. If one throws, injection stops and the later fields are
   * left as they were.
   */
  @Override
  public void injectMembers(ProfileLikeListFragment instance) {
    injectAuthManager(instance, authManagerProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * These setters write package-visible fields directly, so the fragment must stay in this package
   * and keep these fields non-private.
   */
  public static void injectAuthManager(ProfileLikeListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSpoonServerRepo(ProfileLikeListFragment instance,
      SpoonServerRepo spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(ProfileLikeListFragment instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * There is no null check, so a null from the provider is stored as it is.
   */
  public static void injectDisposable(ProfileLikeListFragment instance,
      io.reactivex.disposables.a_2 disposable) {
    instance.disposable = disposable;
  }
}
