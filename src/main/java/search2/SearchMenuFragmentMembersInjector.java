/*
 * Injects a SearchMenuFragment from three providers held since construction: injectMembers draws a
 * disposable, the schedulers and the search use case, and assigns each through its static setter.
 * Unlike the component-based injectors here, it needs no component on the fragment.
 */
package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

public final class SearchMenuFragmentMembersInjector implements MembersInjector<SearchMenuFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ExploreUsecase> searchUseCaseProvider;

  public SearchMenuFragmentMembersInjector(Provider<CompositeDisposable> disposableProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<ExploreUsecase> searchUseCaseProvider) {
    this.disposableProvider = disposableProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public void injectMembers(SearchMenuFragment instance) {
    // Fixed order: disposable, then schedulers, then use case; a provider that throws leaves the
    // later fields unset.
    injectDisposable(instance, disposableProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectSearchUseCase(instance, searchUseCaseProvider.get());
  }
  public static void injectDisposable(SearchMenuFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(SearchMenuFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(SearchMenuFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
