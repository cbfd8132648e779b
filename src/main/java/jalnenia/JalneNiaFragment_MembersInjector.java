package jalnenia;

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
 * Sets the injected fields of JalneNiaFragment one by one. Each field must be visible from this package.
 */
public final class JalneNiaFragment_MembersInjector implements MembersInjector<JalneNiaFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(JalneNiaFragment instance) {
    ((JalneNiaFragment_GeneratedInjector) instance.generatedComponent()).injectJalneNiaFragment(instance);
  }

  public static void injectAuthManager(JalneNiaFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectGetFeeds(JalneNiaFragment instance, FeedLoader getFeeds) {
    instance.getFeeds = getFeeds;
  }

  public static void injectLikeFeed(JalneNiaFragment instance, LikeUseCase likeFeed) {
    instance.likeFeed = likeFeed;
  }

  public static void injectGetPosts(JalneNiaFragment instance, PostLoader getPosts) {
    instance.getPosts = getPosts;
  }

  public static void injectSavePost(JalneNiaFragment instance, PostSaver savePost) {
    instance.savePost = savePost;
  }

  public static void injectDeleteFeed(JalneNiaFragment instance, FeedActions deleteFeed) {
    instance.deleteFeed = deleteFeed;
  }

  public static void injectGetShareLink(JalneNiaFragment instance, ShareManager getShareLink) {
    instance.getShareLink = getShareLink;
  }

  public static void injectCommonSettings(JalneNiaFragment instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectRxSchedulers(JalneNiaFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(JalneNiaFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
