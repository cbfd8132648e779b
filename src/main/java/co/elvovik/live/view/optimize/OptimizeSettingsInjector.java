/*
 * Sets the three injected fields of an OptimizeSettingsActivity, with one plain assignment per
 * static setter. injectMembers instead passes the activity to its OptimizeSettingsComponent.
 */
package co.elvovik.live.view.optimize;

import account.manager.LiveInteractor;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class OptimizeSettingsInjector implements MembersInjector<OptimizeSettingsActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(OptimizeSettingsActivity instance) {
        ((OptimizeSettingsComponent) instance.generatedComponent()).injectOptimizeSettingsActivity(instance);
    }


    /**
     * The disposables argument is stored in the field named disposable.
     */
    public static void injectDisposables(OptimizeSettingsActivity instance, io.reactivex.disposables.CompositeDisposable disposables) {
        instance.disposable = disposables;
    }

    /**
     * The LiveInteractor lands in the liveUsecase field.
     */
    public static void injectLiveUsecase(OptimizeSettingsActivity instance, LiveInteractor liveUsecase) {
        instance.liveUsecase = liveUsecase;
    }

    public static void injectRxSchedulers(OptimizeSettingsActivity instance, RxSchedulers _presenterRxSchedulers) {
        instance.rxSchedulers = _presenterRxSchedulers;
    }
}
