/*
 * Builds RegisterSchedulePresenter objects from five Dagger providers: the register-schedule view,
 * an AuthManager, the Rx schedulers, the server configuration and a CompositeDisposable. get()
 * pulls one value from each provider and passes them to newInstance, which calls the presenter
 * constructor positionally. Nothing is stored between calls, so each get() asks every provider
 * again and returns a new presenter. The fields, the constructor parameters, create, newInstance
 * and get() all list the dependencies in the same order. A change to the presenter's constructor
 * must be carried through all five places.
 */
package co.elvovik.user.schedule.register;

import account.manager.AuthManager;
import app.api.ServerConfig2;
import rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterSchedulePresenter_Factory implements Factory<RegisterSchedulePresenter> {
    private final Provider<RegisterScheduleContract.View> viewProvider;
    /**
     * Supplies the AuthManager, which is the second constructor argument.
     */
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<ServerConfig2> spoonServerRepoProvider;
    /**
     * The type is fully qualified. Whether presenters share a disposable depends on how this
     * provider is bound.
     */
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public RegisterSchedulePresenter_Factory(Provider<RegisterScheduleContract.View> viewProvider,
                                             Provider<AuthManager> authManagerProvider,
                                             Provider<RxSchedulers> rxSchedulersProvider,
                                             Provider<ServerConfig2> spoonServerRepoProvider,
                                             Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        // Each provider is stored under the field of its own type, so the order of these
        // assignments carries no meaning.
        this.viewProvider = viewProvider;
        this.authManagerProvider = authManagerProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.disposableProvider = disposableProvider;
    }

    public static RegisterSchedulePresenter_Factory create(Provider<RegisterScheduleContract.View> viewProvider,
                                                           Provider<AuthManager> authManagerProvider,
                                                           Provider<RxSchedulers> rxSchedulersProvider,
                                                           Provider<ServerConfig2> spoonServerRepoProvider,
                                                           Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        // Passes the providers on in the constructor's own parameter order, with schedulers third
        // and server config fourth.
        return new RegisterSchedulePresenter_Factory(viewProvider, authManagerProvider, rxSchedulersProvider, spoonServerRepoProvider, disposableProvider);
    }

    /**
     * Here RxSchedulers comes before ServerConfig2, the reverse of the sibling presenter
     * factories. This order must follow this presenter's own constructor rather than the
     * siblings'.
     */
    public static RegisterSchedulePresenter newInstance(RegisterScheduleContract.View view,
                                                        AuthManager authManager,
                                                        RxSchedulers rxSchedulers,
                                                        ServerConfig2 spoonServerRepo,
                                                        io.reactivex.disposables.CompositeDisposable disposable) {
        return new RegisterSchedulePresenter(view, authManager, rxSchedulers, spoonServerRepo, disposable);
    }

    @Override // javax.inject.Provider
    public RegisterSchedulePresenter get() {
        // Queries the providers left to right so that each value lands in the newInstance
        // parameter of the same position. Following the sibling factories' order here would put
        // the server config third and the schedulers fourth, which does not match newInstance.
        return newInstance(this.viewProvider.get(), this.authManagerProvider.get(), this.rxSchedulersProvider.get(), this.spoonServerRepoProvider.get(), this.disposableProvider.get());
    }
}
