/*
 * Fills NoticeBannerPresenter's dependencies. injectMembers asks the application component reached
 * through SpoonApplication to inject the presenter, and that component calls the static setters.
 * Each setter assigns one field directly and keeps no state, so call order does not matter.
 */
package app.notice;

import account.manager.AuthManager;
import account.manager.NoticeUsecase;
import app.cast.bus.CastBus;
import app.talkhome.event.TalkHomeEventBus;
import app.livehome.event.LiveHomeEventBus;
import app.reward.RewardAdPresenter;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of NoticeBannerPresenter directly, so those fields must stay
 * visible in this package.
 */
public final class NoticeBannerPresenterInjector implements MembersInjector<NoticeBannerPresenter> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(NoticeBannerPresenter instance) {
    // Uses the application component, not a fragment one, so the presenter needs no host fragment,
    // but the component must already exist when this runs.
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectNoticeBannerPresenter(instance);
  }

  public static void injectAuthManager(NoticeBannerPresenter instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectNoticeUsecase(NoticeBannerPresenter instance, NoticeUsecase getNotice) {
    instance.getNotice = getNotice;
  }

  /**
   * The live, cast and talk home buses are three separate injected instances, each stored in its
   * own field.
   */
  public static void injectLiveHomeEventBus(NoticeBannerPresenter instance, LiveHomeEventBus liveBus) {
    instance.liveBus = liveBus;
  }

  public static void injectCastBus(NoticeBannerPresenter instance, CastBus castBus) {
    instance.castBus = castBus;
  }

  public static void injectTalkHomeEventBus(NoticeBannerPresenter instance, TalkHomeEventBus talkBus) {
    instance.talkBus = talkBus;
  }

  public static void injectRxBus(NoticeBannerPresenter instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(NoticeBannerPresenter instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * A RewardAdPresenter is stored in the field named viewModelFactory, so trace its uses by that
   * field name.
   */
  public static void injectRewardAdPresenter(NoticeBannerPresenter instance, RewardAdPresenter viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
