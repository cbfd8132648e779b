/*
 * Holds static setters that each write one dependency straight into a TalkReplyView field.
 * injectMembers takes a different route and passes the view to its component's
 * injectTalkReplyView.
 */
package co.elvovik.view;

import account.manager.AuthManager;

import app.api.ServerConfig2;

import rx.RxSchedulers;

public final class TalkReplyViewMembersInjector implements dagger.MembersInjector<TalkReplyView> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(TalkReplyView instance) {
    ((TalkReplyViewComponent) instance.generatedComponent()).injectTalkReplyView(instance);
  }

  /**
   * Writes the ServerConfig2 argument into spoonServerRepo as given, null included.
   */
  public static void injectViewModel(TalkReplyView instance, ServerConfig2 repository) {
    instance.spoonServerRepo = repository;
  }

  /**
   * Stores the CompositeDisposable in the view's disposable field, replacing any earlier one.
   */
  public static void injectDisposables(TalkReplyView instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Sets the view's rxSchedulers field from the RxSchedulers argument.
   */
  public static void injectEventBus(TalkReplyView instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectRepository(TalkReplyView instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
