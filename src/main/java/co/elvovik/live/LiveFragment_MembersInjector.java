/*
 * Fills in a LivePopupFragment's dependencies. injectMembers sends the instance to its component
 * through LiveFragmentInjector, which then calls the static setters below. Each setter stores one
 * value in one field, with no checks and no caching, so null is stored as passed and a repeated
 * call replaces the earlier value. The fields are assigned directly, so they must be visible
 * within this package. Setter names often differ from the field they write, so match setters to
 * fields by their bodies.
 */
package co.elvovik.live;

import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.LiveInteractor;
import account.manager.ServerUrls;

import app.api.ServerConfig2;
import app.events.EventBus;
import app.interaction.PostSaver;
import app.util.AppLogTracker;

import co.elvovik.chat.ChatManager;

import io.reactivex.disposables.CompositeDisposable;

import live.LiveDjProfileLoader;

import rx.RxSchedulers;

public final class LiveFragment_MembersInjector implements dagger.MembersInjector<LivePopupFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LivePopupFragment instance) {
    ((LiveFragmentInjector) instance.generatedComponent()).injectLiveFragment(instance);
  }

  public static void injectDataStore(LivePopupFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The ChatManager goes into chatMgr.
   */
  public static void injectChatRoom(LivePopupFragment instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }

  public static void injectDisposables(LivePopupFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectGateway(LivePopupFragment instance, FollowUsecase followUsecase) {
    instance.followUsecase = followUsecase;
  }

  /**
   * Writes the LiveDjProfileLoader into liveDjInfo.
   */
  public static void injectPlayer(LivePopupFragment instance, LiveDjProfileLoader liveDjInfo) {
    instance.liveDjInfo = liveDjInfo;
  }

  /**
   * liveUsecase receives the LiveInteractor.
   */
  public static void injectRepository(LivePopupFragment instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }

  public static void injectEventBus(LivePopupFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectLogger(LivePopupFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The AppLogTracker is kept in sLogTracker.
   */
  public static void injectClock(LivePopupFragment instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  /**
   * The PostSaver is stored in savePost.
   */
  public static void injectStore(LivePopupFragment instance, PostSaver savePost) {
    instance.savePost = savePost;
  }

  public static void injectFeatureFlags(LivePopupFragment instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }
}
