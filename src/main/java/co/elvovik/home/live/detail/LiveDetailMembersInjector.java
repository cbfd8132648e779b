/*
 * Fills the injectable fields of a LiveListFragment. injectMembers assigns nothing itself: it
 * casts the instance's component to LiveDetailInjectorA and delegates. Each static setter writes
 * one supplied value straight into one field, with no check, so a repeat call just overwrites it.
 */
package co.elvovik.home.live.detail;

import co.elvovik.settings.SettingsPrefs;

import ui.base.EventBus;

import home.tabs.LiveListRepository;

import app.livehome.event.LiveHomeEventBus;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class LiveDetailMembersInjector implements MembersInjector<LiveListFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveListFragment instance) {
    ((LiveDetailInjectorA) instance.generatedComponent()).inject(instance);
  }


  public static void setDisposable(LiveListFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * The field each setter writes is set by its body, not its method name: this one sets liveBus.
   */
  public static void setTrackingHelper(LiveListFragment instance,
      LiveHomeEventBus countSuppressPolicy) {
    instance.liveBus = countSuppressPolicy;
  }

  /**
   * Sets livesUsecase from the repository.
   */
  public static void setAnalytics(LiveListFragment instance, LiveListRepository liveListRepository) {
    instance.livesUsecase = liveListRepository;
  }

  /**
   * Sets rxSchedulers.
   */
  public static void setEventTracker(LiveListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Sets spoonBus.
   */
  public static void setResourceProvider(LiveListFragment instance, EventBus spoonBus) {
    instance.spoonBus = spoonBus;
  }

  public static void setSettings(LiveListFragment instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
