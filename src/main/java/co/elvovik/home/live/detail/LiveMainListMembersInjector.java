/*
 * Fills the injectable fields of a LiveMainListFragment. injectMembers casts the instance's
 * component to LiveDetailInjectorC and hands the instance over. Each static setter stores one
 * value directly in one field, with no null check, so setters can run in any order and a repeat
 * call overwrites.
 */
package co.elvovik.home.live.detail;

import co.elvovik.settings.SettingsPrefs;

import ui.base.EventBus;

import home.tabs.LiveListRepository;

import account.manager.AuthManager;

import app.livehome.event.LiveHomeEventBus;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class LiveMainListMembersInjector implements MembersInjector<LiveMainListFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveMainListFragment instance) {
    ((LiveDetailInjectorC) instance.generatedComponent()).inject(instance);
  }


  /**
   * Stores the AuthManager in authManager; the method name does not describe the field written.
   */
  public static void setViewModel(LiveMainListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void setDisposable(LiveMainListFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Sets liveBus.
   */
  public static void setTrackingHelper(LiveMainListFragment instance,
      LiveHomeEventBus countSuppressPolicy) {
    instance.liveBus = countSuppressPolicy;
  }

  /**
   * Sets livesUsecase.
   */
  public static void setAnalytics(LiveMainListFragment instance, LiveListRepository liveListRepository) {
    instance.livesUsecase = liveListRepository;
  }

  /**
   * Sets rxSchedulers.
   */
  public static void setEventTracker(LiveMainListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Sets spoonBus.
   */
  public static void setResourceProvider(LiveMainListFragment instance, EventBus spoonBus) {
    instance.spoonBus = spoonBus;
  }

  public static void setSettings(LiveMainListFragment instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
