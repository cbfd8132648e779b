/*
 * Injects a SearchHomeFragment: injectMembers gets the component through the fragment's
 * generatedComponent and passes the fragment to it. The static setters place the auth manager,
 * disposable, schedulers and search use case into package-visible fields.
 */
package search2;

import account.manager.AuthManager;
import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

public final class SearchHomeFragmentMembersInjector implements MembersInjector<SearchHomeFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchHomeFragment instance) {
    ((SearchHomeFragmentInjector) instance.generatedComponent()).injectInto(instance);
  }

  /**
   * No null check; whatever the component supplies, null included, is stored as given.
   */
  public static void injectAuthManager(SearchHomeFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(SearchHomeFragment instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(SearchHomeFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(SearchHomeFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
