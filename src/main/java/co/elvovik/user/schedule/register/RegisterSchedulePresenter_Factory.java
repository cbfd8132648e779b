package co.elvovik.user.schedule.register;

import co.elvovik.core.auth.AuthManager;
import co.elvovik.domain.repository.SpoonServerRepository;
import co.elvovik.util.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RegisterSchedulePresenter, which alone among these presenters takes AuthManager.
 * Dependencies are resolved only inside get().
 */
public final class RegisterSchedulePresenter_Factory implements Factory<RegisterSchedulePresenter> {
    private final Provider<RegisterScheduleContract.View> viewProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<SpoonServerRepository> spoonServerRepoProvider;
    private final Provider<io.reactivex.disposables.a> disposableProvider;

    public RegisterSchedulePresenter_Factory(Provider<RegisterScheduleContract.View> viewProvider,
                                             Provider<AuthManager> authManagerProvider,
                                             Provider<RxSchedulers> rxSchedulersProvider,
                                             Provider<SpoonServerRepository> spoonServerRepoProvider,
                                             Provider<io.reactivex.disposables.a> disposableProvider) {
        this.viewProvider = viewProvider;
        this.authManagerProvider = authManagerProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.disposableProvider = disposableProvider;
    }

    public static RegisterSchedulePresenter_Factory create(Provider<RegisterScheduleContract.View> viewProvider,
                                                           Provider<AuthManager> authManagerProvider,
                                                           Provider<RxSchedulers> rxSchedulersProvider,
                                                           Provider<SpoonServerRepository> spoonServerRepoProvider,
                                                           Provider<io.reactivex.disposables.a> disposableProvider) {
        return new RegisterSchedulePresenter_Factory(viewProvider, authManagerProvider, rxSchedulersProvider, spoonServerRepoProvider, disposableProvider);
    }

    /**
     * Here RxSchedulers comes before SpoonServerRepository, the reverse of the sibling presenter
     * factories. This order must follow this presenter's own constructor rather than the
     * siblings'.
     */
    public static RegisterSchedulePresenter newInstance(RegisterScheduleContract.View view,
                                                        AuthManager authManager,
                                                        RxSchedulers rxSchedulers,
                                                        SpoonServerRepository spoonServerRepo,
                                                        io.reactivex.disposables.a disposable) {
        return new RegisterSchedulePresenter(view, authManager, rxSchedulers, spoonServerRepo, disposable);
    }

    @Override // javax.inject.Provider
    public RegisterSchedulePresenter get() {
        // Providers run left to right: view, auth manager, schedulers, repository, a. Each get()
        // resolves all five and returns a new presenter.
        return newInstance(this.viewProvider.get(), this.authManagerProvider.get(), this.rxSchedulersProvider.get(), this.spoonServerRepoProvider.get(), this.disposableProvider.get());
    }
}
