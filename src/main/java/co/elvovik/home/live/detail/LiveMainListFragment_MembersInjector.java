/*
 * Sets LiveMainListFragment's injected fields. injectMembers hands the fragment to its component,
 * cast as LiveDetailInjectorC. Each static setter assigns one field directly and does no checks,
 * so a null argument is stored as is. Every field these setters write must be reachable from this
 * package.
 */
package co.elvovik.home.live.detail;

import account.manager.AuthManager;
import app.livehome.event.LiveHomeEventBus;
import co.elvovik.settings.SettingsPrefs;
import dagger.MembersInjector;
import home.tabs.LiveListRepository;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;
import ui.base.EventBus;

/**
 * Sets the injected fields of LiveMainListFragment one by one. Each field must be visible from this package.
 */
public final class LiveMainListFragment_MembersInjector implements MembersInjector<LiveMainListFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveMainListFragment instance) {
    ((LiveDetailInjectorC) instance.generatedComponent()).inject(instance);
  }

  /**
   * The generic EventBus goes into spoonBus, while the LiveHomeEventBus below goes into liveBus.
   */
  public static void injectHomeTabEventBus(LiveMainListFragment instance, EventBus spoonBus) {
    instance.spoonBus = spoonBus;
  }

  public static void injectLiveHomeEventBus(LiveMainListFragment instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  /**
   * The repository is stored in a field named livesUsecase. The setter's name follows the type,
   * not the field.
   */
  public static void injectLiveListRepository(LiveMainListFragment instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  public static void injectAuthManager(LiveMainListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Despite its name, injectRxBus stores an RxSchedulers and not a bus.
   */
  public static void injectRxBus(LiveMainListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LiveMainListFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectSettingsPrefs(LiveMainListFragment instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
