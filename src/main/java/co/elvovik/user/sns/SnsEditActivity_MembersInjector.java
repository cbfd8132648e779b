/*
 * Populates SnsEditActivity's four injected fields from Dagger providers. The constructor keeps
 * one provider per dependency. injectMembers() reads each provider once and assigns the result
 * through a static setter named after the field.
 */
package co.elvovik.user.sns;

import account.manager.AuthManager;

import app.userlist.sponsor.SnsLinksUseCase;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import rx.RxSchedulers;

public final class SnsEditActivity_MembersInjector implements MembersInjector<SnsEditActivity> {
   private final Provider<AuthManager> authManagerProvider;
   private final Provider<CompositeDisposable> disposableProvider;
   private final Provider<RxSchedulers> rxSchedulerProvider;
   private final Provider<SnsLinksUseCase> snsUseCaseProvider;

   /**
    * Parameters come in the order use case, schedulers, disposable, auth manager. This differs
    * from both the field declaration order and the RegisterScheduleActivity injector's order, so
    * arguments must be passed positionally as declared here.
    */
   public SnsEditActivity_MembersInjector(Provider<SnsLinksUseCase> snsUseCaseProvider, Provider<RxSchedulers> rxSchedulerProvider, Provider<CompositeDisposable> disposableProvider, Provider<AuthManager> authManagerProvider) {
      this.snsUseCaseProvider = snsUseCaseProvider;
      this.rxSchedulerProvider = rxSchedulerProvider;
      this.disposableProvider = disposableProvider;
      this.authManagerProvider = authManagerProvider;
   }

   public static MembersInjector<SnsEditActivity> create(Provider<SnsLinksUseCase> snsUseCaseProvider, Provider<RxSchedulers> rxSchedulerProvider, Provider<CompositeDisposable> disposableProvider, Provider<AuthManager> authManagerProvider) {
      return new SnsEditActivity_MembersInjector(snsUseCaseProvider, rxSchedulerProvider, disposableProvider, authManagerProvider);
   }

   /**
    * The setters write fields directly, so the fields must be non-private and reachable from this
    * package. Any setter can be used alone to replace a single dependency.
    */
   public static void injectAuthManager(SnsEditActivity activity, AuthManager authManager) {
      activity.authManager = authManager;
   }

   public static void injectDisposable(SnsEditActivity activity, CompositeDisposable disposable) {
      activity.disposable = disposable;
   }

   public static void injectRxScheduler(SnsEditActivity activity, RxSchedulers rxScheduler) {
      activity.rxScheduler = rxScheduler;
   }

   public static void injectSnsUseCase(SnsEditActivity activity, SnsLinksUseCase snsUseCase) {
      activity.snsUseCase = snsUseCase;
   }

   /**
    * Fields are filled in constructor order. An exception from any provider stops the sequence and
    * leaves the later fields unset.
    */
   public void injectMembers(SnsEditActivity activity) {
      injectSnsUseCase(activity, this.snsUseCaseProvider.get());
      injectRxScheduler(activity, this.rxSchedulerProvider.get());
      injectDisposable(activity, this.disposableProvider.get());
      injectAuthManager(activity, this.authManagerProvider.get());
   }
}
