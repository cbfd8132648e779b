package co.elvovik.user.schedule;

import co.elvovik.domain.repository.SpoonServerRepository;
import co.elvovik.settings.AppSettings;
import co.elvovik.util.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SchedulePresenter from five providers. Only this presenter also takes AppSettings,
 * injected as commonSettings. Dependencies are resolved only in get().
 */
public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
    private final Provider<ScheduleContract.View> viewProvider;
    private final Provider<AppSettings> commonSettingsProvider;
    private final Provider<SpoonServerRepository> spoonServerRepoProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<io.reactivex.disposables.a> disposableProvider;

    public SchedulePresenter_Factory(Provider<ScheduleContract.View> viewProvider,
                                     Provider<AppSettings> commonSettingsProvider,
                                     Provider<SpoonServerRepository> spoonServerRepoProvider,
                                     Provider<RxSchedulers> rxSchedulersProvider,
                                     Provider<io.reactivex.disposables.a> disposableProvider) {
        this.viewProvider = viewProvider;
        this.commonSettingsProvider = commonSettingsProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.disposableProvider = disposableProvider;
    }

    public static SchedulePresenter_Factory create(Provider<ScheduleContract.View> viewProvider,
                                                   Provider<AppSettings> commonSettingsProvider,
                                                   Provider<SpoonServerRepository> spoonServerRepoProvider,
                                                   Provider<RxSchedulers> rxSchedulersProvider,
                                                   Provider<io.reactivex.disposables.a> disposableProvider) {
        return new SchedulePresenter_Factory(viewProvider, commonSettingsProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
    }

    /**
     * The order is view, settings, repository, schedulers, a, matching the SchedulePresenter
     * constructor. Adding or reordering a constructor parameter requires the same change here, in
     * create(), and in get().
     */
    public static SchedulePresenter newInstance(ScheduleContract.View view,
                                                AppSettings commonSettings,
                                                SpoonServerRepository spoonServerRepo,
                                                RxSchedulers rxSchedulers,
                                                io.reactivex.disposables.a disposable) {
        return new SchedulePresenter(view, commonSettings, spoonServerRepo, rxSchedulers, disposable);
    }

    @Override // javax.inject.Provider
    public SchedulePresenter get() {
        // Arguments are evaluated left to right, so the view provider runs before the settings
        // provider. Each call resolves all five providers and returns a new presenter.
        return newInstance(this.viewProvider.get(), this.commonSettingsProvider.get(), this.spoonServerRepoProvider.get(), this.rxSchedulersProvider.get(), this.disposableProvider.get());
    }
}
