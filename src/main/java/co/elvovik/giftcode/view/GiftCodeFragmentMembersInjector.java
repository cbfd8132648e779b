/*
 * Sets GiftCodeInputFragment's three injected fields. injectMembers forwards the fragment to its
 * GiftCodeFragmentComponent, and each static setter assigns one field without null checks.
 */
package co.elvovik.giftcode.view;

import app.api.ServerConfig2;

import rx.RxSchedulers;

public final class GiftCodeFragmentMembersInjector implements dagger.MembersInjector<GiftCodeInputFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(GiftCodeInputFragment instance) {
        ((GiftCodeFragmentComponent) instance.generatedComponent()).injectGiftCodeFragment(instance);
    }

    /**
     * Assigns the CompositeDisposable to disposable.
     */
    public static void injectDisposables(GiftCodeInputFragment instance,
            io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Assigns the RxSchedulers to rxSchedulers.
     */
    public static void injectEventBus(GiftCodeInputFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Assigns the ServerConfig2 instance to its config field.
     */
    public static void injectConfig(GiftCodeInputFragment instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
