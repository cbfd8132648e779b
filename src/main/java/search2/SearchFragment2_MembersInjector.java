package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of SearchFragment2 one by one. Each field must be visible from this package.
 */
public final class SearchFragment2_MembersInjector implements MembersInjector<SearchFragment2> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchFragment2 instance) {
    ((SearchFragment2_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectSearchFragment2(instance);
  }

  public static void injectSearchUseCase(SearchFragment2 instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectRxSchedulers(SearchFragment2 instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(SearchFragment2 instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
