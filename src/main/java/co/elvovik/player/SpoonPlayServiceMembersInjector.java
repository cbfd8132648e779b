/*
 * Fills the dependency fields of a SpoonPlayService. injectMembers casts the instance's own Hilt
 * component to SpoonPlayServiceInjector and delegates to it. Each static inject method writes one
 * field directly, so the target fields must be visible within this package. The setters do no
 * checks: a null argument is stored as given, and an existing value is overwritten.
 */
package co.elvovik.player;

import app.api.ServerConfig2;

import co.elvovik.chat.ChatManager;

import co.elvovik.server.SpoonServerService;

import app.dao.ListenDao;

import app.dao.ListenSpoonDao;

import app.experiments.ExperimentManager;

import dagger.MembersInjector;

import account.manager.AuthManager;

import rx.RxSchedulers;

import app.util.AppLogTracker;

public final class SpoonPlayServiceMembersInjector implements MembersInjector<SpoonPlayService> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SpoonPlayService instance) {
    ((SpoonPlayServiceInjector) instance.generatedComponent()).injectSpoonPlayService(instance);
  }

  /**
   * Static, so a caller can set a single field without an injector instance; the method keeps no
   * state of its own.
   */
  public static void injectAuthManager(SpoonPlayService instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectChatManager(SpoonPlayService instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectDisposable(SpoonPlayService instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectGetExperiments(SpoonPlayService instance,
      ExperimentManager getExperiments) {
    instance.getExperiments = getExperiments;
  }

  public static void injectListenLiveDao(SpoonPlayService instance, ListenDao listenLiveDao) {
    instance.listenLiveDao = listenLiveDao;
  }

  public static void injectListenSpoonDao(SpoonPlayService instance, ListenSpoonDao listenSpoonDao) {
    instance.listenSpoonDao = listenSpoonDao;
  }

  /**
   * mediaPlayer and ringPlayer share the LegacyMediaController type, so only the choice of setter
   * tells the two values apart. Passing them to the wrong setters swaps them with no error.
   */
  public static void injectMediaPlayer(SpoonPlayService instance,
      LegacyMediaController mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectRingPlayer(SpoonPlayService instance, LegacyMediaController ringPlayer) {
    instance.ringPlayer = ringPlayer;
  }

  public static void injectRxSchedulers(SpoonPlayService instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSLogTracker(SpoonPlayService instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectServer(SpoonPlayService instance, SpoonServerService server) {
    instance.server = server;
  }

  public static void injectSpoonServerRepo(SpoonPlayService instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }
}
