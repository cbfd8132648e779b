package casthome;

import account.manager.CastHomeLoader;
import app.cast.bus.CastBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of LikedCastViewHolder directly, so those fields must stay
 * visible in this package.
 */
public final class LikedCastViewHolderInjector implements MembersInjector<LikedCastViewHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(LikedCastViewHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectLikedCastViewHolder(instance);
  }

  public static void injectCastHomeLoader(LikedCastViewHolder instance, CastHomeLoader homeCastUsecase) {
    instance.homeCastUsecase = homeCastUsecase;
  }

  public static void injectCastBus(LikedCastViewHolder instance, CastBus castHomeBus) {
    instance.castHomeBus = castHomeBus;
  }

  public static void injectRxBus(LikedCastViewHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LikedCastViewHolder instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
