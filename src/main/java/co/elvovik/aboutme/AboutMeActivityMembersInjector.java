package co.elvovik.aboutme;

import app.interaction.DescriptionUpdater;

import po.a_2;

import rx.RxSchedulers;

/**
 * Static setters, one per field, each overwriting it with no null check.
 */
public final class AboutMeActivityMembersInjector implements a_2<AboutMeActivity> {
    public static void injectDisposables(AboutMeActivity instance, io.reactivex.disposables.a_2 disposable) {
        instance.disposable = disposable;
    }

    /**
     * Writes the rxSchedulers field, whatever the method name says.
     */
    public static void injectFeatureFlags(AboutMeActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectViewModelFactory(AboutMeActivity instance, DescriptionUpdater viewModelFactory) {
        instance.updateBio = viewModelFactory;
    }
}
