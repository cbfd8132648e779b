/*
 * Sets each of AddTalkFragment's injected fields through its own static setter, while
 * injectMembers instead passes the whole instance to the component that generatedComponent
 * returns. Each setter takes the instance and one dependency and writes it straight into the
 * field. There is no check or guard, so a null argument is stored as null, and calling a setter
 * again replaces the earlier value.
 */
package talk.ui;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import app.api.ServerConfig2;
import app.events.EventBus;
import app.util.AppLogTracker;
import co.elvovik.server.S3Uploader;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of AddTalkFragment one by one. Each field must be visible from this package.
 */
public final class AddTalkFragment_MembersInjector implements MembersInjector<AddTalkFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AddTalkFragment instance) {
    ((AddTalkFragment_GeneratedInjector) instance.generatedComponent()).injectAddTalkFragment(instance);
  }

  /**
   * Every setter below has the same form: one plain assignment to the field of the same name. The
   * order of the calls does not matter, because no setter reads another field.
   */
  public static void injectAuthManager(AddTalkFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAnalyticsTracker(AddTalkFragment instance, AbTestManager analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSLogTracker(AddTalkFragment instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectRxEventBus(AddTalkFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSpoonServerRepo(AddTalkFragment instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectS3Uploader(AddTalkFragment instance, S3Uploader s3Uploader) {
    instance.s3Uploader = s3Uploader;
  }

  public static void injectRxSchedulers(AddTalkFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The disposable is whatever instance the component supplies. This setter neither clears nor
   * disposes any value it replaces.
   */
  public static void injectDisposable(AddTalkFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
