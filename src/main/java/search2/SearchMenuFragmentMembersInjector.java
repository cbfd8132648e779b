package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import live.ListenLiveUseCase;
import rx.RxSchedulers;

/**
 * The static setters assign SearchFragment fields directly, so those fields cannot be private.
 * Nothing is checked.
 */
public final class SearchMenuFragmentMembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    ((SearchMenuFragmentInjector) instance.generatedComponent()).injectInto(instance);
  }

  public static void injectDisposable(SearchFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(SearchFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(SearchFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectGetLives(SearchFragment instance, ListenLiveUseCase getLives) {
    instance.getLives = getLives;
  }
}
