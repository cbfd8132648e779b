/*
 * Sets the five injected fields of an AddManagerActivity, with one static setter per field.
 * injectMembers does not call them itself; it routes the activity to the component returned by its
 * generatedComponent. Each setter is a plain assignment with no null check, so a later call
 * replaces the earlier value.
 */
package co.elvovik.live.manager;

import account.manager.AuthManager;

import dagger.MembersInjector;

import rx.RxSchedulers;

import app.api.ServerConfig2;

import app.userlist.sponsor.SubscriptionUpdater;

public final class AddManagerInjector implements MembersInjector<AddManagerActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(AddManagerActivity instance) {
        ((AddManagerComponent) instance.generatedComponent()).injectAddManagerActivity(instance);
    }


    public static void injectAuthManager(AddManagerActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    /**
     * The disposables argument is stored in the field named disposable.
     */
    public static void injectDisposables(AddManagerActivity instance, io.reactivex.disposables.CompositeDisposable disposables) {
        instance.disposable = disposables;
    }

    public static void injectRxSchedulers(AddManagerActivity instance, RxSchedulers _presenterRxSchedulers) {
        instance.rxSchedulers = _presenterRxSchedulers;
    }

    public static void injectServerRepo(AddManagerActivity instance, ServerConfig2 serverRepo) {
        // The server config goes into the field named spoonServerRepo.
        instance.spoonServerRepo = serverRepo;
    }

    public static void injectUpdateSubscribeInfo(AddManagerActivity instance, SubscriptionUpdater updateSubscribeInfo) {
        instance.updateSubscribeInfo = updateSubscribeInfo;
    }
}
