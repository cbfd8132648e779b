package search2;

import account.manager.ExploreUsecase;
import app.events.EventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of TalkFragment one by one. Each field must be visible from this package.
 */
public final class TalkFragment_MembersInjector implements MembersInjector<TalkFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(TalkFragment instance) {
    ((TalkFragmentInjector) instance.generatedComponent()).injectInto(instance);
  }

  public static void injectSearchUseCase(TalkFragment instance, ExploreUsecase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectRxEventBus(TalkFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxSchedulers(TalkFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(TalkFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
