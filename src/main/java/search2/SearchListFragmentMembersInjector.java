package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * The static setters assign SearchFragment3 fields directly, so those fields cannot be private.
 * Nothing is checked.
 */
public final class SearchListFragmentMembersInjector implements MembersInjector<SearchFragment3> {
  /**
   * Hands the fragment to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchFragment3 instance) {
    ((SearchListFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectInto(instance);
  }

  public static void injectDisposable(SearchFragment3 instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(SearchFragment3 instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(SearchFragment3 instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
