/*
 * Static helpers that each write one dependency straight into an AboutMeActivity field.
 * injectMembers instead hands the whole instance to its component.
 */
package co.elvovik.aboutme;

import app.interaction.DescriptionUpdater;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class AboutMeActivityMembersInjector implements MembersInjector<AboutMeActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(AboutMeActivity instance) {
        ((AboutMeActivityComponent) instance.generatedComponent()).inject(instance);
    }

    public static void injectDisposables(AboutMeActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Despite its name, this stores the RxSchedulers in rxSchedulers.
     */
    public static void injectFeatureFlags(AboutMeActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Despite its name, this stores a DescriptionUpdater in updateBio.
     */
    public static void injectViewModelFactory(AboutMeActivity instance, DescriptionUpdater viewModelFactory) {
        instance.updateBio = viewModelFactory;
    }
}
