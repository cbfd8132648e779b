/*
 * Sets the injected fields of a SubscribersFragment. injectMembers forwards the fragment to its
 * SubscriptionFragmentComponent, and the three static setters each assign one dependency to a
 * fragment field, with RxSchedulers going to rxSchedulers and ServerConfig2 to spoonServerRepo.
 */
package co.elvovik.subscribe.view;

import app.api.ServerConfig2;

import rx.RxSchedulers;

public final class SubscriptionFragmentMembersInjector implements dagger.MembersInjector<SubscribersFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(SubscribersFragment instance) {
        ((SubscriptionFragmentComponent) instance.generatedComponent()).inject(instance);
    }


    /**
     * No null check is made, so a null argument is stored as is.
     */
    public static void injectDisposables(SubscribersFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectPriceFormatter(SubscribersFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectAnalytics(SubscribersFragment instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
