/*
 * Static helpers that each write one dependency into a CastReplyView field, plus injectMembers,
 * which passes the instance to its component.
 */
package co.elvovik.cast;

import account.manager.AuthManager;

import app.api.ServerConfig2;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class CastReplyViewMembersInjector implements MembersInjector<CastReplyView> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(CastReplyView instance) {
        ((CastReplyViewComponent) instance.generatedComponent()).inject(instance);
    }

    /**
     * Despite its name, this stores an AuthManager in authManager.
     */
    public static void injectSessionManager(CastReplyView instance, AuthManager sessionManager) {
        instance.authManager = sessionManager;
    }

    public static void injectDisposables(CastReplyView instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Despite its name, this stores RxSchedulers in rxSchedulers.
     */
    public static void injectFeatureFlags(CastReplyView instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Despite its name, this stores the ServerConfig2 in spoonServerRepo.
     */
    public static void injectStateStore(CastReplyView instance, ServerConfig2 stateStore) {
        instance.spoonServerRepo = stateStore;
    }
}
