/*
 * Writes RegisterScheduleActivity's four injected fields from Dagger providers. The constructor,
 * usually reached through create(), stores one provider per dependency. injectMembers() then pulls
 * a value from each provider and stores it through the matching static setter.
 */
package co.elvovik.user.schedule.register;

import account.manager.AuthManager;

import app.api.ServerConfig2;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import rx.RxSchedulers;

public final class RegisterScheduleActivity_MembersInjector implements MembersInjector<RegisterScheduleActivity> {
   private final Provider<AuthManager> authManagerProvider;
   private final Provider<CompositeDisposable> disposableProvider;
   private final Provider<RxSchedulers> rxSchedulersProvider;
   private final Provider<ServerConfig2> spoonServerRepoProvider;

   /**
    * Parameters come in the order auth manager, schedulers, server config, disposable, which is
    * not the field declaration order. create() forwards them unchanged, and injectMembers() uses
    * this same order.
    */
   public RegisterScheduleActivity_MembersInjector(Provider<AuthManager> authManagerProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ServerConfig2> spoonServerRepoProvider, Provider<CompositeDisposable> disposableProvider) {
      this.authManagerProvider = authManagerProvider;
      this.rxSchedulersProvider = rxSchedulersProvider;
      this.spoonServerRepoProvider = spoonServerRepoProvider;
      this.disposableProvider = disposableProvider;
   }

   public static MembersInjector<RegisterScheduleActivity> create(Provider<AuthManager> authManagerProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ServerConfig2> spoonServerRepoProvider, Provider<CompositeDisposable> disposableProvider) {
      return new RegisterScheduleActivity_MembersInjector(authManagerProvider, rxSchedulersProvider, spoonServerRepoProvider, disposableProvider);
   }

   /**
    * Each setter assigns the field directly, so the activity's fields must be non-private and
    * visible from this package. A setter can also be called on its own to set one dependency.
    */
   public static void injectAuthManager(RegisterScheduleActivity activity, AuthManager authManager) {
      activity.authManager = authManager;
   }

   public static void injectDisposable(RegisterScheduleActivity activity, CompositeDisposable disposable) {
      activity.disposable = disposable;
   }

   public static void injectRxSchedulers(RegisterScheduleActivity activity, RxSchedulers rxSchedulers) {
      activity.rxSchedulers = rxSchedulers;
   }

   public static void injectSpoonServerRepo(RegisterScheduleActivity activity, ServerConfig2 spoonServerRepo) {
      activity.spoonServerRepo = spoonServerRepo;
   }

   /**
    * get() is called once per provider per injection. Whether two activities receive the same
    * instance depends on each binding's scope, not on this class. If a provider throws, the fields
    * after it stay unset.
    */
   public void injectMembers(RegisterScheduleActivity activity) {
      injectAuthManager(activity, this.authManagerProvider.get());
      injectRxSchedulers(activity, this.rxSchedulersProvider.get());
      injectSpoonServerRepo(activity, this.spoonServerRepoProvider.get());
      injectDisposable(activity, this.disposableProvider.get());
   }
}
