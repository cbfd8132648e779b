package co.elvovik.subscribe.view;

import app.api.ServerConfig2;

import rx.RxSchedulers;

/**
 * Each static method writes one field of MySubscriptionFragment directly. These fields must be
 * visible from this package, and no value is checked.
 */
public final class SubscribeFragmentMembersInjector implements dagger.MembersInjector<MySubscriptionFragment> {

    public static void injectDisposables(MySubscriptionFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectHelper(MySubscriptionFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectTracker(MySubscriptionFragment instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
