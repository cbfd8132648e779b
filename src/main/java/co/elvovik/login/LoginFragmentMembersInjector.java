/*
 * Fills an IntroFragment's injected fields. injectMembers sends the fragment to its Hilt
 * component, and each static method writes one dependency into one fragment field. Find a setter
 * by the field and parameter type it assigns, as its method name does not name that field.
 */
package co.elvovik.login;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.TasteRepository;

import app.api.ServerConfig2;

import co.elvovik.server.S3Uploader;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;

import app.local.CountryManager;

import dagger.MembersInjector;

import rx.RxSchedulers;

import app.util.AppLogTracker;

public final class LoginFragmentMembersInjector implements MembersInjector<IntroFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(IntroFragment instance) {
        ((FragmentInjector) instance.generatedComponent()).injectFragment(instance);
    }

    /**
     * Each setter is a plain field write with no null check, so a null argument leaves the field
     * null.
     */
    public static void injectSessionStore(IntroFragment introFragment, AbTestManager abTestManager) {
        introFragment.abTestManager = abTestManager;
    }

    public static void injectLoginRepository(IntroFragment introFragment, AuthManager authManager) {
        introFragment.authManager = authManager;
    }

    public static void injectUserSettings(IntroFragment introFragment, AppSettings commonSettings) {
        introFragment.commonSettings = commonSettings;
    }

    /**
     * This replaces any earlier CompositeDisposable in disposable without disposing of it.
     */
    public static void injectDisposables(IntroFragment introFragment, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        introFragment.disposable = compositeDisposable;
    }

    public static void injectTokenStore(IntroFragment introFragment, CountryManager countryManager) {
        // The CountryManager goes into local.
        introFragment.local = countryManager;
    }

    public static void injectRouter(IntroFragment introFragment, RxSchedulers rxSchedulers) {
        introFragment.rxSchedulers = rxSchedulers;
    }

    public static void injectUploader(IntroFragment introFragment, S3Uploader s3Uploader) {
        introFragment.s3Uploader = s3Uploader;
    }

    public static void injectMessenger(IntroFragment introFragment, AppLogTracker appLogTracker) {
        introFragment.sLogTracker = appLogTracker;
    }

    public static void injectOptions(IntroFragment introFragment, ServerConfig2 serverConfig2) {
        // The ServerConfig2 ends up in the field spoonServerRepo.
        introFragment.spoonServerRepo = serverConfig2;
    }

    public static void injectSettings(IntroFragment introFragment, SettingsPrefs spoonSettings) {
        introFragment.spoonSettings = spoonSettings;
    }

    public static void injectPresenter(IntroFragment introFragment, TasteRepository tasteRepository) {
        introFragment.tasteUsecase = tasteRepository;
    }
}
