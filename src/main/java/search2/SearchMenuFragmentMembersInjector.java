package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * The static setters assign SearchMenuFragment fields directly, so those fields cannot be private.
 * Nothing is checked.
 */
public final class SearchMenuFragmentMembersInjector implements MembersInjector<SearchMenuFragment> {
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
