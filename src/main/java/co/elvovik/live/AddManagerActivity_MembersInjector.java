package co.elvovik.live;

import account.manager.AuthManager;
import app.api.ServerConfig2;
import app.userlist.sponsor.SubscriptionUpdater;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of AddManagerActivity directly, so those fields must stay
 * visible in this package.
 */
public final class AddManagerActivity_MembersInjector implements MembersInjector<AddManagerActivity> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(AddManagerActivity instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectSpoonServerRepo(AddManagerActivity instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectUpdateSubscribeInfo(AddManagerActivity instance, SubscriptionUpdater updateSubscribeInfo) {
    instance.updateSubscribeInfo = updateSubscribeInfo;
  }

  public static void injectAuthManager(AddManagerActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectRxSchedulers(AddManagerActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(AddManagerActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
