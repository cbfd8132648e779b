package co.elvovik.subscribe.view;

import account.manager.UserRelationRepository;

import app.api.ServerConfig2;

import app.events.EventBus;

import rx.RxSchedulers;

/**
 * One static setter per injected field of SubscribersFragment. Each writes its field directly, so
 * the field must be visible from this package. Each touches a different field, so order does not
 * matter.
 */
public final class SubscriptionFragmentMembersInjector implements dagger.MembersInjector<SubscribersFragment> {

    public static void injectDisposables(SubscribersFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectBillingClient(SubscribersFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static void injectPriceFormatter(SubscribersFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectAnalytics(SubscribersFragment instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }

    public static void injectViewModel(SubscribersFragment instance, UserRelationRepository userUsecase) {
        instance.userUsecase = userUsecase;
    }
}
