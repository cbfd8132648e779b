/*
 * Injects a LiveSearchFragment: injectMembers takes the component from the fragment's
 * generatedComponent and hands the fragment to it. The static setters assign the disposable, the
 * live use case, the schedulers and the search use case.
 */
package search2;

import account.manager.ExploreUsecase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import live.ListenLiveUseCase;
import rx.RxSchedulers;

public final class LiveSearchFragmentMembersInjector implements MembersInjector<LiveSearchFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveSearchFragment instance) {
    ((LiveSearchFragmentInjector) instance.generatedComponent()).injectInto(instance);
  }

  /**
   * Like the others, this assigns directly with no check, so the field must not be private.
   */
  public static void injectDisposable(LiveSearchFragment instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * The parameter is named lives but is stored in the getLives field.
   */
  public static void injectLives(LiveSearchFragment instance, ListenLiveUseCase lives) {
    instance.getLives = lives;
  }

  public static void injectRxSchedulers(LiveSearchFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(LiveSearchFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
