/*
 * Sets the four injected fields of a QuickMessageRegisterFragment through one static setter each.
 * injectMembers hands the fragment to its own QuickMessageFragmentComponent instead of calling the
 * setters directly. Each setter overwrites its field without any check.
 */
package co.elvovik.live.quickmessage;

import account.manager.AuthManager;
import account.manager.QuickMessageUsecase;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class QuickMessageFragmentInjector implements MembersInjector<QuickMessageRegisterFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(QuickMessageRegisterFragment instance) {
        ((QuickMessageFragmentComponent) instance.generatedComponent()).injectFragment(instance);
    }


    public static void injectAuthManager(QuickMessageRegisterFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectDisposables(QuickMessageRegisterFragment instance, io.reactivex.disposables.CompositeDisposable disposables) {
        // The disposables argument is stored in the field named disposable.
        instance.disposable = disposables;
    }

    public static void injectQuickMessageUseCase(QuickMessageRegisterFragment instance, QuickMessageUsecase quickMessageUseCase) {
        // The use case lands in the quickMessageUseCase field.
        instance.quickMessageUseCase = quickMessageUseCase;
    }

    public static void injectRxSchedulers(QuickMessageRegisterFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }
}
