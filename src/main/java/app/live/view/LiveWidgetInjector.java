package app.live.view;

import app.cast.bus.CastBus;
import app.livehome.event.LiveHomeEventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Static setters that write the injected fields of LiveWidget directly, so those fields must stay
 * visible in this package.
 */
public final class LiveWidgetInjector implements MembersInjector<LiveWidget> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveWidget instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectLiveHomeEventBus(LiveWidget instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void injectCastBus(LiveWidget instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectDisposables(LiveWidget instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
