/*
 * Injects a SearchUserFragment: injectMembers casts the fragment to GeneratedComponentManager to
 * reach its component, which then fills it through the static setters for the disposable,
 * schedulers and search use case.
 */
package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

public final class SearchUserFragmentMembersInjector implements MembersInjector<SearchUserFragment> {
  /**
   * Hands the fragment to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchUserFragment instance) {
    ((SearchUserFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectInto(instance);
  }

  /**
   * Plain field writes with no checks, so the target fields must be package-visible and a null is
   * stored as null.
   */
  public static void injectDisposable(SearchUserFragment instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(SearchUserFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(SearchUserFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
