package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * The static setters assign SearchListFragment fields directly, so those fields cannot be private.
 * Nothing is checked.
 */
public final class SearchListFragmentMembersInjector implements MembersInjector<SearchListFragment> {
  public static void injectDisposable(SearchListFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(SearchListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(SearchListFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
