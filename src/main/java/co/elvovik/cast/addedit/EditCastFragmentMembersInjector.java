/*
 * Fills AddCastFragment's injected fields. injectMembers passes the fragment to its
 * EditCastFragmentComponent. Each static setter writes one field directly, with no null check, so
 * the component can set fields without holding an injector instance.
 */
package co.elvovik.cast.addedit;

import android.content.ContentResolver;

import app.api.FileUploadRepository;
import app.api.ServerConfig2;

import app.local.CountryManager;

import account.manager.AuthManager;

import app.util.AppLogTracker;

import co.elvovik.cast.model.VoiceRecorder;

import co.elvovik.server.S3Uploader;

import app.events.EventBus;

import rx.RxSchedulers;

public final class EditCastFragmentMembersInjector implements dagger.MembersInjector<AddCastFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(AddCastFragment instance) {
        ((EditCastFragmentComponent) instance.generatedComponent()).injectEditCastFragment(instance);
    }

    /**
     * Called by the component during injection; assigns the AuthManager to authManager.
     */
    public static void injectViewModelFactory(AddCastFragment instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    /**
     * Assigns the ContentResolver to contentResolver.
     */
    public static void injectContentResolver(AddCastFragment instance,
            ContentResolver contentResolver) {
        instance.contentResolver = contentResolver;
    }

    /**
     * Assigns the FileUploadRepository to contentsUrlRepo.
     */
    public static void injectRepository(AddCastFragment instance,
            FileUploadRepository contentsUrlRepo) {
        instance.contentsUrlRepo = contentsUrlRepo;
    }

    /**
     * Assigns the CompositeDisposable to disposable.
     */
    public static void injectDisposables(AddCastFragment instance,
            io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Assigns the CountryManager to appSettings.
     */
    public static void injectNavigator(AddCastFragment instance, CountryManager appSettings) {
        instance.appSettings = appSettings;
    }

    /**
     * Assigns the VoiceRecorder to record.
     */
    public static void injectCastModel(AddCastFragment instance, VoiceRecorder voiceRecorder) {
        instance.record = voiceRecorder;
    }

    /**
     * Assigns the EventBus to rxEventBus.
     */
    public static void injectPreferences(AddCastFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    /**
     * Assigns the RxSchedulers to rxSchedulers.
     */
    public static void injectEventBus(AddCastFragment instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Assigns the uploader instance to its field.
     */
    public static void injectUploader(AddCastFragment instance, S3Uploader s3Uploader) {
        instance.s3Uploader = s3Uploader;
    }

    /**
     * Assigns the AppLogTracker to sLogTracker.
     */
    public static void injectAnalytics(AddCastFragment instance, AppLogTracker sLogTracker) {
        instance.sLogTracker = sLogTracker;
    }

    /**
     * Assigns the ServerConfig2 instance to its config field.
     */
    public static void injectConfig(AddCastFragment instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }
}
