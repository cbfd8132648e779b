/*
 * Sets the five injected fields of AddEditFanPostActivity. injectMembers delegates to the
 * activity's Hilt component. Each static setter assigns one package-visible field with no checks,
 * so null is stored as given.
 */
package co.elvovik.profile.board.fan.posts.addedit;

import app.events.EventBus;

import dagger.MembersInjector;

import app.interaction.SavePostUseCase;

import account.manager.AuthManager;

import rx.RxSchedulers;

public final class AddEditFanPostActivityMembersInjector implements MembersInjector<AddEditFanPostActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AddEditFanPostActivity instance) {
    ((AddEditFanPostActivityInjector) instance.generatedComponent()).injectAddEditFanPostActivity(instance);
  }

  public static void injectAuthManager(AddEditFanPostActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(AddEditFanPostActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * The EventBus instance lands in the field named rxEventBus; the setter's name matches that
   * field.
   */
  public static void injectRxEventBus(AddEditFanPostActivity instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxSchedulers(AddEditFanPostActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSavePost(AddEditFanPostActivity instance, SavePostUseCase savePost) {
    instance.savePost = savePost;
  }
}
