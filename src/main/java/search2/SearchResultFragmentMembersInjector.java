/*
 * Injects a SearchResultFragment from providers given at construction or through create. Each
 * injectMembers call pulls a disposable, the schedulers and the search use case from their
 * providers. It writes them into the fragment's package-visible fields through the static setters,
 * which can also be called on their own.
 */
package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;
import rx.RxSchedulers;

public final class SearchResultFragmentMembersInjector implements MembersInjector<SearchResultFragment> {
  /**
   * Held as providers, so values are fetched on every injection rather than once when this
   * injector is built.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ExploreUsecase> searchUseCaseProvider;

  public SearchResultFragmentMembersInjector(Provider<CompositeDisposable> disposableProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<ExploreUsecase> searchUseCaseProvider) {
    this.disposableProvider = disposableProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  /**
   * Static factory, equivalent to the constructor, with no null check on the providers.
   */
  public static MembersInjector<SearchResultFragment> create(
      Provider<CompositeDisposable> disposableProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ExploreUsecase> searchUseCaseProvider) {
    return new SearchResultFragmentMembersInjector(disposableProvider, rxSchedulersProvider, searchUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // The order is disposable, schedulers, use case; if one get() throws, the later fields stay
    // unset.
    injectDisposable(instance, disposableProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectSearchUseCase(instance, searchUseCaseProvider.get());
  }

  public static void injectDisposable(SearchResultFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(SearchResultFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(SearchResultFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
