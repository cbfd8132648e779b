/*
 * Writes each injected dependency into its matching field on a FanBoardFragment. injectMembers
 * casts the fragment's generated component to FanBoardFragment_GeneratedInjector and passes the
 * fragment to it. Each static setter assigns exactly one field, with no checks and no ordering
 * between setters.
 */
package fanboard;

import account.manager.AuthManager;
import account.manager.ShareManager;
import app.interaction.FeedActions;
import app.interaction.FeedLoader;
import app.interaction.LikeUseCase;
import app.interaction.PostLoader;
import app.interaction.PostSaver;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of FanBoardFragment one by one. Each field must be visible from this package.
 */
public final class FanBoardFragment_MembersInjector implements MembersInjector<FanBoardFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(FanBoardFragment instance) {
    ((FanBoardFragment_GeneratedInjector) instance.generatedComponent()).injectFanBoardFragment(instance);
  }

  /**
   * Each setter overwrites its field outright, so a second call keeps only the last value, null
   * included.
   */
  public static void injectAuthManager(FanBoardFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Field names follow the presenter's constructor parameters rather than the types, so a
   * FeedLoader lands in getFeeds.
   */
  public static void injectGetFeeds(FanBoardFragment instance, FeedLoader getFeeds) {
    instance.getFeeds = getFeeds;
  }

  public static void injectLikeFeed(FanBoardFragment instance, LikeUseCase likeFeed) {
    instance.likeFeed = likeFeed;
  }

  public static void injectGetPosts(FanBoardFragment instance, PostLoader getPosts) {
    instance.getPosts = getPosts;
  }

  public static void injectSavePost(FanBoardFragment instance, PostSaver savePost) {
    instance.savePost = savePost;
  }

  public static void injectDeleteFeed(FanBoardFragment instance, FeedActions deleteFeed) {
    instance.deleteFeed = deleteFeed;
  }

  public static void injectGetShareLink(FanBoardFragment instance, ShareManager getShareLink) {
    instance.getShareLink = getShareLink;
  }

  public static void injectCommonSettings(FanBoardFragment instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectRxSchedulers(FanBoardFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Replacing this field leaves subscriptions already added to the earlier CompositeDisposable
   * attached to that earlier object.
   */
  public static void injectDisposable(FanBoardFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
