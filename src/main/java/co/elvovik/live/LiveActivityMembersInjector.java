/*
 * Fills the dependency fields of a LiveActivity. injectMembers passes the activity to the
 * component that generatedComponent() returns, and that component must implement
 * LiveActivityInjector. Each static setter assigns one field directly, with no null check, and a
 * repeat call replaces the earlier value.
 */
package co.elvovik.live;

import account.manager.AuthManager;

import app.local.CountryManager;

import co.elvovik.chat.ChatManager;

import rx.RxSchedulers;

public final class LiveActivityMembersInjector implements dagger.MembersInjector<LiveActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveActivity instance) {
    ((LiveActivityInjector) instance.generatedComponent()).injectLiveActivity(instance);
  }

  public static void injectAuthManager(LiveActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectChatManager(LiveActivity instance, ChatManager chatManager) {
    // The parameter named chatManager is stored in the field chatMgr.
    instance.chatMgr = chatManager;
  }

  /**
   * The disposable container comes from the caller and is not created by the activity.
   */
  public static void injectDisposable(LiveActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectLocal(LiveActivity instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectRxSchedulers(LiveActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
