/*
 * Fills a SubsDetailActivity's injected fields: injectMembers passes the instance to its
 * SubsDetailActivityComponent, and each static setter writes one dependency directly into a field
 * of the activity.
 */
package co.elvovik.subscribe.view;

import app.api.ServerConfig2;

import rx.RxSchedulers;

public final class SubsDetailActivityMembersInjector implements dagger.MembersInjector<SubsDetailActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(SubsDetailActivity instance) {
        ((SubsDetailActivityComponent) instance.generatedComponent()).inject(instance);
    }


    /**
     * Assigns the CompositeDisposable reference as given, without copying it or checking it for
     * null.
     */
    public static void injectDisposables(SubsDetailActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectHelper(SubsDetailActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectTracker(SubsDetailActivity instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
