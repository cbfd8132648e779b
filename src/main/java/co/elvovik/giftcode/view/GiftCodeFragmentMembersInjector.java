package co.elvovik.giftcode.view;

import app.api.ServerConfig2;

import app.rx.RxSchedulers;

/**
 * Each setter writes one GiftCodeInputFragment field with no null check, storing the argument as
 * given.
 */
public final class GiftCodeFragmentMembersInjector implements po.a_2<GiftCodeInputFragment> {
    public static void injectDisposables(GiftCodeInputFragment instance,
            io.reactivex.disposables.a_2 disposable) {
        instance.disposable = disposable;
    }

    public static void injectEventBus(GiftCodeInputFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectConfig(GiftCodeInputFragment instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
