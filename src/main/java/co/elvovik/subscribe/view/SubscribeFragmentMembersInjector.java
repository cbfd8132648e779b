package co.elvovik.subscribe.view;

import api.SpoonServerRepo;

import rx.RxSchedulers;

/**
 * Each static method writes one field of MySubscriptionFragment directly. These fields must be
 * visible from this package, and no value is checked.
 */
public final class SubscribeFragmentMembersInjector implements po.a_2<MySubscriptionFragment> {

    public static void injectDisposables(MySubscriptionFragment instance, io.reactivex.disposables.a_2 disposable) {
        instance.disposable = disposable;
    }

    public static void injectHelper(MySubscriptionFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectTracker(MySubscriptionFragment instance, SpoonServerRepo spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
