/*
 * Builds UserNoticeEditViewPresenter objects for the notice edit screen from four Dagger
 * providers: the edit view, the server configuration, the Rx schedulers and a CompositeDisposable.
 * get() draws one value from each provider and forwards them to newInstance, which calls the
 * presenter constructor. No instance is kept, so each get() yields a new presenter with freshly
 * requested dependencies. Callers that already hold the four dependencies can use newInstance
 * directly.
 */
package co.elvovik.user.presenter;

import app.api.ServerConfig2;
import rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNoticeEditViewPresenter_Factory implements Factory<UserNoticeEditViewPresenter> {
    /**
     * The view type comes from UserNoticeEditContract. The view is not UserNoticeContract's, so
     * this factory needs a binding for the edit view, not the notice view.
     */
    private final Provider<UserNoticeEditContract.View> viewProvider;
    private final Provider<ServerConfig2> spoonServerRepoProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    /**
     * The type is fully qualified. Whether two presenters share one disposable depends on how this
     * provider is bound.
     */
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public UserNoticeEditViewPresenter_Factory(Provider<UserNoticeEditContract.View> viewProvider,
                                               Provider<ServerConfig2> spoonServerRepoProvider,
                                               Provider<RxSchedulers> rxSchedulersProvider,
                                               Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.viewProvider = viewProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.disposableProvider = disposableProvider;
    }

    public static UserNoticeEditViewPresenter_Factory create(Provider<UserNoticeEditContract.View> viewProvider, Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new UserNoticeEditViewPresenter_Factory(viewProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
    }

    public static UserNoticeEditViewPresenter newInstance(UserNoticeEditContract.View view, ServerConfig2 spoonServerRepo, RxSchedulers rxSchedulers, io.reactivex.disposables.CompositeDisposable disposable) {
        // The argument order (view, server config, schedulers, disposable) must match the
        // UserNoticeEditViewPresenter constructor.
        return new UserNoticeEditViewPresenter(view, spoonServerRepo, rxSchedulers, disposable);
    }

    @Override // javax.inject.Provider
    public UserNoticeEditViewPresenter get() {
        // The providers are queried left to right, in the same order as newInstance's parameters.
        return newInstance(this.viewProvider.get(), this.spoonServerRepoProvider.get(), this.rxSchedulersProvider.get(), this.disposableProvider.get());
    }
}
