/*
 * Static helpers that each write one dependency into a CastActivity field, plus injectMembers,
 * which routes the instance through its component. These direct writes compile only while the
 * target fields are not private. Several method and parameter names do not match the type they
 * take, so go by the parameter type.
 */
package co.elvovik.cast;

import account.manager.AuthManager;
import account.manager.FollowUsecase;

import app.api.ServerConfig2;

import app.castsingle.CastLoader;

import app.events.EventBus;

import app.local.CountryManager;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class CastActivityMembersInjector implements MembersInjector<CastActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(CastActivity instance) {
        ((CastActivityComponent) instance.generatedComponent()).inject(instance);
    }

    public static void injectSessionManager(CastActivity instance, AuthManager sessionManager) {
        instance.authManager = sessionManager;
    }

    public static void injectDisposables(CastActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Despite its name, this stores a FollowUsecase in followUsecase.
     */
    public static void injectRouter(CastActivity instance, FollowUsecase router) {
        instance.followUsecase = router;
    }

    /**
     * Despite its name, this stores a CountryManager in local.
     */
    public static void injectEventBus(CastActivity instance, CountryManager eventBus) {
        instance.local = eventBus;
    }

    /**
     * Despite its name, this stores the EventBus in rxEventBus.
     */
    public static void injectAnalytics(CastActivity instance, EventBus analytics) {
        instance.rxEventBus = analytics;
    }

    /**
     * Despite its name, this stores RxSchedulers in rxSchedulers.
     */
    public static void injectFeatureFlags(CastActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Despite its name, this stores a CastLoader in the server field.
     */
    public static void injectLogger(CastActivity instance, CastLoader logger) {
        instance.server = logger;
    }

    /**
     * Despite its name, this stores the ServerConfig2 in spoonServerRepo.
     */
    public static void injectStateStore(CastActivity instance, ServerConfig2 stateStore) {
        instance.spoonServerRepo = stateStore;
    }
}
