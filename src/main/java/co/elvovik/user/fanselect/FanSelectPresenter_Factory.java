/*
 * Builds FanSelectPresenter instances from five providers: the view, UserRelationRepository,
 * LiveInteractor, RxSchedulers and a CompositeDisposable. get() calls each provider once and
 * passes the results to newInstance, which calls the constructor directly. No instance is kept, so
 * each get() returns a new presenter built from whatever the providers hand out at that moment.
 */
package co.elvovik.user.fanselect;

import account.manager.LiveInteractor;
import account.manager.UserRelationRepository;
import rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FanSelectPresenter_Factory implements Factory<FanSelectPresenter> {
    /**
     * Supplies the view the presenter works with. It is read only when get() runs, not at
     * construction.
     */
    private final Provider<FanSelectContract.View> viewProvider;
    private final Provider<UserRelationRepository> userUsecaseProvider;
    private final Provider<LiveInteractor> liveUsecaseProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    /**
     * Written fully qualified as the RxJava 2 io.reactivex type. A provider that returns one
     * shared object would give every presenter the same disposable.
     */
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public FanSelectPresenter_Factory(Provider<FanSelectContract.View> viewProvider, Provider<UserRelationRepository> userUsecaseProvider, Provider<LiveInteractor> liveUsecaseProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.viewProvider = viewProvider;
        this.userUsecaseProvider = userUsecaseProvider;
        this.liveUsecaseProvider = liveUsecaseProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.disposableProvider = disposableProvider;
    }

    public static FanSelectPresenter_Factory create(Provider<FanSelectContract.View> viewProvider, Provider<UserRelationRepository> userUsecaseProvider, Provider<LiveInteractor> liveUsecaseProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new FanSelectPresenter_Factory(viewProvider, userUsecaseProvider, liveUsecaseProvider, rxSchedulersProvider, disposableProvider);
    }

    /**
     * Arguments must follow the FanSelectPresenter constructor order: view, UserRelationRepository,
     * LiveInteractor, RxSchedulers, then io.reactivex.disposables.CompositeDisposable. All five types differ, so a
     * swapped argument fails to compile.
     */
    public static FanSelectPresenter newInstance(FanSelectContract.View view, UserRelationRepository userUsecase, LiveInteractor liveUsecase, RxSchedulers rxSchedulers, io.reactivex.disposables.CompositeDisposable disposable) {
        return new FanSelectPresenter(view, userUsecase, liveUsecase, rxSchedulers, disposable);
    }

    @Override
    public FanSelectPresenter get() {
        // Providers are called left to right. If a later provider throws, the earlier ones have
        // already produced their objects and no presenter is built.
        return newInstance(this.viewProvider.get(), this.userUsecaseProvider.get(), this.liveUsecaseProvider.get(), this.rxSchedulersProvider.get(), this.disposableProvider.get());
    }
}
