package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of HashtagRankingView directly, so those fields must stay
 * visible in this package.
 */
public final class HashtagRankingViewInjector implements MembersInjector<HashtagRankingView> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(HashtagRankingView instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectHashtagRankingView(instance);
  }

  public static void injectCastHomeLoader(HashtagRankingView instance, CastHomeLoader castUsecase) {
    instance.castUsecase = castUsecase;
  }

  public static void injectCastBus(HashtagRankingView instance, CastBus castbus) {
    instance.castbus = castbus;
  }

  public static void injectRxBus(HashtagRankingView instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(HashtagRankingView instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
