package co.elvovik.cast;

import account.manager.AuthManager;

import app.api.ServerConfig2;

import po.a_2;

import rx.RxSchedulers;

/**
 * Static setters that overwrite fields unchecked; injectFeatureFlags writes rxSchedulers and
 * injectStateStore writes spoonServerRepo.
 */
public final class CastReplyViewMembersInjector implements a_2<CastReplyView> {
    public static void injectSessionManager(CastReplyView instance, AuthManager sessionManager) {
        instance.authManager = sessionManager;
    }

    public static void injectDisposables(CastReplyView instance, io.reactivex.disposables.a_2 disposable) {
        instance.disposable = disposable;
    }

    public static void injectFeatureFlags(CastReplyView instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectStateStore(CastReplyView instance, ServerConfig2 stateStore) {
        instance.spoonServerRepo = stateStore;
    }
}
