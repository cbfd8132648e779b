package co.elvovik.settings.alarm.reply;

import app.api.ServerConfig2;

import co.elvovik.settings.SettingsPrefs;

import rx.RxSchedulers;

/**
 * Assigns injected dependencies to the fields of {@link ReplyAlarmSettingsActivity}.
 */
public final class ReplyAlarmMembersInjector implements dagger.MembersInjector<ReplyAlarmSettingsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(ReplyAlarmSettingsActivity instance) {
    ((ReplyAlarmComponent) instance.generatedComponent()).injectActivity(instance);
  }

  /**
   * Plain field writes with no null checks, and each call overwrites the current value. The target
   * fields must stay non-private and in this package.
   */
  public static void injectDisposable(ReplyAlarmSettingsActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(ReplyAlarmSettingsActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSpoonServerRepo(ReplyAlarmSettingsActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectSpoonSettings(ReplyAlarmSettingsActivity instance,
      SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
