/*
 * Static setters place the four dependencies of FollowingAlarmSettingsActivity into its fields one
 * by one, while injectMembers routes the activity through its Hilt component instead.
 */
package co.elvovik.settings.alarm.following;

import app.api.ServerConfig2;

import co.elvovik.settings.SettingsPrefs;

import rx.RxSchedulers;

/**
 * Assigns injected dependencies to the fields of {@link FollowingAlarmSettingsActivity}.
 */
public final class FollowingAlarmSettingsMembersInjector implements dagger.MembersInjector<FollowingAlarmSettingsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(FollowingAlarmSettingsActivity instance) {
    ((FollowingAlarmSettingsComponent) instance.generatedComponent()).injectActivity(instance);
  }

  /**
   * Assigns the CompositeDisposable reference itself; no new container is made here.
   */
  public static void injectDisposable(FollowingAlarmSettingsActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(FollowingAlarmSettingsActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSpoonServerRepo(FollowingAlarmSettingsActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  /**
   * Like the other setters, this overwrites any value the field already held, so a second call
   * replaces the first.
   */
  public static void injectSpoonSettings(FollowingAlarmSettingsActivity instance,
      SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
