/*
 * Injects SignUpActivity. injectMembers goes through the activity's component, and six static
 * setters each assign one field: AuthManager into authManager, ServerConfig2 into spoonServerRepo,
 * RxSchedulers into rxSchedulers, CompositeDisposable into disposable, EventBus into rxEventBus
 * and S3Uploader into s3Uploader.
 */
package co.elvovik.signup;

import app.api.ServerConfig2;

import account.manager.AuthManager;

import co.elvovik.server.S3Uploader;

import app.events.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class SignUpMembersInjector implements MembersInjector<SignUpActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SignUpActivity instance) {
    ((SignUpInjector) instance.generatedComponent()).injectSignUp(instance);
  }


  /**
   * Setter names do not match their fields: injectPresenter fills authManager, injectTracker fills
   * rxSchedulers and injectOptions fills rxEventBus. Match them by parameter type.
   */
  public static void injectPresenter(SignUpActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSession(SignUpActivity instance, ServerConfig2 session) {
    instance.spoonServerRepo = session;
  }

  public static void injectTracker(SignUpActivity instance, RxSchedulers sivTracker) {
    instance.rxSchedulers = sivTracker;
  }

  public static void injectDisposable(SignUpActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectOptions(SignUpActivity instance, EventBus options) {
    instance.rxEventBus = options;
  }

  /**
   * Like the other setters, this does a direct assignment with no null check.
   */
  public static void injectS3Uploader(SignUpActivity instance, S3Uploader s3Uploader) {
    instance.s3Uploader = s3Uploader;
  }
}
