package cast.ui;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of HashtagGroupHolder directly, so those fields must stay
 * visible in this package.
 */
public final class HashtagGroupHolderInjector implements MembersInjector<HashtagGroupHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(HashtagGroupHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectHashtagGroupHolder(instance);
  }

  public static void injectCastHomeLoader(HashtagGroupHolder instance, CastHomeLoader castsUsecase) {
    instance.castsUsecase = castsUsecase;
  }

  public static void injectCastBus(HashtagGroupHolder instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectRxBus(HashtagGroupHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(HashtagGroupHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
