package co.elvovik.giftcode.view;

import app.api.ServerConfig2;

import app.rx.RxSchedulers;

/**
 * Each setter writes one GiftCodeHistoryFragment field with no null check, storing the argument as
 * given.
 */
public final class GiftCodeDialogMembersInjector implements po.a_2<GiftCodeHistoryFragment> {
    public static void injectDisposables(GiftCodeHistoryFragment instance,
            io.reactivex.disposables.a_2 disposable) {
        instance.disposable = disposable;
    }

    public static void injectEventBus(GiftCodeHistoryFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectConfig(GiftCodeHistoryFragment instance,
            ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
