/*
 * Builds SnsEditPresenter instances from five providers, one for each constructor argument. The
 * constructor and create only store the providers and resolve nothing. get asks every provider for
 * a value at the moment it is called and passes the five values into a new presenter. newInstance
 * does the same construction from values the caller has already built.
 */
package co.elvovik.user.sns;

import account.manager.AuthManager;
import app.userlist.sponsor.SnsLinksUseCase;
import rx.RxSchedulers;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SnsEditPresenter_Factory implements Factory<SnsEditPresenter> {
  private final Provider<SnsEditContract.View> viewProvider;

  private final Provider<SnsLinksUseCase> snsUseCaseProvider;

  private final Provider<RxSchedulers> rxSchedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Holding providers rather than values delays the lookup of each dependency until a presenter is
   * actually requested.
   */
  public SnsEditPresenter_Factory(Provider<SnsEditContract.View> viewProvider,
      Provider<SnsLinksUseCase> snsUseCaseProvider,
      Provider<RxSchedulers> rxSchedulerProvider,
      Provider<CompositeDisposable> disposableProvider, Provider<AuthManager> authManagerProvider) {
    this.viewProvider = viewProvider;
    this.snsUseCaseProvider = snsUseCaseProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.disposableProvider = disposableProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public SnsEditPresenter get() {
    // A new presenter is created on every call. Whether the view, use case, schedulers, disposable
    // container and auth manager are shared between presenters is decided by each provider, not
    // here. The argument order matches the SnsEditPresenter constructor.
    return new SnsEditPresenter(viewProvider.get(), snsUseCaseProvider.get(), rxSchedulerProvider.get(), disposableProvider.get(), authManagerProvider.get());
  }

  public static SnsEditPresenter_Factory create(Provider<SnsEditContract.View> viewProvider,
      Provider<SnsLinksUseCase> snsUseCaseProvider,
      Provider<RxSchedulers> rxSchedulerProvider,
      Provider<CompositeDisposable> disposableProvider, Provider<AuthManager> authManagerProvider) {
    // Static alternative to the constructor; it stores the providers without resolving any of
    // them.
    return new SnsEditPresenter_Factory(viewProvider, snsUseCaseProvider, rxSchedulerProvider, disposableProvider, authManagerProvider);
  }

  /** Proxies {@link SnsEditPresenter#SnsEditPresenter(SnsEditContract.View, SnsLinksUseCase, RxSchedulers, CompositeDisposable, AuthManager)}. */
  public static SnsEditPresenter newInstance(SnsEditContract.View view,
      SnsLinksUseCase snsUseCase, RxSchedulers rxScheduler,
      CompositeDisposable disposable, AuthManager authManager) {
    return new SnsEditPresenter(view, snsUseCase, rxScheduler, disposable, authManager);
  }
}
