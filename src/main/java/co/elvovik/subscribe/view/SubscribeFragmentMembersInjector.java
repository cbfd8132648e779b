/*
 * Sets the injected fields of a MySubscriptionFragment. injectMembers hands the fragment to its
 * SubscribeFragmentComponent. Each static setter stores one dependency in the fragment field named
 * in its body, for example the EventBus in rxEventBus and the UserRelationRepository in
 * userUsecase.
 */
package co.elvovik.subscribe.view;

import account.manager.UserRelationRepository;

import app.api.ServerConfig2;

import app.events.EventBus;

import rx.RxSchedulers;

public final class SubscribeFragmentMembersInjector implements dagger.MembersInjector<MySubscriptionFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(MySubscriptionFragment instance) {
        ((SubscribeFragmentComponent) instance.generatedComponent()).inject(instance);
    }


    /**
     * Assigns the CompositeDisposable reference as given, so the fragment holds whatever instance
     * the caller supplies; no null check is made.
     */
    public static void injectDisposables(MySubscriptionFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectHelper(MySubscriptionFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectTracker(MySubscriptionFragment instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }

    public static void injectBillingClient(MySubscriptionFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static void injectViewModel(MySubscriptionFragment instance, UserRelationRepository userUsecase) {
        instance.userUsecase = userUsecase;
    }
}
