/*
 * Sets three fields of a BlockUsersActivity, a ServerConfig2, an RxSchedulers and a
 * CompositeDisposable, from providers kept in this injector. injectMembers calls get() on each
 * provider in that order and passes the result to a static setter that assigns the field directly,
 * so those fields must be reachable from this package.
 */
package co.elvovik.user.blockusers;

import app.api.ServerConfig2;

import rx.RxSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockUsersActivity_MembersInjector implements MembersInjector<BlockUsersActivity> {
  private final Provider<ServerConfig2> spoonServerRepoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public BlockUsersActivity_MembersInjector(Provider<ServerConfig2> spoonServerRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Only forwards to the constructor and adds no checks, so a null provider fails later, inside
   * injectMembers.
   */
  public static MembersInjector<BlockUsersActivity> create(
      Provider<ServerConfig2> spoonServerRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new BlockUsersActivity_MembersInjector(spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  /**
   * Fetches fresh values for each activity instance; if one get() throws, the fields already set
   * stay set.
   */
  @Override
  public void injectMembers(BlockUsersActivity instance) {
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  public static void injectSpoonServerRepo(BlockUsersActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(BlockUsersActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Assigns the field exactly as given, null included, replacing whatever value it held before.
   */
  public static void injectDisposable(BlockUsersActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
