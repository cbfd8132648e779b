/*
 * Copies each dependency the component supplies into a field of WalkthroughGuideFragment, with one
 * static setter per field. injectMembers only routes the instance to the component's generated
 * injector, and the actual writes happen in the setters. Each setter is a plain assignment with no
 * null check, so a second call to one replaces whatever the field held.
 */
package walkthrough;

import account.manager.AuthManager;
import app.api.ServerConfig2;
import app.events.EventBus;
import app.local.CountryManager;
import co.elvovik.server.S3Uploader;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;
import app.repository.UserRepository;

/**
 * Sets the injected fields of WalkthroughGuideFragment one by one. Each field must be visible from this package.
 */
public final class WalkthroughGuideFragment_MembersInjector implements MembersInjector<WalkthroughGuideFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(WalkthroughGuideFragment instance) {
    ((WalkthroughGuideFragment_GeneratedInjector) instance.generatedComponent()).injectWalkthroughGuideFragment(instance);
  }

  /**
   * Each setter writes only its own field, so the order in which the component calls them does not
   * matter. They run when Hilt_WalkthroughGuideFragment.inject fires from onAttach, so the fields
   * hold nothing before the fragment attaches.
   */
  public static void injectSpoonServerRepo(WalkthroughGuideFragment instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectS3Uploader(WalkthroughGuideFragment instance, S3Uploader s3Uploader) {
    instance.s3Uploader = s3Uploader;
  }

  public static void injectAuthManager(WalkthroughGuideFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectLocal(WalkthroughGuideFragment instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectServerCommonSettings(WalkthroughGuideFragment instance, AppSettings serverCommonSettings) {
    instance.serverCommonSettings = serverCommonSettings;
  }

  public static void injectUserRepo(WalkthroughGuideFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectSpoonSettings(WalkthroughGuideFragment instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  /**
   * A repeat call puts the new CompositeDisposable in the field and leaves the earlier one as it
   * was, without disposing it.
   */
  public static void injectDisposable(WalkthroughGuideFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(WalkthroughGuideFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectRxEventBus(WalkthroughGuideFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
