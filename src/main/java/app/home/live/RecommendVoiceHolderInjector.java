/*
 * Injects a RecommendVoiceHolder, which needs one more dependency than its siblings, an auth
 * manager. injectMembers passes the holder to the application component, and five static setters
 * assign the fields one by one under names that differ from those in the other injectors.
 */
package app.home.live;

import account.manager.AuthManager;

import app.livehome.event.LiveHomeEventBus;

import home.tabs.LiveListRepository;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class RecommendVoiceHolderInjector implements MembersInjector<RecommendVoiceHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(RecommendVoiceHolder instance) {
    // The component is looked up on each call, and a null result throws here.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  /**
   * setObserver here writes authManager, not rxSchedulers as it does in the other holder
   * injectors.
   */
  public static void setObserver(RecommendVoiceHolder instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * This one stores the disposable container, a role that setDisposable plays elsewhere.
   */
  public static void setScheduler(RecommendVoiceHolder instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * It sets liveBus; setGateway then sets livesUsecase.
   */
  public static void setStore(RecommendVoiceHolder instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void setGateway(RecommendVoiceHolder instance, LiveListRepository livesUsecase) {
    instance.livesUsecase = livesUsecase;
  }

  /**
   * setHandler carries rxSchedulers in this injector.
   */
  public static void setHandler(RecommendVoiceHolder instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
