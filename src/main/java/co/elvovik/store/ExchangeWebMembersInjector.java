/*
 * Members injector for ExchangeWebActivity. injectMembers routes the activity to its
 * ExchangeWebComponent, and four static methods each write one dependency into a field of the
 * activity.
 */
package co.elvovik.store;

import account.manager.AuthManager;

import app.api.ServerConfig2;

import rx.RxSchedulers;

public final class ExchangeWebMembersInjector implements dagger.MembersInjector<ExchangeWebActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(ExchangeWebActivity instance) {
        ((ExchangeWebComponent) instance.generatedComponent()).injectExchangeWebActivity(instance);
    }


    /**
     * These are plain field writes with no checks. Calling one again replaces the earlier value,
     * and a null argument is stored as it is.
     */
    public static void injectUserSession(ExchangeWebActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectDisposables(ExchangeWebActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectRxNetwork(ExchangeWebActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectPreferences(ExchangeWebActivity instance, ServerConfig2 serverRepo) {
        instance.spoonServerRepo = serverRepo;
    }
}
