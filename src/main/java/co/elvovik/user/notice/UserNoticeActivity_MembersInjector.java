/*
 * Fills four fields of a UserNoticeActivity, an event bus, server config, schedulers and a
 * disposable, from Dagger providers. The providers are stored when the injector is constructed or
 * created. injectMembers reads each provider once and sends the value through a static setter that
 * assigns the activity field directly. Callers can use these setters on their own to set one
 * field.
 */
package co.elvovik.user.notice;

import app.api.ServerConfig2;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.MembersInjector;

import rx.RxSchedulers;

import app.events.EventBus;

public final class UserNoticeActivity_MembersInjector implements MembersInjector<UserNoticeActivity> {
  /**
   * One provider per field; nothing is fetched until injectMembers runs.
   */
  private final Provider<EventBus> rxEventBusProvider;

  private final Provider<ServerConfig2> spoonServerRepoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public UserNoticeActivity_MembersInjector(Provider<EventBus> rxEventBusProvider,
      Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Static shortcut for the constructor, with the same arguments in the same order.
   */
  public static MembersInjector<UserNoticeActivity> create(
      Provider<EventBus> rxEventBusProvider, Provider<ServerConfig2> spoonServerRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new UserNoticeActivity_MembersInjector(rxEventBusProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
  }

  @Override
  public void injectMembers(UserNoticeActivity instance) {
    // Fields are filled in a fixed order, starting with the event bus; an exception from any get
    // stops the fields after it from being set.
    injectRxEventBus(instance, rxEventBusProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
  }

  public static void injectRxEventBus(UserNoticeActivity instance, EventBus rxEventBus) {
    // Direct assignment with no checks, so whatever value is passed, null included, is stored.
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSpoonServerRepo(UserNoticeActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(UserNoticeActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(UserNoticeActivity instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
