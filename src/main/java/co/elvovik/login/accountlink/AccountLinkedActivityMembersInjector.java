/*
 * Sets the account-linking activity's injected fields. injectMembers sends the activity to its
 * Hilt component, and each static method assigns one dependency to one field.
 */
package co.elvovik.login.accountlink;

import account.manager.AuthManager;

import app.local.CountryManager;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class AccountLinkedActivityMembersInjector implements MembersInjector<AccountLinkedActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(AccountLinkedActivity instance) {
        ((AccountLinkedActivityInjector) instance.generatedComponent()).inject(instance);
    }

    public static void injectLoginRepository(AccountLinkedActivity accountLinkedActivity, AuthManager authManager) {
        // These are direct field writes with no null check, so the target fields must be visible
        // to this package.
        accountLinkedActivity.authManager = authManager;
    }

    public static void injectDisposables(AccountLinkedActivity accountLinkedActivity, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        accountLinkedActivity.disposable = compositeDisposable;
    }

    public static void injectTokenStore(AccountLinkedActivity accountLinkedActivity, CountryManager countryManager) {
        // The CountryManager parameter is stored in the field local.
        accountLinkedActivity.local = countryManager;
    }

    public static void injectRouter(AccountLinkedActivity accountLinkedActivity, RxSchedulers rxSchedulers) {
        // The RxSchedulers goes into rxSchedulers.
        accountLinkedActivity.rxSchedulers = rxSchedulers;
    }
}
