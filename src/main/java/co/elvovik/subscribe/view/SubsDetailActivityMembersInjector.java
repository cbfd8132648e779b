package co.elvovik.subscribe.view;

import api.SpoonServerRepo;

import rx.RxSchedulers;

/**
 * Each static method writes one field of SubsDetailActivity directly. These fields must be visible
 * from this package, and no value is checked.
 */
public final class SubsDetailActivityMembersInjector implements po.a_2<SubsDetailActivity> {

    public static void injectDisposables(SubsDetailActivity instance, io.reactivex.disposables.a_2 disposable) {
        instance.disposable = disposable;
    }

    public static void injectHelper(SubsDetailActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectTracker(SubsDetailActivity instance, SpoonServerRepo spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
