package co.elvovik.home.live.detail;

import app.livehome.event.LiveHomeEventBus;
import co.elvovik.settings.SettingsPrefs;
import dagger.MembersInjector;
import home.tabs.LiveListRepository;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;
import ui.base.EventBus;

/**
 * Sets the injected fields of LiveListFragment one by one. Each field must be visible from this package.
 */
public final class LiveListFragment_MembersInjector implements MembersInjector<LiveListFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveListFragment instance) {
    ((LiveDetailInjectorA) instance.generatedComponent()).inject(instance);
  }

  public static void injectLiveListRepository(LiveListFragment instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void injectHomeTabEventBus(LiveListFragment instance, EventBus spoonBus) {
    instance.spoonBus = spoonBus;
  }

  public static void injectLiveHomeEventBus(LiveListFragment instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void injectRxBus(LiveListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LiveListFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectSettingsPrefs(LiveListFragment instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
