package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of SearchFragment4 one by one. Each field must be visible from this package.
 */
public final class SearchFragment4_MembersInjector implements MembersInjector<SearchFragment4> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchFragment4 instance) {
    ((SearchFragment4_GeneratedInjector) instance.generatedComponent()).injectSearchFragment4(instance);
  }

  public static void injectSearchUseCase(SearchFragment4 instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectRxSchedulers(SearchFragment4 instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(SearchFragment4 instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
