/*
 * Stores each of DjBoardFragment's injected dependencies in its field through one static setter
 * per field. injectMembers sets no fields itself: it casts the fragment's generated component to
 * DjBoardFragment_GeneratedInjector and calls injectDjBoardFragment, which then calls these
 * setters. All of them except commonSettings feed the fragment's lazily built presenter. So every
 * setter must have run before the fragment first reads presenter, at the latest in onViewCreated.
 */
package app.feed;

import account.manager.AuthManager;
import account.manager.ShareManager;
import app.cast.GetCasts;
import app.events.EventBus;
import app.interaction.FeedActions;
import app.interaction.FeedLoader;
import app.interaction.LikeUseCase;
import app.interaction.PinUseCase;
import app.interaction.PostLoader;
import app.userlist.sponsor.ProfileUseCase;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import live.ListenLiveUseCase;
import rx.RxSchedulers;
import talk.usecase.GetTalks;

/**
 * Sets the injected fields of DjBoardFragment one by one. Each field must be visible from this package.
 */
public final class DjBoardFragment_MembersInjector implements MembersInjector<DjBoardFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(DjBoardFragment instance) {
    ((DjBoardFragment_GeneratedInjector) instance.generatedComponent()).injectDjBoardFragment(instance);
  }

  /**
   * The fragment also reads this directly in showProfileHeader to compare the board owner with the
   * signed-in user.
   */
  public static void injectAuthManager(DjBoardFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectGetUsers(DjBoardFragment instance, ProfileUseCase getUsers) {
    instance.getUsers = getUsers;
  }

  public static void injectGetLives(DjBoardFragment instance, ListenLiveUseCase getLives) {
    instance.getLives = getLives;
  }

  public static void injectGetFeeds(DjBoardFragment instance, FeedLoader getFeeds) {
    instance.getFeeds = getFeeds;
  }

  public static void injectLikeFeed(DjBoardFragment instance, LikeUseCase likeFeed) {
    instance.likeFeed = likeFeed;
  }

  public static void injectPinFeed(DjBoardFragment instance, PinUseCase pinFeed) {
    instance.pinFeed = pinFeed;
  }

  public static void injectGetCasts(DjBoardFragment instance, GetCasts getCasts) {
    instance.getCasts = getCasts;
  }

  public static void injectGetTalks(DjBoardFragment instance, GetTalks getTalks) {
    instance.getTalks = getTalks;
  }

  public static void injectGetPosts(DjBoardFragment instance, PostLoader getPosts) {
    instance.getPosts = getPosts;
  }

  public static void injectDeleteFeed(DjBoardFragment instance, FeedActions deleteFeed) {
    instance.deleteFeed = deleteFeed;
  }

  public static void injectGetShareLink(DjBoardFragment instance, ShareManager getShareLink) {
    instance.getShareLink = getShareLink;
  }

  /**
   * The only value here that the fragment keeps to itself; it reads operator ids from it when
   * building the feed adapter.
   */
  public static void injectCommonSettings(DjBoardFragment instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectRxSchedulers(DjBoardFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The fragment passes this same CompositeDisposable to the presenter. Its field name is shared
   * with PreListenFragment, but the two are separate fields.
   */
  public static void injectDisposable(DjBoardFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxEventBus(DjBoardFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
