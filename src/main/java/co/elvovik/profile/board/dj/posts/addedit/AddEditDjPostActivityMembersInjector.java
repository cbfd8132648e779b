/*
 * Sets the four injected fields of AddEditDjPostActivity. injectMembers delegates to the
 * activity's Hilt component. Each static setter assigns one package-visible field with no checks,
 * so null is stored as given.
 */
package co.elvovik.profile.board.dj.posts.addedit;

import dagger.MembersInjector;

import app.interaction.SavePostUseCase;

import account.manager.AuthManager;

import rx.RxSchedulers;

public final class AddEditDjPostActivityMembersInjector implements MembersInjector<AddEditDjPostActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AddEditDjPostActivity instance) {
    ((AddEditDjPostActivityInjector) instance.generatedComponent()).injectAddEditDjPostActivity(instance);
  }

  public static void injectAuthManager(AddEditDjPostActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(AddEditDjPostActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(AddEditDjPostActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * savePost is the one use-case dependency; the other setters supply auth, scheduling and an
   * RxJava CompositeDisposable.
   */
  public static void injectSavePost(AddEditDjPostActivity instance, SavePostUseCase savePost) {
    instance.savePost = savePost;
  }
}
