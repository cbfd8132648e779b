/*
 * Sets the thirteen injected fields of PostDetailsActivity. These cover loading posts and
 * comments, liking, saving, sharing, profile access, events, settings and Rx scheduling.
 * injectMembers defers to the activity's own Hilt component. Each static setter writes one
 * package-visible field directly with no null check or copy, so calling a setter twice leaves the
 * last value.
 */
package co.elvovik.profile.board.dj.posts.details;

import co.elvovik.settings.AppSettings;

import app.events.EventBus;

import dagger.MembersInjector;

import app.interaction.CommentLoader;

import app.interaction.FeedActions;

import app.interaction.LikeUseCase;

import app.interaction.PostCommentUseCase;

import app.interaction.PostLoader;

import app.interaction.PostSaver;

import account.manager.AuthManager;

import account.manager.ShareManager;

import rx.RxSchedulers;

import app.userlist.sponsor.ProfileUseCase;

public final class PostDetailsActivityMembersInjector implements MembersInjector<PostDetailsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(PostDetailsActivity instance) {
    ((PostDetailsActivityInjector) instance.generatedComponent()).injectPostDetailsActivity(instance);
  }

  public static void injectAppSettings(PostDetailsActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectAuthManager(PostDetailsActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * commentLoader and postCommentUseCase are separate types, and the setters keep them in separate
   * fields.
   */
  public static void injectCommentLoader(PostDetailsActivity instance, CommentLoader commentLoader) {
    instance.commentLoader = commentLoader;
  }

  public static void injectDisposable(PostDetailsActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectEventBus(PostDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFeedActions(PostDetailsActivity instance, FeedActions feedActions) {
    instance.feedActions = feedActions;
  }

  public static void injectLikeUseCase(PostDetailsActivity instance, LikeUseCase likeUseCase) {
    instance.likeUseCase = likeUseCase;
  }

  public static void injectPostCommentUseCase(PostDetailsActivity instance,
      PostCommentUseCase postCommentUseCase) {
    instance.postCommentUseCase = postCommentUseCase;
  }

  /**
   * postLoader and postSaver are distinct types held in distinct fields, so each needs its own
   * setter call.
   */
  public static void injectPostLoader(PostDetailsActivity instance, PostLoader postLoader) {
    instance.postLoader = postLoader;
  }

  public static void injectPostSaver(PostDetailsActivity instance, PostSaver postSaver) {
    instance.postSaver = postSaver;
  }

  public static void injectProfileUseCase(PostDetailsActivity instance,
      ProfileUseCase profileUseCase) {
    instance.profileUseCase = profileUseCase;
  }

  public static void injectRxSchedulers(PostDetailsActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Every setter here is independent; the order of calls does not matter because none reads
   * another field.
   */
  public static void injectShareManager(PostDetailsActivity instance, ShareManager shareManager) {
    instance.shareManager = shareManager;
  }
}
