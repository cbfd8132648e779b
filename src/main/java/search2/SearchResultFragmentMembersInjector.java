package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * The static setters assign SearchResultFragment fields directly. Those fields cannot be private,
 * and null is stored unchecked.
 */
public final class SearchResultFragmentMembersInjector implements MembersInjector<SearchResultFragment> {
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
