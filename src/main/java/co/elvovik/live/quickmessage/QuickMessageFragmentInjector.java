package co.elvovik.live.quickmessage;

import domain.AuthManager;
import account.manager.QuickMessageUsecase;

import po.a_2;

import schedulers.RxSchedulers;

/**
 * Setters write fields of QuickMessageRegisterFragment directly, so those fields need package or
 * wider access.
 */
public final class QuickMessageFragmentInjector implements a_2<QuickMessageRegisterFragment> {

    public static void injectAuthManager(QuickMessageRegisterFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    /**
     * The value is stored in the field disposable, not in a field named disposables.
     */
    public static void injectDisposables(QuickMessageRegisterFragment instance, io.reactivex.disposables.a_2 disposables) {
        instance.disposable = disposables;
    }

    public static void injectQuickMessageUseCase(QuickMessageRegisterFragment instance, QuickMessageUsecase quickMessageUseCase) {
        instance.quickMessageUseCase = quickMessageUseCase;
    }

    public static void injectRxSchedulers(QuickMessageRegisterFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }
}
