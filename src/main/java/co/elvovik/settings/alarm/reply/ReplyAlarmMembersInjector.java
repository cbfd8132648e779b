package co.elvovik.settings.alarm.reply;

import app.api.ServerConfig2;

import co.elvovik.settings.SpoonSettings;

import scheduler.RxSchedulers;

/**
 * Assigns injected dependencies to the fields of {@link ReplyAlarmSettingsActivity}.
 */
public final class ReplyAlarmMembersInjector implements po.a_2<ReplyAlarmSettingsActivity> {
  /**
   * Plain field writes with no null checks, and each call overwrites the current value. The target
   * fields must stay non-private and in this package.
   */
  public static void injectDisposable(ReplyAlarmSettingsActivity instance,
      io.reactivex.disposables.a_2 disposable) {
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
      SpoonSettings spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }
}
