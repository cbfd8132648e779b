package co.elvovik.user.blockusers;

import app.api.ServerConfig2;

import rx.RxSchedulers;

import dagger.MembersInjector;

import lp.a_2;

/**
 * Sets three fields on a BlockUsersActivity that already exists. They stay null until
 * injectMembers runs.
 */
public final class BlockUsersActivity_MembersInjector implements MembersInjector<BlockUsersActivity> {
  private final a_2<ServerConfig2> spoonServerRepoProvider;

  private final a_2<RxSchedulers> rxSchedulersProvider;

  private final a_2<io.reactivex.disposables.a_2> disposableProvider;

  public BlockUsersActivity_MembersInjector(a_2<ServerConfig2> spoonServerRepoProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<io.reactivex.disposables.a_2> disposableProvider) {
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<BlockUsersActivity> create(
      a_2<ServerConfig2> spoonServerRepoProvider,
      a_2<RxSchedulers> rxSchedulersProvider,
      a_2<io.reactivex.disposables.a_2> disposableProvider) {
    return new BlockUsersActivity_MembersInjector(spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  /**
   * Calling this again replaces all three fields with whatever the sources return on that call.
   */
  @Override
  public void injectMembers(BlockUsersActivity instance) {
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * Assigns the field directly, so BlockUsersActivity must keep spoonServerRepo, rxSchedulers and
   * disposable visible within this package.
   */
  public static void injectSpoonServerRepo(BlockUsersActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(BlockUsersActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(BlockUsersActivity instance, io.reactivex.disposables.a_2 disposable) {
    instance.disposable = disposable;
  }
}
