/*
 * Members injector for SignupProfileFragment. injectMembers routes the fragment to its
 * TotalSignUpFragmentComponent, and there is one static method for each field, which assigns that
 * dependency directly.
 */
package co.elvovik.signup.total;

import account.manager.AuthManager;

import app.api.ServerConfig2;

import app.local.CountryManager;

import rx.RxSchedulers;

public final class TotalSignUpMembersInjector implements dagger.MembersInjector<SignupProfileFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(SignupProfileFragment instance) {
        ((TotalSignUpFragmentComponent) instance.generatedComponent()).injectTotalSignUpFragment(instance);
    }


    /**
     * Each setter writes straight into a package-visible field with no null check. A null argument
     * therefore leaves that field null, and a second call overwrites the earlier value.
     */
    public static void injectUserSession(SignupProfileFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectDisposables(SignupProfileFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    public static void injectAnalytics(SignupProfileFragment instance, CountryManager local) {
        instance.local = local;
    }

    public static void injectRxNetwork(SignupProfileFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectPreferences(SignupProfileFragment instance, ServerConfig2 serverRepo) {
        instance.spoonServerRepo = serverRepo;
    }
}
