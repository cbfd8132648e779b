/*
 * Builds SchedulePresenter objects from five Dagger providers: the schedule view, the app
 * settings, the server configuration, the Rx schedulers and a CompositeDisposable. get() draws one
 * value from each provider in constructor order and passes them to newInstance, which calls the
 * presenter constructor directly. No presenter or dependency is cached here, so every get() asks
 * all five providers again and returns a new object. This is the only presenter factory in this
 * package that also needs AppSettings.
 */
package co.elvovik.user.schedule;

import app.api.ServerConfig2;
import co.elvovik.settings.AppSettings;
import rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
    private final Provider<ScheduleContract.View> viewProvider;
    /**
     * Supplies the AppSettings passed to the presenter as its second constructor argument.
     */
    private final Provider<AppSettings> commonSettingsProvider;
    private final Provider<ServerConfig2> spoonServerRepoProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    /**
     * The type is fully qualified. Whether presenters share a disposable depends on how this
     * provider is bound, not on this class.
     */
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public SchedulePresenter_Factory(Provider<ScheduleContract.View> viewProvider,
                                     Provider<AppSettings> commonSettingsProvider,
                                     Provider<ServerConfig2> spoonServerRepoProvider,
                                     Provider<RxSchedulers> rxSchedulersProvider,
                                     Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.viewProvider = viewProvider;
        this.commonSettingsProvider = commonSettingsProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.disposableProvider = disposableProvider;
    }

    public static SchedulePresenter_Factory create(Provider<ScheduleContract.View> viewProvider,
                                                   Provider<AppSettings> commonSettingsProvider,
                                                   Provider<ServerConfig2> spoonServerRepoProvider,
                                                   Provider<RxSchedulers> rxSchedulersProvider,
                                                   Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new SchedulePresenter_Factory(viewProvider, commonSettingsProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
    }

    /**
     * The parameter order must match SchedulePresenter's constructor: view, settings, server
     * config, schedulers, disposable. The constructor receives them positionally.
     */
    public static SchedulePresenter newInstance(ScheduleContract.View view,
                                                AppSettings commonSettings,
                                                ServerConfig2 spoonServerRepo,
                                                RxSchedulers rxSchedulers,
                                                io.reactivex.disposables.CompositeDisposable disposable) {
        return new SchedulePresenter(view, commonSettings, spoonServerRepo, rxSchedulers, disposable);
    }

    @Override // javax.inject.Provider
    public SchedulePresenter get() {
        // Each provider's get() runs once per call, left to right, matching newInstance's
        // parameter order.
        return newInstance(this.viewProvider.get(), this.commonSettingsProvider.get(), this.spoonServerRepoProvider.get(), this.rxSchedulersProvider.get(), this.disposableProvider.get());
    }
}
