package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of HashtagCastListView directly, so those fields must stay
 * visible in this package.
 */
public final class HashtagCastListViewInjector implements MembersInjector<HashtagCastListView> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(HashtagCastListView instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectHashtagCastListView(instance);
  }

  public static void injectCastHomeLoader(HashtagCastListView instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectCastBus(HashtagCastListView instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(HashtagCastListView instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(HashtagCastListView instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
