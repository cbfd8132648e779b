/*
 * Builds UserNoticePresenter objects from four Dagger providers: the notice view, the server
 * configuration, the Rx schedulers and a CompositeDisposable. get() takes one value from each
 * provider and passes them to newInstance, which calls the presenter constructor directly. Nothing
 * is stored between calls, so every get() asks all four providers again and creates a new
 * presenter. The static newInstance accepts ready-made dependencies, so a presenter can be built
 * without any providers.
 */
package co.elvovik.user.notice;

import app.api.ServerConfig2;
import rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNoticePresenter_Factory implements Factory<UserNoticePresenter> {
    private final Provider<UserNoticeContract.View> viewProvider;
    private final Provider<ServerConfig2> spoonServerRepoProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    /**
     * The type is fully qualified. Whether presenters built by separate get() calls share one
     * disposable depends on how this provider is bound.
     */
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public UserNoticePresenter_Factory(Provider<UserNoticeContract.View> viewProvider,
                                       Provider<ServerConfig2> spoonServerRepoProvider,
                                       Provider<RxSchedulers> rxSchedulersProvider,
                                       Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.viewProvider = viewProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.disposableProvider = disposableProvider;
    }

    public static UserNoticePresenter_Factory create(Provider<UserNoticeContract.View> viewProvider, Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new UserNoticePresenter_Factory(viewProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
    }

    /**
     * The arguments go to the constructor positionally: view, server config, schedulers,
     * disposable. This order must match UserNoticePresenter's constructor.
     */
    public static UserNoticePresenter newInstance(UserNoticeContract.View view, ServerConfig2 spoonServerRepo, RxSchedulers rxSchedulers, io.reactivex.disposables.CompositeDisposable disposable) {
        return new UserNoticePresenter(view, spoonServerRepo, rxSchedulers, disposable);
    }

    @Override // javax.inject.Provider
    public UserNoticePresenter get() {
        // Java evaluates the arguments left to right, so the view provider is queried first and
        // the disposable provider last.
        return newInstance(this.viewProvider.get(), this.spoonServerRepoProvider.get(), this.rxSchedulersProvider.get(), this.disposableProvider.get());
    }
}
