/*
 * Stores each injected dependency of PreListenFragment in its matching field through a static
 * setter. injectMembers sets no fields itself: it casts the fragment's generated component to
 * PreListenFragment_GeneratedInjector and calls injectPreListenFragment, which then calls these
 * setters.
 */
package app.discovery;

import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.PreListenChecker;
import app.events.EventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of PreListenFragment one by one. Each field must be visible from this package.
 */
public final class PreListenFragment_MembersInjector implements MembersInjector<PreListenFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(PreListenFragment instance) {
    ((PreListenFragment_GeneratedInjector) instance.generatedComponent()).injectPreListenFragment(instance);
  }

  public static void injectRxEventBus(PreListenFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxSchedulers(PreListenFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The parameter name differs from the setter name, but the value lands in the
   * preListenConditionChecker field.
   */
  public static void injectPreListenConditionChecker(PreListenFragment instance, PreListenChecker preListenConditionChecker) {
    instance.preListenConditionChecker = preListenConditionChecker;
  }

  public static void injectFollowUsecase(PreListenFragment instance, FollowUsecase followUsecase) {
    instance.followUsecase = followUsecase;
  }

  public static void injectAuthManager(PreListenFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * This setter and injectPlayDisposable both take a CompositeDisposable. Only the setter called
   * decides whether a value goes into disposable or playDisposable, so calling the wrong one puts
   * the value in the other field.
   */
  public static void injectDisposable(PreListenFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectPlayDisposable(PreListenFragment instance, CompositeDisposable playDisposable) {
    instance.playDisposable = playDisposable;
  }
}
