package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import live.ListenLiveUseCase;
import rx.RxSchedulers;

/**
 * Sets the injected fields of SearchFragment one by one. Each field must be visible from this package.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    ((SearchFragment_GeneratedInjector) instance.generatedComponent()).injectSearchFragment(instance);
  }

  public static void injectSearchUseCase(SearchFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectRxSchedulers(SearchFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(SearchFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectGetLives(SearchFragment instance, ListenLiveUseCase getLives) {
    instance.getLives = getLives;
  }
}
