package co.elvovik.live.view.optimize;

import account.manager.LiveInteractor;

import po.a_2;

import schedulers.RxSchedulers;

/**
 * Each setter assigns an OptimizeSettingsActivity field directly. Renaming a field there needs a
 * matching change here.
 */
public final class OptimizeSettingsInjector implements a_2<OptimizeSettingsActivity> {

    public static void injectDisposables(OptimizeSettingsActivity instance, io.reactivex.disposables.a_2 disposables) {
        instance.disposable = disposables;
    }

    /**
     * The parameter type is LiveInteractor, although the field is named liveUsecase.
     */
    public static void injectLiveUsecase(OptimizeSettingsActivity instance, LiveInteractor liveUsecase) {
        instance.liveUsecase = liveUsecase;
    }

    public static void injectRxSchedulers(OptimizeSettingsActivity instance, RxSchedulers _presenterRxSchedulers) {
        instance.rxSchedulers = _presenterRxSchedulers;
    }
}
