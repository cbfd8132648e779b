/*
 * Fills the injected fields of a SettingsActivity. injectMembers() forwards the activity to its
 * SettingsComponent. Each static setter assigns one dependency directly to a field of the
 * activity, with no null check, and overwrites any earlier value.
 */
package co.elvovik.settings;

import app.experiments.ExperimentManager;
import app.events.EventBus;
import app.util.AppLogTracker;

import account.manager.AuthManager;
import account.manager.UserRelationRepository;

import co.elvovik.server.SpoonServerService;

import app.api.ServerConfig2;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxSchedulers;

public final class SettingsMembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    ((SettingsComponent) instance.generatedComponent()).injectSettings(instance);
  }

  public static void injectAuthManager(SettingsActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * SettingsPrefs needs no import because it lives in this same package.
   */
  public static void injectSpoonSettings(SettingsActivity instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  public static void injectSpoonServerRepo(SettingsActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  /**
   * Stores whatever SpoonServerService the component provides. The class also keeps one shared
   * instance reachable through getInstance().
   */
  public static void injectSpoonServerService(SettingsActivity instance,
      SpoonServerService spoonServerService) {
    instance.spoonServerService = spoonServerService;
  }

  public static void injectUserUseCase(SettingsActivity instance,
      UserRelationRepository userUseCase) {
    instance.userUseCase = userUseCase;
  }

  /**
   * Here the field name differs from the setter's: the ExperimentManager is written to
   * getExperiments.
   */
  public static void injectExperiments(SettingsActivity instance, ExperimentManager experiments) {
    instance.getExperiments = experiments;
  }

  public static void injectRxEventBus(SettingsActivity instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectDisposable(SettingsActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectSLogTracker(SettingsActivity instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectRxSchedulers(SettingsActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
