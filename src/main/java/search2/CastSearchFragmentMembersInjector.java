/*
 * Injects a CastSearchFragment: injectMembers casts the fragment to GeneratedComponentManager to
 * reach its component and passes the fragment to it, and the static setters let that component
 * assign each dependency in turn.
 */
package search2;

import account.manager.ExploreUsecase;
import app.events.EventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

public final class CastSearchFragmentMembersInjector implements MembersInjector<CastSearchFragment> {
  /**
   * Hands the fragment to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(CastSearchFragment instance) {
    ((CastSearchFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectInto(instance);
  }

  /**
   * Each setter writes straight into a package-visible field with no null check, so the fragment's
   * fields must stay non-private and a null binding is stored as null.
   */
  public static void injectDisposable(CastSearchFragment instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxEventBus(CastSearchFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxSchedulers(CastSearchFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSearchUseCase(CastSearchFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
