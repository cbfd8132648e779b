/*
 * Static helpers that each write one dependency into a CastSingleActivity field, plus
 * injectMembers, which routes the instance through its component.
 */
package co.elvovik.cast;

import account.manager.AuthManager;
import account.manager.FollowUsecase;

import app.api.ServerConfig2;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class CastSingleActivityMembersInjector implements MembersInjector<CastSingleActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(CastSingleActivity instance) {
        ((CastSingleActivityComponent) instance.generatedComponent()).inject(instance);
    }

    /**
     * Despite its name, this stores an AuthManager in authManager.
     */
    public static void injectSessionManager(CastSingleActivity instance, AuthManager sessionManager) {
        instance.authManager = sessionManager;
    }

    public static void injectDisposables(CastSingleActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Despite its name, this stores a FollowUsecase in followUsecase.
     */
    public static void injectRouter(CastSingleActivity instance, FollowUsecase router) {
        instance.followUsecase = router;
    }

    /**
     * Despite its name, this stores RxSchedulers in rxSchedulers.
     */
    public static void injectFeatureFlags(CastSingleActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Despite its name, this stores the ServerConfig2 in spoonServerRepo.
     */
    public static void injectStateStore(CastSingleActivity instance, ServerConfig2 stateStore) {
        instance.spoonServerRepo = stateStore;
    }
}
