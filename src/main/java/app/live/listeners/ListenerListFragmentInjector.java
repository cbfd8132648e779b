/*
 * Assigns dependencies to ListenerListFragment's fields. injectMembers sets nothing itself: it
 * casts the fragment to a component holder and passes it to that component's generated injector.
 * Each static method writes one field directly, with no null check, and a later call overwrites an
 * earlier value.
 */
package app.live.listeners;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.ShareManager;
import app.events.EventBus;
import app.events.cu.LiveCallEventBus;
import app.listeners.domain.ListenerListLoader;
import app.local.CountryManager;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of ListenerListFragment one by one. Each field must be visible from this package.
 */
public final class ListenerListFragmentInjector implements MembersInjector<ListenerListFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(ListenerListFragment instance) {
    ((ListenerListFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectListenerListFragment(instance);
  }

  public static void injectAuthManager(ListenerListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectEventBus(ListenerListFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectCuEventBus(ListenerListFragment instance, LiveCallEventBus cuEventBus) {
    instance.cuEventBus = cuEventBus;
  }

  /**
   * The loader is stored in the field getListeners, the same name as the parameter.
   */
  public static void injectListenersLoader(ListenerListFragment instance, ListenerListLoader getListeners) {
    instance.getListeners = getListeners;
  }

  public static void injectFollowUsecase(ListenerListFragment instance, FollowUsecase followUsecase) {
    instance.followUsecase = followUsecase;
  }

  public static void injectCommonSettings(ListenerListFragment instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  /**
   * Despite the method name, this stores a CountryManager in the local field.
   */
  public static void injectAnalytics(ListenerListFragment instance, CountryManager local) {
    instance.local = local;
  }

  /**
   * Despite the method name, this stores the schedulers in rxSchedulers.
   */
  public static void injectRxBus(ListenerListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(ListenerListFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Despite the method name, this stores a ShareManager in promptHelper.
   */
  public static void injectPostUploadUseCase(ListenerListFragment instance, ShareManager promptHelper) {
    instance.promptHelper = promptHelper;
  }

  /**
   * The AbTestManager goes into the field bannerAds.
   */
  public static void injectAbTestManager(ListenerListFragment instance, AbTestManager bannerAds) {
    instance.bannerAds = bannerAds;
  }
}
