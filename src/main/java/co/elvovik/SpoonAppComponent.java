/*
 * Builds and hands out the application's object graph with Dagger Hilt. SpoonAppComponent creates
 * its provider fields in initialize. Each is a SwitchingProvider that picks a binding by integer
 * id, and most are wrapped in DoubleCheck so one object is shared app-wide. Nested builders create
 * child components along the chain retained, activity, fragment and view, plus service and
 * view-model components, and each child keeps references to its parents. Child inject methods pass
 * shared objects and freshly built use cases to static members-injector calls. Callers build
 * through builder().applicationModule(...).build() and then call inject(SpoonApplication) so the
 * worker factory gets set.
 */
package co.elvovik;

import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import co.elvovik.db.SpoonDatabase;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.work.workers.UpdateDonationMessageWorker;
import co.elvovik.work.workers.UpdateRewardStickerWorker;
import co.elvovik.work.workers.UpdateStickerWorker;

import com.appsflyer.share.LinkGenerator;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.api.services.youtube.YouTube;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import app.di.ProvideExoCacheProvider;
import app.di.ProvideLinkGeneratorProvider;
import app.di.ProvidePlayerProvider;
import app.di.ProvideSharedPreferencesProvider;
import app.di.ProvideSpoonDatabaseProvider;
import app.di.ProvideUnitDaoProvider;
import app.di.ProvideYouTubeProvider;

import app.api.ServerConfig2;
import app.api.StickerApi;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.util.AppLogTracker;

import app.repository.CastRepository;
import app.repository.CastRepository2;
import app.repository.ConfigRepositoryImpl;
import app.repository.DmStatusRepositoryImpl;
import app.repository.ExperimentRepositoryImpl;
import app.repository.HashtagRepositoryImpl;
import app.repository.LocalRewardStickerRepository;
import app.repository.RankRepositoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.TalkRepository;
import app.repository.TalkRepositoryV2;
import app.repository.UploadRepositoryImpl;
import app.repository.UserActionRepository;
import app.repository.UserRepository;
import app.repository.YoutubeRepository;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.LiveInteractor;
import account.manager.NoticeUsecase;
import account.manager.QuickMessageUsecase;
import account.manager.ServerUrls;
import account.manager.ShareManager;
import account.manager.TasteRepository;
import ad.RewardAdLimiter;
import ad.RouletteAdUseCase;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.api.FileUploadRepository;
import app.api.LiveRepository;
import app.api.PostApi;
import app.api.RewardStickerDao;
import app.api.YoutubeApi;
import app.balance.SpoonBalanceChecker;
import app.config.usecase.FetchConfig;
import app.config.usecase.VersionUpdateChecker;
import app.di.AbTestManagerProvider;
import app.di.LiveCallEventBusProvider;
import app.di.ProvideAnalyticsProvider;
import app.di.ProvideCastServiceProvider;
import app.di.ProvideDeeplinkProvider;
import app.di.ProvideDisposablesProvider;
import app.di.ProvideImageLoaderProvider;
import app.di.ProvideLiveServiceProvider;
import app.di.ProvideLoggerProvider;
import app.di.ProvideNetworkApiProvider;
import app.di.ProvideNetworkClientProvider;
import app.di.ProvideRxBusProvider;
import app.di.ProvideS3UploaderProvider;
import app.di.ProvideSettingsProvider;
import app.di.ProvideStoreProvider;
import app.di.ProvideTimerProvider;
import app.domain.cast.GetCastStorageUseCase;
import app.events.EventBus;
import app.events.cu.LiveCallEventBus;
import app.experiments.ExperimentManager;
import app.interaction.CommentLoader;
import app.interaction.FeedActions;
import app.interaction.LikeUseCase;
import app.interaction.PostCommentUseCase;
import app.interaction.PostLoader;
import app.interaction.SavePostUseCase;
import app.listeners.domain.ListenerListLoader;
import app.live.LiveItemUseCase;
import app.live.RespLiveUseCase;
import app.live.discovery.DiscoveryLiveUsecase;
import app.live.discovery.LegacyDiscoveryLiveUsecase;
import app.live.listeners.ListenerListFragment;
import app.live.listeners.ListenerListFragmentInjector;
import app.live.vote.LiveVotingDialog;
import app.live.vote.LiveVotingDialogInjector;
import app.livehome.event.LiveHomeEventBus;
import app.mailbox.MailBoxStoryUseCase;
import app.mailbox.MailBoxUseCase;
import app.mailbox2.LiveMailBoxFragment;
import app.mailbox2.LiveMailBoxFragmentInjector;
import app.mailbox2.LiveMailBoxListFragment;
import app.mailbox2.LiveMailBoxListFragmentInjector;
import app.mailbox3.MailBoxStoryFragment;
import app.mailbox3.MailBoxStoryFragmentInjector;
import app.livelike.LiveLikeFragment;
import app.livelike.LiveLikeInjector;
import app.castsingle.CastLoader;
import app.reward.RewardAdPresenter;
import app.sticker.GetRewardStickerInventory;
import app.userlist.sponsor.BlockedUsersLoader;
import app.userlist.sponsor.ProfileUseCase;
import co.elvovik.aboutme.AboutMeActivity;
import co.elvovik.aboutme.AboutMeActivityMembersInjector;
import co.elvovik.cast.CastActivity;
import co.elvovik.cast.CastReplyView;
import co.elvovik.cast.CastViewModel;
import co.elvovik.cast.addedit.AddCastViewModel;
import co.elvovik.cast.addedit.EditCastActivity;
import co.elvovik.cast.bottomsheet.CastPlaylistViewModel;
import co.elvovik.cast.reply.CastReplyViewModel;
import co.elvovik.cast.signature.CastSignatureViewModel;
import co.elvovik.chat.ChatManager;
import co.elvovik.discovery.contents.DiscoveryActivity;
import co.elvovik.discovery.user.UserDiscoveryActivity;
import co.elvovik.discovery.user.UserDiscoveryViewModel;
import co.elvovik.giftcode.view.GiftCodeActivity;
import co.elvovik.giftcode.view.GiftCodeDialogMembersInjector;
import co.elvovik.giftcode.view.GiftCodeHistoryFragment;
import co.elvovik.giftcode.view.GiftCodeInputFragment;
import co.elvovik.hashtag.presenter.HashtagInfoListViewModel;
import co.elvovik.hashtag.view.HashtagActivity;
import co.elvovik.hashtag.view.HashtagInfoListActivity;
import co.elvovik.home.create.AddContentsActivity;
import co.elvovik.home.live.detail.LiveListFragment;
import co.elvovik.home.live.detail.LiveListFragment_MembersInjector;
import co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel;
import co.elvovik.home.live.detail.LiveMainListFragment;
import co.elvovik.home.live.detail.LiveMainListFragment_MembersInjector;
import co.elvovik.home.live.event.LiveEventViewModel;
import co.elvovik.home.main.view.BottomPlayView;
import co.elvovik.home.main.view.BottomPlayView_MembersInjector;
import co.elvovik.home.noti.NotificationsActivity;
import co.elvovik.home.noti.NotificationsActivity_MembersInjector;
import co.elvovik.home.profile.view.LikeListActivity;
import co.elvovik.home.profile.view.ProfileViewModel;
import co.elvovik.live.LiveActivity;
import co.elvovik.live.LiveActivityMembersInjector;
import co.elvovik.live.LiveCallFragment;
import co.elvovik.live.LivePopupFragment;
import co.elvovik.live.LiveSettingsActivity;
import co.elvovik.live.LiveSettingsActivityMembersInjector;
import co.elvovik.live.LiveSubscribeFragment;
import co.elvovik.live.LiveViewModel;
import co.elvovik.live.addedit.AddLiveActivity;
import co.elvovik.live.addedit.AddLiveViewModel;
import co.elvovik.live.guide.ActionGuideView;
import co.elvovik.live.guide.ActionGuideViewModel;
import co.elvovik.live.like.LikeProgressView;
import co.elvovik.live.like.LikeProgressViewModel;
import co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel;
import co.elvovik.live.manager.AddManagerActivity;
import co.elvovik.live.manager.AddManagerInjector;
import co.elvovik.live.quickmessage.QuickMessageRegisterActivity;
import co.elvovik.live.report.LiveReportViewModel;
import co.elvovik.live.service.SingBroadcastService;
import co.elvovik.live.service.SoriBroadcastService;
import co.elvovik.live.view.bottomsheet.fans.FansViewModel;
import co.elvovik.live.view.optimize.OptimizeSettingsActivity;
import co.elvovik.live.view.optimize.OptimizeSettingsInjector;
import co.elvovik.live.youtube.player.PlayerView;
import co.elvovik.live.youtube.videolist.YoutubeViewModel;
import co.elvovik.login.IntroFragment;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.LoginFragmentMembersInjector;
import co.elvovik.login.PasswordActivity;
import co.elvovik.login.accountlink.AccountLinkedActivity;
import co.elvovik.login.accountlink.AccountLinkedActivityMembersInjector;
import co.elvovik.login.new_email.EmailLoginActivity;
import co.elvovik.login.new_email.EmailLoginFragment;
import co.elvovik.login.new_email.EmailLoginFragment_MembersInjector;
import co.elvovik.login.new_email_reset.EmailResetActivity;
import co.elvovik.login.new_mobile.MobilePhoneLoginActivity;
import co.elvovik.login.view.LoginView;
import co.elvovik.player.SpoonPlayService;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivity;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivityMembersInjector;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel;
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity;
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivityMembersInjector;
import co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel;
import co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivity;
import co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivityMembersInjector;
import co.elvovik.profile.edit.ProfileEditActivity;
import co.elvovik.profile.edit.ProfileEditMembersInjector;
import co.elvovik.search.SearchActivity;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.NationSelectActivity;
import co.elvovik.settings.OpenSourceActivity;
import co.elvovik.settings.SettingsActivity;
import co.elvovik.settings.SettingsMembersInjector;
import co.elvovik.settings.TestLabActivity;
import co.elvovik.settings.TestLabMembersInjector;
import co.elvovik.settings.WebInfoActivity;
import co.elvovik.settings.account.AccountSettingActivity;
import co.elvovik.settings.account.AccountSettingViewModel;
import co.elvovik.settings.alarm.marketing.MarketingAlarmActivity;
import co.elvovik.settings.alarm.marketing.MarketingAlarmMembersInjector;
import co.elvovik.settings.alarm.reply.ReplyAlarmMembersInjector;
import co.elvovik.settings.alarm.reply.ReplyAlarmSettingsActivity;
import co.elvovik.settings.laboratory.LaboratoryActivity;
import co.elvovik.settings.laboratory.LaboratoryViewModel;
import co.elvovik.settings.notice.NoticeActivity;
import co.elvovik.settings.notice.NoticeMembersInjector;
import co.elvovik.settings.sub.SubSettingsActivity;
import co.elvovik.settings.sub.SubSettingsMembersInjector;
import co.elvovik.signup.SignUpActivity;
import co.elvovik.signup.SignUpMembersInjector;
import co.elvovik.signup.agreement.AgreementView;
import co.elvovik.signup.agreement.ParentAgreementActivity;
import co.elvovik.signup.agreement.ParentAgreementMembersInjector;
import co.elvovik.signup.profile.SignUpProfileActivity;
import co.elvovik.signup.total.SignupProfileFragment;
import co.elvovik.signup.total.TotalSignUpActivity;
import co.elvovik.store.SubscriptionWebViewActivity;
import co.elvovik.store.ui.item.ItemContainerViewModel;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import co.elvovik.store.ui.purchase.PurchaseActivityMembersInjector;
import co.elvovik.subscribe.view.MySubscriptionActivity;
import co.elvovik.subscribe.view.SubsDetailActivity;
import co.elvovik.subscribe.view.SubsDetailActivityMembersInjector;
import co.elvovik.talk.TalkFragment;
import co.elvovik.talk.TalkSingleActivity;
import co.elvovik.talk.TalkSingleActivityMembersInjector;
import co.elvovik.talk.TalkViewModel;
import co.elvovik.talk.addedit.AddTalkViewModel;
import co.elvovik.ui.cast.CastFollowingViewModel;
import co.elvovik.ui.cast.CastListViewModel;
import co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel;
import co.elvovik.ui.cast.storage.CastStorageViewModel;
import co.elvovik.ui.cast.storage.MyCastStorageViewModel;
import co.elvovik.ui.cast.storage.detail.CastStorageDetailViewModel;
import co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel;
import co.elvovik.ui.cast.storage.list.CastStorageListViewModel;
import co.elvovik.ui.rank.RankViewModel;
import co.elvovik.ui.rank.detail.RankDetailViewModel;
import co.elvovik.ui.talk.TalkFeedViewModel;
import co.elvovik.ui.talk.TalkerViewModel;
import co.elvovik.user.ProfileActivity;
import co.elvovik.user.ProfilePictureActivity;
import co.elvovik.user.TasteSettingActivity;
import co.elvovik.user.UserNoticeEditActivity;
import co.elvovik.user.UserNoticeEditActivity_MembersInjector;
import co.elvovik.user.UserProfileDialog;
import co.elvovik.user.UserProfileDialog_MembersInjector;
import co.elvovik.user.UserProfileViewModel;
import co.elvovik.user.notice.UserNoticeActivity;
import co.elvovik.user.notice.UserNoticeActivity_MembersInjector;
import co.elvovik.user.schedule.ScheduleActivity;
import co.elvovik.user.schedule.ScheduleActivity_MembersInjector;
import co.elvovik.user.schedule.register.RegisterScheduleActivity;
import co.elvovik.user.schedule.register.RegisterScheduleActivity_MembersInjector;
import co.elvovik.user.sns.SnsEditActivity;
import co.elvovik.user.sns.SnsEditActivity_MembersInjector;
import co.elvovik.user.userlist.UserListFragment;
import co.elvovik.user.userlist.UserListFragment_MembersInjector;
import co.elvovik.view.LiveChatView;
import co.elvovik.view.TalkReplyView;
import co.elvovik.view.common.view.TabActivity;
import co.elvovik.view.profile.signaturecast.SignatureCastViewModel;
import co.elvovik.walkthrough.WalkthroughActivity;
import co.elvovik.walkthrough.WalkthroughActivityMembersInjector;
import co.elvovik.webview.DefaultWebViewActivity;
import co.elvovik.webview.external.ExternalWebViewActivity;
import co.elvovik.webview.internal.SpoonWebViewActivity;
import co.elvovik.webview.internal.SpoonWebViewActivityMembersInjector;
import dagger.hilt.android.ViewModelLifecycle;
import dm.service.DmStatusService;
import live.ListenLiveUseCase;
import live.LiveDjProfileLoader;
import live.StickerDonationSender;
import live.data.LiveFreezeUseCase;
import live.preview.LivePreviewSheet;
import live.preview.LivePreviewSheetInjector;
import live.usecase.BanUserUseCase;
import live.usecase.JoinChatUseCase;
import live.usecase.SendMessageUseCase;
import service.ServiceStopListener;
import voiceprofile.VoiceProfileFetcher;
import voiceprofile.VoiceProfileRemover;
import voiceprofile.VoiceProfileUpdater;
import youtube.video.YoutubePlayerUseCase;
import live.usecase.BlockAndLeaveUseCase;

/**
 * Root of the graph. It owns the app-scoped providers and both modules, and every child component
 * reaches it through its spoonAppComponent or appComponent field. Child components read its
 * private fields and methods directly, which Java allows because they are nested classes of this
 * one.
 */
public final class SpoonAppComponent extends ViewModelInjectorBase {

  /**
   * Component that lasts as long as an activity survives configuration changes. Its only own
   * binding is the ActivityRetainedLifecycle. Activity components built from it share that
   * lifecycle object and the same app component.
   */
  private static final class ActivityRetainedComponentImpl extends ApplicationInjectorBase {
    /**
     * Set once in initialize to a DoubleCheck around id 0, so every get() on this component
     * returns the same lifecycle object, created on first use rather than at construction.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Alias of this that is handed to child builders and to the switching provider so they can
     * point back at this retained component.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * The app component this retained component hangs off; it must be assigned before initialize
     * runs because initialize passes it into the provider.
     */
    private final SpoonAppComponent applicationComponent;

    /**
     * Runs once from the constructor. It only builds the provider chain; no lifecycle object
     * exists until getActivityRetainedLifecycle is first called.
     */
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(
          new RetainedSwitchingProvider<>(applicationComponent, activityRetainedComponentImpl, 0));
    }

    /**
     * Returns a new builder on every call, bound to this retained component. The caller must
     * supply the activity before build(), or build throws IllegalStateException.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(applicationComponent, activityRetainedComponentImpl);
    }

    /**
     * The first call creates the lifecycle through the id 0 factory; later calls return that same
     * object because of the DoubleCheck wrapper set up in initialize.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Private, so only ActivityRetainedComponentBuilder.build() creates one. The field assignment
     * precedes initialize because the provider captures applicationComponent when it is built.
     */
    private ActivityRetainedComponentImpl(SpoonAppComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize();
    }

    /**
     * Provider that picks a retained-scope binding by id. Only id 0 is defined, and caching is
     * left to the DoubleCheck that wraps it.
     */
    private static final class RetainedSwitchingProvider<T> implements Provider<T> {
      private final SpoonAppComponent applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Index of the binding to create. It is checked on every get() rather than in the
       * constructor, so a bad id only fails when the provider is first used.
       */
      private final int id;

      RetainedSwitchingProvider(SpoonAppComponent applicationComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      /**
       * Id 0 returns the lifecycle object from Hilt's lifecycle module factory. Any other id
       * throws AssertionError carrying the id. Nothing is cached here; the caching comes from the
       * wrapper in initialize.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
            .provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Builder for per-service components, created by serviceComponentBuilder(). It holds the service
   * between the service(...) call and build().
   */
  private static final class ServiceComponentBuilder
      implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * Null until service(...) is called; build() rejects the null case.
     */
    private Service service;

    private final SpoonAppComponent applicationComponent;

    /**
     * Throws IllegalStateException if service(...) was never called. The service is passed to
     * ServiceComponentImpl, whose constructor does not store it, so the service's injectors depend
     * only on the app component.
     */
    @Override
    public ServiceComponentImpl build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponent, service);
    }

    /**
     * Rejects null at once with NullPointerException through checkNotNull, so a null never reaches
     * build(). It returns this for chaining; a second call replaces the first service.
     */
    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Private; only SpoonAppComponent.serviceComponentBuilder() creates it, always with the root
     * component.
     */
    private ServiceComponentBuilder(SpoonAppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Builder for a view component under one activity component.
   * ActivityComponentImpl.viewComponentBuilder() creates it with the three parent components
   * already fixed.
   */
  private static final class ViewComponentBuilder
      implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    /**
     * Null until view(...) sets it; build() rejects null.
     */
    private View view;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Requires view(...) first, otherwise IllegalStateException. The resulting component receives
     * the parents and the view, and its injectors take their values from the app component.
     */
    @Override
    public ViewComponentImpl build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(applicationComponent, activityRetainedComponentImpl, activityComponentImpl, view);
    }

    /**
     * Null is rejected immediately. The builder can be called again before build(), and the last
     * view set wins.
     */
    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Private; only reached from ActivityComponentImpl.viewComponentBuilder().
     */
    private ViewComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Builder for views hosted inside a fragment. It adds the fragment component to the parent chain
   * and is created by FragmentComponentImpl.viewWithFragmentComponentBuilder().
   */
  private static final class ViewWithFragmentComponentBuilder
      implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    private View view;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    /**
     * Throws IllegalStateException if view(...) was not called, then builds a component that keeps
     * all four parents.
     */
    @Override
    public ViewWithFragmentComponentImpl build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponentImpl,
          activityComponentImpl, fragmentComponentImpl, view);
    }

    /**
     * Null throws NullPointerException here; otherwise the view is stored and the builder returned
     * for chaining.
     */
    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Private; the fragment component passes itself in as the fragment parent.
     */
    private ViewWithFragmentComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }
  }

  /**
   * Builder for fragment components. ActivityComponentImpl.fragmentComponentBuilder() creates it,
   * carrying the app, retained and activity components.
   */
  private static final class FragmentComponentBuilder
      implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private Fragment fragment;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Requires fragment(...) first. FragmentComponentImpl's constructor does not keep the
     * fragment, so injection reads only from the parents passed here.
     */
    @Override
    public FragmentComponentImpl build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponent, activityRetainedComponentImpl, activityComponentImpl,
          fragment);
    }

    /**
     * Null throws NullPointerException at once; the last fragment set before build() is the one
     * passed on.
     */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Private; only the activity component creates this builder, passing itself as the activity
     * parent.
     */
    private FragmentComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Builder for activity components, obtained through
   * ActivityRetainedComponentImpl.activityComponentBuilder().
   */
  private static final class ActivityComponentBuilder
      implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private Activity activity;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Null is rejected here with NullPointerException rather than later in build().
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException when no activity was set. Each call produces a new
     * ActivityComponentImpl, so every activity instance gets its own component and its own freshly
     * built use cases.
     */
    @Override
    public ActivityComponentImpl build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponentImpl, activity);
    }

    /**
     * Private; the retained component passes itself so activities built here share its lifecycle.
     */
    private ActivityComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Needs no input. Each build() creates a new retained component with its own lifecycle provider.
   */
  private static final class ActivityRetainedComponentBuilder
      implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final SpoonAppComponent applicationComponent;

    /**
     * A new component per call; Hilt decides how long each one is kept.
     */
    @Override
    public ActivityRetainedComponentImpl build() {
      return new ActivityRetainedComponentImpl(applicationComponent);
    }

    private ActivityRetainedComponentBuilder(SpoonAppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Entry builder returned by SpoonAppComponent.builder(). The application context module is
   * mandatory; the app module is filled in by build().
   */
  public static final class AppComponentBuilder {
    /**
     * Required before build(); it supplies the application Context for the database, preferences,
     * YouTube client, link generator and asset data source.
     */
    private ApplicationContextModule applicationModule;

    /**
     * This builder has no setter for it, so it stays null until build() creates a new AppModule.
     */
    private app.di.AppModule appModule;

    /**
     * Null throws NullPointerException here rather than in build().
     */
    public AppComponentBuilder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException when applicationModule was not set. The default AppModule is
     * created only while the field is null, so a second build() on the same builder reuses the
     * AppModule from the first while still creating a separate SpoonAppComponent.
     */
    public SpoonAppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      if (appModule == null) {
        this.appModule = new app.di.AppModule();
      }
      return new SpoonAppComponent(applicationModule, appModule);
    }

    /**
     * Private; callers go through SpoonAppComponent.builder().
     */
    private AppComponentBuilder() {
    }
  }

  /**
   * Id 19, cached. The deep-link router comes from the app module and is created once.
   */
  private Provider<co.elvovik.analytics.deeplink.DeepLinkRouter> deepLinkManagerProvider;

  /**
   * Raw id 21 provider without caching; each get() would build a new ConfigLocalDataSourceImpl.
   * Consumers read configLocalDataSourceProvider, which wraps this same provider.
   */
  private Provider<local.ConfigLocalDataSourceImpl> configLocalDataSourceImplProvider;

  /**
   * Cached view of id 21, typed as the config store interface, so ConfigRepositoryImpl (id 20)
   * always receives the one shared instance.
   */
  private Provider<spoon.data.remote.SpoonConfigStore> configLocalDataSourceProvider;

  /**
   * Id 20, cached. It is built from ServerConfig2 (id 9), the shared config store (id 21) and an
   * OS handler from the module.
   */
  private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  /**
   * Id 22, cached separately from settingsPrefsProvider (id 16) even though both call the same
   * module method. The two may therefore hold different objects unless that module method returns
   * one object itself.
   */
  private Provider<SettingsPrefs> settingsManagerProvider;

  /**
   * Id 23, cached. This is the AuthManager handed to most injectors here, either directly or
   * through the playlistProvider and authManager aliases.
   */
  private Provider<account.manager.AuthManager> authManagerProvider;

  /**
   * Id 25, cached; built from ServerConfig2 and read by DmStatusService through the networkClient
   * alias.
   */
  private Provider<DmStatusRepositoryImpl> dmStatusRepositoryImplProvider;

  /**
   * Id 27, cached; every NoticeUsecase and NotificationInteractor wraps this one repository.
   */
  private Provider<app.repository.NoticeRepository> noticeRepositoryImplProvider;

  /**
   * Id 29, cached, so the AdRequest is built once and reused by the reward ad provider.
   */
  private Provider<AdRequest> adRequestProvider;

  /**
   * Raw id 28 provider; each get() would build a new RewardAdProviderImpl. It is kept only so the
   * cached wrapper below can be built from it.
   */
  private Provider<app.rewardads.RewardAdProviderImpl> rewardAdLoaderImplProvider;

  /**
   * Cached view of id 28, typed as the RewardAdProvider interface; RewardAdPresenter reads it
   * through the adLoaderProvider alias.
   */
  private Provider<app.rewardads.RewardAdProvider> rewardAdLoaderProvider;

  /**
   * Id 32, cached; CastRepository built from ServerConfig2 and the module's OS handler.
   */
  private Provider<CastRepository> castRepositoryProvider;

  /**
   * Id 33, cached; CastRepository2, also a dependency of the content-report use case (id 49).
   */
  private Provider<CastRepository2> castRepository2Provider;

  /**
   * Id 34, cached; the server service comes from the app module.
   */
  private Provider<SpoonServerService> spoonServerServiceProvider;

  /**
   * Id 35, cached; the module derives the resolver from the application context.
   */
  private Provider<ContentResolver> contentResolverProvider;

  /**
   * Raw id 36 provider without caching; consumers use uploadRepositoryProvider instead.
   */
  private Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;

  /**
   * Cached view of id 36, typed as FileUploadRepository, so post saving, voice profile updates and
   * cast editing upload through one object.
   */
  private Provider<app.api.FileUploadRepository> uploadRepositoryProvider;

  /**
   * Id 37, cached; TalkRepository used by feed, hashtag, search and talk use cases.
   */
  private Provider<TalkRepository> talkRepositoryProvider;

  /**
   * Id 38, cached; the experiment repository sits on a BoolPrefs made by createLocalStore.
   */
  private Provider<ExperimentRepositoryImpl> experimentRepositoryImplProvider;

  /**
   * Id 39, cached; hashtag repository shared by hashtag, live-list and following use cases.
   */
  private Provider<HashtagRepositoryImpl> hashtagRepositoryImplProvider;

  /**
   * Id 42, cached; search repository with its own search-history DAO.
   */
  private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

  /**
   * Id 3, cached. This one SharedPreferences object is read by the sticker store, the reward
   * sticker repository, the config store, the experiment store and the report-id store.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Id 47, cached; the YouTube client is built from the application context on first use.
   */
  private Provider<YouTube> youTubeProvider;

  /**
   * Id 4, cached. Every DAO factory method reads the database from here, so all DAOs share one
   * database object.
   */
  private Provider<SpoonDatabase> spoonDatabaseProvider;

  /**
   * Id 46, cached; the YouTube remote source wraps the YouTube client from id 47.
   */
  private Provider<co.elvovik.data.sources.remote.YoutubeApiService> youTubeRemoteDataSourceProvider;

  /**
   * Raw id 2 provider without caching; the cached wrapper is stickerLocalDataSourceProvider.
   */
  private Provider<app.data.StickerLocalStore> stickerLocalDataSourceImplProvider;

  /**
   * Id 45, cached; the YouTube repository combines id 46 with ServerConfig2.
   */
  private Provider<YoutubeRepository> youtubeRepositoryProvider;

  /**
   * Cached view of id 2. The sticker repository reads this, so one StickerLocalStore with its two
   * DAOs is shared.
   */
  private Provider<app.data.StickerLocalStore> stickerLocalDataSourceProvider;

  /**
   * Id 48, cached; TalkRepositoryV2 is used for talk tags and by the content-report use case.
   */
  private Provider<TalkRepositoryV2> talkRepositoryV2Provider;

  /**
   * Raw id 5 provider; each get() would create a new remote source.
   */
  private Provider<co.elvovik.data.sources.remote.StickerResourceRemoteSource> stickerRemoteDataSourceImplProvider;

  /**
   * Cached view of id 5, typed as the sticker resource API interface the sticker repository
   * expects.
   */
  private Provider<spoon.data.remote.StickerResourceApi> stickerRemoteDataSourceProvider;

  /**
   * Raw id 1 provider; it builds a new StickerResRepositoryImpl per get() and is read only to
   * build stickerApiProvider.
   */
  private Provider<app.repository.StickerResRepositoryImpl> stickerRepositoryImplProvider;

  /**
   * Id 50, cached. This single live repository backs getLiveRepository() and the many live use
   * cases.
   */
  private Provider<app.repository.LiveRepositoryImpl> liveRepositoryImplProvider;

  /**
   * Cached view of id 1, typed as StickerApi. All sticker loaders, checkers and updaters share
   * this repository.
   */
  private Provider<StickerApi> stickerApiProvider;

  /**
   * Id 53, cached; the user-action repository is used by the content-report use case.
   */
  private Provider<UserActionRepository> userActionRepositoryProvider;

  /**
   * Id 6, cached; one AppLogTracker for the whole app.
   */
  private Provider<AppLogTracker> appLogTrackerProvider;

  /**
   * Id 49, cached; the report use case is read by several view models through the
   * reportContentsUseCase alias.
   */
  private Provider<report.ReportContentsUseCase> contentActionsUseCaseProvider;

  /**
   * Id 0 wrapped in SingleCheck and typed Object; createWorkerMap casts it to the worker-factory
   * provider type the map needs.
   */
  private Provider<Object> updateDonationMessageWorkerFactoryProvider;

  /**
   * Id 54, cached; the link generator is built from the application context and used by the
   * OneLink share helper.
   */
  private Provider<LinkGenerator> linkGeneratorProvider;

  /**
   * Raw id 8 provider; each get() would build a new LocalRewardStickerRepository.
   */
  private Provider<LocalRewardStickerRepository> localRewardStickerRepositoryProvider;

  /**
   * Id 55, cached; rank repository used by the rank fetchers.
   */
  private Provider<RankRepositoryImpl> rankRepositoryImplProvider;

  /**
   * Cached view of id 8, typed as RewardStickerRepository; reward sticker inventories and the
   * donation worker's downloader all share it.
   */
  private Provider<app.api.RewardStickerRepository> rewardStickerRepositoryProvider;

  /**
   * Id 56, cached; one asset data source is shared by every player built by
   * createAudioPlayerHelper.
   */
  private Provider<AssetDataSource> assetDataSourceProvider;

  /**
   * Id 9, cached. Most repositories are built from this ServerConfig2, so it is created on the
   * first request for almost any of them.
   */
  private Provider<ServerConfig2> serverConfigProvider;

  /**
   * Id 7 in SingleCheck; the reward sticker worker factory.
   */
  private Provider<Object> updateRewardStickerWorkerFactoryProvider;

  /**
   * Id 10 in SingleCheck; the sticker worker factory.
   */
  private Provider<Object> updateStickerWorkerFactoryProvider;

  /**
   * Id 16, cached; the SettingsPrefs read by the settingsManager and settingsPrefs aliases and by
   * ProfileRepositoryImpl and LiveRepositoryImpl.
   */
  private Provider<SettingsPrefs> settingsPrefsProvider;

  /**
   * Id 15, cached; ProfileRepositoryImpl needs ServerConfig2 and SettingsPrefs.
   */
  private Provider<app.repository.ProfileRepositoryImpl> profileRepositoryImplProvider;

  /**
   * Id 17, cached; one ChatManager shared by live screens, services and views.
   */
  private Provider<co.elvovik.chat.ChatManager> chatManagerProvider;

  /**
   * Id 18, cached; UserRepository built from ServerConfig2 and an OS handler.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Id 57 without caching, so each get() calls the module again.
   */
  private Provider<app.events.EventBus> eventBusProvider;

  /**
   * Id 58 without caching, read through the eventBus and homeTabEventBusProvider aliases.
   */
  private Provider<ui.base.EventBus> uiEventBusProvider;

  /**
   * Id 59 without caching; each get() asks the module for app settings.
   */
  private Provider<co.elvovik.settings.AppSettings> appSettingsProvider;

  /**
   * Id 60 without caching; the A/B test manager comes from the module each time.
   */
  private Provider<account.manager.AbTestManager> abTestManagerProvider;

  /**
   * Id 61 without caching; ServerUrls is fetched from the module on every get().
   */
  private Provider<account.manager.ServerUrls> serverUrlsProvider;

  /**
   * Id 62, cached; every RouletteAdUseCase wraps this same remote data source.
   */
  private Provider<app.repository.RemoteDataSourceImpl> remoteDataSourceImplProvider;

  /**
   * Id 63, cached; both MarketingAgreementUseCase builders read it.
   */
  private Provider<app.repository.ServiceAgreementRepositoryImpl> serviceAgreementRepositoryImplProvider;

  /**
   * Id 64 without caching; the live-home bus comes from the module on each get().
   */
  private Provider<app.livehome.event.LiveHomeEventBus> liveHomeEventBusProvider;

  /**
   * Id 65, cached; one LiveCallEventBus for the whole component.
   */
  private Provider<app.events.cu.LiveCallEventBus> liveCallEventBusProvider;

  /**
   * Id 66 without caching; cast bus from the module.
   */
  private Provider<app.cast.bus.CastBus> castBusProvider;

  /*
   * The activity, fragment and view-model code below reads some bindings under the names it was
   * written with. Each of these fields holds the same provider object as the field named beside
   * it in initialize.
   */
  private Provider<account.manager.AuthManager> playlistProvider, authManager;

  /**
   * All three fields hold the id 9 ServerConfig2 provider itself.
   */
  private Provider<ServerConfig2> apiProvider2, storeRepository, serverConfig2Provider;

  /**
   * Both hold the id 15 ProfileRepositoryImpl provider; the use cases take it where a cast, post
   * or profile repository type is expected, and createTasteRepository casts its value to PostApi.
   */
  private Provider<app.repository.ProfileRepositoryImpl> castRepository, postApiProvider;

  /**
   * Both hold the id 57 provider, so they are uncached like the field they copy.
   */
  private Provider<app.events.EventBus> locationProvider, uiEventBus;

  /**
   * Both hold the id 16 provider (settingsPrefsProvider), not settingsManagerProvider at id 22.
   */
  private Provider<SettingsPrefs> settingsManager, settingsPrefs;

  /**
   * All three hold the id 59 provider; it is not cached, so each get() through any of them asks
   * the module again.
   */
  private Provider<co.elvovik.settings.AppSettings> settingsStore, appSettings, settingsGetterProvider;

  /**
   * Both hold the cached id 50 provider; LiveInteractor, ListenLiveUseCase and the discovery use
   * cases read it as castDataStore.
   */
  private Provider<app.repository.LiveRepositoryImpl> castDataStore, liveRepositoryProvider;

  /**
   * Both hold the cached id 6 AppLogTracker provider.
   */
  private Provider<AppLogTracker> authTokenProvider, appLogTracker;

  /**
   * Holds the id 61 ServerUrls provider, uncached.
   */
  private Provider<account.manager.ServerUrls> audioPlayerDaoProvider;

  /**
   * Holds the id 32 CastRepository provider.
   */
  private Provider<CastRepository> castRepository2;

  /**
   * Holds the cached id 36 upload repository, typed as FileUploadRepository.
   */
  private Provider<app.api.FileUploadRepository> audioRouter;

  /**
   * Holds the cached id 20 ConfigRepositoryImpl provider, which FetchConfig, VersionUpdateChecker
   * and ServiceStopListener receive.
   */
  private Provider<ConfigRepositoryImpl> analyticsTracker;

  /**
   * Holds the cached id 17 ChatManager provider.
   */
  private Provider<co.elvovik.chat.ChatManager> chatClient;

  /**
   * Holds the id 60 A/B test manager provider, uncached.
   */
  private Provider<account.manager.AbTestManager> settingsStoreProvider;

  /**
   * Holds the cached id 25 DM status repository provider.
   */
  private Provider<DmStatusRepositoryImpl> networkClient;

  /**
   * Holds the cached id 27 notice repository provider.
   */
  private Provider<app.repository.NoticeRepository> liveRepository;

  /**
   * Both hold the cached id 18 UserRepository provider.
   */
  private Provider<UserRepository> liveProvider, sponsorApiProvider;

  /**
   * Holds the cached id 33 CastRepository2 provider.
   */
  private Provider<CastRepository2> donationStoreProvider;

  /**
   * Holds the cached id 35 ContentResolver provider.
   */
  private Provider<ContentResolver> contentResolver;

  /**
   * Holds the cached id 37 TalkRepository provider.
   */
  private Provider<TalkRepository> broadcastManager;

  /**
   * Holds the cached id 38 experiment repository provider.
   */
  private Provider<ExperimentRepositoryImpl> apiProvider;

  /**
   * Holds the cached id 28 reward ad provider.
   */
  private Provider<app.rewardads.RewardAdProvider> adLoaderProvider;

  /**
   * Holds the cached id 62 remote data source provider.
   */
  private Provider<app.repository.RemoteDataSourceImpl> adCacheProvider;

  /**
   * Both hold the id 58 provider, uncached.
   */
  private Provider<ui.base.EventBus> eventBus, homeTabEventBusProvider;

  /**
   * Holds the id 64 provider, uncached.
   */
  private Provider<app.livehome.event.LiveHomeEventBus> liveHomeEventBus;

  /**
   * Holds the cached id 49 content-report use case provider.
   */
  private Provider<report.ReportContentsUseCase> reportContentsUseCase;

  /**
   * Both hold the id 66 cast bus provider, uncached.
   */
  private Provider<app.cast.bus.CastBus> castBus, castEventBusProvider;

  /**
   * Holds the cached id 39 hashtag repository provider.
   */
  private Provider<HashtagRepositoryImpl> hashtagRepositoryProvider;

  /**
   * Holds the cached id 8 reward sticker repository provider; createGetRewardStickerInventory
   * casts its value to RewardStickerDao.
   */
  private Provider<app.api.RewardStickerRepository> rewardStickerDaoProvider;

  /**
   * Holds the cached id 45 YouTube repository provider; createYoutubePlayerUseCase casts its value
   * to YoutubeApi.
   */
  private Provider<YoutubeRepository> youtubeApiProvider;

  /**
   * Alias of this, passed to every SwitchingProvider and child builder.
   */
  private final SpoonAppComponent self = this;

  /**
   * Read by SwitchingProvider, the helpers and the child components whenever the application
   * Context is needed; it is set in the constructor before initialize.
   */
  private final ApplicationContextModule applicationModule;

  /**
   * Passed to the module-backed static provide methods; whether those return shared or new objects
   * is decided inside the module.
   */
  private final app.di.AppModule appModule;

  /**
   * Builds a new BoolPrefs over the shared preferences on every call. Only id 38 calls it, and
   * that id is cached, so in practice one BoolPrefs backs the experiment repository.
   */
  private app.data.BoolPrefs createLocalStore() {
    return new app.data.BoolPrefs(sharedPreferencesProvider.get());
  }

  /**
   * Builds a fresh worker map and wraps it in Hilt's worker factory. The map holds providers
   * rather than factories, so each worker factory is only created when WorkManager asks for its
   * worker.
   */
  private HiltWorkerFactory createWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
  }

  /**
   * Creates every app-scoped provider. SwitchingProvider reads this component's fields only inside
   * get(), so the order of the id assignments does not matter as long as nothing calls get()
   * before initialize returns. The alias block at the end copies field references, so it must stay
   * after every field it reads has been set, or the aliases would hold null.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ApplicationContextModule applicationModuleParam,
      final app.di.AppModule appModuleParam) {
    // DoubleCheck.provider gives a lazily created single instance per component. It locks so that
    // concurrent first calls still produce only one object.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
    // The database from id 4 is created on the first DAO request, not here.
    this.spoonDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
    // The assignment inside the parentheses keeps the uncached id 2 provider in its own field,
    // while the DoubleCheck wrapper is what consumers read. The raw Provider cast is needed
    // because the two fields have different type arguments.
    this.stickerLocalDataSourceProvider = DoubleCheck.provider(
        (Provider) (this.stickerLocalDataSourceImplProvider = new SwitchingProvider<>(self, 2)));
    // Same two-field pattern for id 5: an uncached raw field and a cached field typed as the API
    // interface.
    this.stickerRemoteDataSourceProvider = DoubleCheck.provider(
        (Provider) (this.stickerRemoteDataSourceImplProvider = new SwitchingProvider<>(self, 5)));
    // Same pattern for id 1, whose cached side is exposed as StickerApi.
    this.stickerApiProvider = DoubleCheck.provider(
        (Provider) (this.stickerRepositoryImplProvider = new SwitchingProvider<>(self, 1)));
    // The log tracker is cached here; the worker factories and sticker updaters read it through
    // this field.
    this.appLogTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
    // SingleCheck caches the first result but does not lock, so two threads racing here could each
    // build a worker factory. Each factory captures only the component reference, so the one that
    // wins the race is the one that gets kept.
    this.updateDonationMessageWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(self, 0));
    // Same two-field pattern for id 8, cached side typed as RewardStickerRepository.
    this.rewardStickerRepositoryProvider = DoubleCheck.provider(
        (Provider) (this.localRewardStickerRepositoryProvider = new SwitchingProvider<>(self, 8)));
    // ServerConfig2 comes from id 9; almost every repository below depends on it at get() time.
    this.serverConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
    // Id 7 is the reward sticker worker factory, cached like id 0 without locking.
    this.updateRewardStickerWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(self, 7));
    // Id 10 is the sticker worker factory, cached the same way.
    this.updateStickerWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(self, 10));
    // Id 16 must resolve before ProfileRepositoryImpl and LiveRepositoryImpl can be built, but
    // only because their get() reads it, not because of its position here.
    this.settingsPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 16));
    // Id 15 reads ids 9 and 16 when first requested.
    this.profileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 15));
    // The ChatManager from id 17 is created once and shared by services, views and live fragments.
    this.chatManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 17));
    // Id 18 reads id 9 and an OS handler from the module.
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 18));
    this.deepLinkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 19));
    // Same two-field pattern for id 21; ConfigRepositoryImpl (id 20) reads the cached side.
    this.configLocalDataSourceProvider = DoubleCheck.provider(
        (Provider) (this.configLocalDataSourceImplProvider = new SwitchingProvider<>(self, 21)));
    // Id 20 depends on ids 9 and 21 at get() time.
    this.configRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 20));
    // Id 22 has its own cache even though id 16 calls the same module method.
    this.settingsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 22));
    // AuthManager from id 23, cached.
    this.authManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 23));
    // Id 25; the DM status repository is built on first use.
    this.dmStatusRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 25));
    // Id 27; one notice repository for all notice use cases.
    this.noticeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 27));
    // Id 29 must be cached before id 28 uses it; laziness guarantees that regardless of line
    // order.
    this.adRequestProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 29));
    // Same two-field pattern for id 28, cached side typed as RewardAdProvider.
    this.rewardAdLoaderProvider = DoubleCheck.provider(
        (Provider) (this.rewardAdLoaderImplProvider = new SwitchingProvider<>(self, 28)));
    // Ids 32 and 33 are separate repositories with separate caches.
    this.castRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 32));
    this.castRepository2Provider = DoubleCheck.provider(new SwitchingProvider<>(self, 33));
    // Id 34; the server service comes from the module once.
    this.spoonServerServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 34));
    // Id 35; the module builds the resolver from the application context.
    this.contentResolverProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 35));
    // Same two-field pattern for id 36, cached side typed as FileUploadRepository.
    this.uploadRepositoryProvider = DoubleCheck.provider(
        (Provider) (this.uploadRepositoryImplProvider = new SwitchingProvider<>(self, 36)));
    // Ids 37 to 39 are each cached and built on first request.
    this.talkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 37));
    this.experimentRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 38));
    this.hashtagRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 39));
    // Id 42 builds its search-history DAO when it is first created.
    this.searchRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 42));
    // The YouTube chain: id 45 needs id 46, which needs id 47. Each is cached, so the YouTube
    // client is built once, on the first repository request.
    this.youTubeProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 47));
    this.youTubeRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 46));
    this.youtubeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 45));
    // Id 48 is also read by the content-report use case.
    this.talkRepositoryV2Provider = DoubleCheck.provider(new SwitchingProvider<>(self, 48));
    // Id 50 is the live repository behind most live use cases.
    this.liveRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 50));
    // Id 53 is cached before id 49 reads it; again this holds because of lazy get(), not because
    // of line order.
    this.userActionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 53));
    // Id 49 pulls in ids 33, 48 and 53 plus a new live action repository when it is first created.
    this.contentActionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 49));
    // Id 54 reads the application context on creation.
    this.linkGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 54));
    // Id 55 feeds the rank fetchers in the view-model component.
    this.rankRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 55));
    // Id 56 is shared by every player from createAudioPlayerHelper.
    this.assetDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 56));
    // Ids 57 to 66. Module objects are not cached here, so the module decides whether each call
    // hands out a shared object or a new one; the live call bus and the repositories are shared.
    this.eventBusProvider = new SwitchingProvider<>(self, 57);
    // Uncached, so each consumer reading the id 58 bus triggers a module call.
    this.uiEventBusProvider = new SwitchingProvider<>(self, 58);
    // Uncached, which is why each alias read of app settings reaches the module again.
    this.appSettingsProvider = new SwitchingProvider<>(self, 59);
    // Uncached; TestLabActivity and the login fragment each ask the module at injection time.
    this.abTestManagerProvider = new SwitchingProvider<>(self, 60);
    // Uncached; ServerUrls is fetched per injection.
    this.serverUrlsProvider = new SwitchingProvider<>(self, 61);
    // Unlike its neighbours this id is cached, so RemoteDataSourceImpl is one object shared by
    // every RouletteAdUseCase.
    this.remoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 62));
    // Cached; both MarketingAgreementUseCase factory methods receive the same repository.
    this.serviceAgreementRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 63));
    // Uncached; the live-home bus is fetched from the module per injection.
    this.liveHomeEventBusProvider = new SwitchingProvider<>(self, 64);
    // One cached bus, so the live-call fragments and bottom sheets that inject it all exchange
    // events over the same object.
    this.liveCallEventBusProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 65));
    // Uncached; the cast bus is fetched from the module per consumer.
    this.castBusProvider = new SwitchingProvider<>(self, 66);
    // Chained assignment: both aliases receive the cached AuthManager provider itself, not a copy,
    // so reads through them hit the same DoubleCheck.
    this.playlistProvider = this.authManager = authManagerProvider;
    // All three aliases share the id 9 cache.
    this.apiProvider2 = this.storeRepository = this.serverConfig2Provider = serverConfigProvider;
    // Both aliases point at id 15, the ProfileRepositoryImpl provider.
    this.castRepository = this.postApiProvider = profileRepositoryImplProvider;
    // Both point at the uncached id 57 provider.
    this.locationProvider = this.uiEventBus = eventBusProvider;
    // The aliases take id 16, not settingsManagerProvider at id 22.
    this.settingsManager = this.settingsPrefs = settingsPrefsProvider;
    // Id 59 is not cached, so every alias get() asks the module again.
    this.settingsStore = this.appSettings = this.settingsGetterProvider = appSettingsProvider;
    // Both aliases share the id 50 cache.
    this.castDataStore = this.liveRepositoryProvider = liveRepositoryImplProvider;
    // Both aliases share the id 6 cache.
    this.authTokenProvider = this.appLogTracker = appLogTrackerProvider;
    // Holds the id 61 ServerUrls provider.
    this.audioPlayerDaoProvider = serverUrlsProvider;
    // The castRepository2 alias holds id 32 (CastRepository), while donationStoreProvider below
    // holds id 33 (CastRepository2).
    this.castRepository2 = castRepositoryProvider;
    // Holds the cached id 36 upload repository.
    this.audioRouter = uploadRepositoryProvider;
    // Holds id 20, the config repository.
    this.analyticsTracker = configRepositoryImplProvider;
    this.chatClient = chatManagerProvider;
    // Holds the uncached id 60 provider.
    this.settingsStoreProvider = abTestManagerProvider;
    this.networkClient = dmStatusRepositoryImplProvider;
    this.liveRepository = noticeRepositoryImplProvider;
    // Both aliases share the id 18 UserRepository cache.
    this.liveProvider = this.sponsorApiProvider = userRepositoryProvider;
    this.donationStoreProvider = castRepository2Provider;
    this.contentResolver = contentResolverProvider;
    this.broadcastManager = talkRepositoryProvider;
    this.apiProvider = experimentRepositoryImplProvider;
    // Holds the cached id 28 provider, not the raw impl field.
    this.adLoaderProvider = rewardAdLoaderProvider;
    this.adCacheProvider = remoteDataSourceImplProvider;
    // Both aliases point at the uncached id 58 provider.
    this.eventBus = this.homeTabEventBusProvider = uiEventBusProvider;
    this.liveHomeEventBus = liveHomeEventBusProvider;
    // Holds the cached id 49 use case, which view models read as reportContentsUseCase.
    this.reportContentsUseCase = contentActionsUseCaseProvider;
    this.castBus = this.castEventBusProvider = castBusProvider;
    this.hashtagRepositoryProvider = hashtagRepositoryImplProvider;
    // Holds the cached id 8 provider typed as RewardStickerRepository.
    this.rewardStickerDaoProvider = rewardStickerRepositoryProvider;
    // Holds the cached id 45 repository.
    this.youtubeApiProvider = youtubeRepositoryProvider;
  }

  /**
   * Objects that code without an injector of its own reads through SpoonApplication.appComponent.
   */
  public app.api.LiveRepository getLiveRepository() {
    // Returns the cached id 50 object typed as the LiveRepository interface; this is the same
    // instance injectors reach through liveRepositoryImplProvider.
    return liveRepositoryImplProvider.get();
  }

  /** The live user-action repository (reports, fan invites); the reported live id is kept in the app preferences. */
  private app.repository.LiveRepository liveActionRepository() {
    // Not cached: each call builds a new repository and a new ReportLiveIdStore around the shared
    // ServerConfig2, SharedPreferences and a module OS handler. Id 49 and the view model helper
    // createLiveHelper are the callers.
    return new app.repository.LiveRepository(serverConfigProvider.get(),
        new app.prefs.report.ReportLiveIdStore(sharedPreferencesProvider.get()), app.di.ProvideOsHandlerProvider.provide(appModule));
  }

  /**
   * Asks the module on every call; whether the schedulers object is shared depends on the module.
   */
  public rx.RxSchedulers getSchedulerProvider() {
    return app.di.ProvideRxBusProvider.provide(appModule);
  }

  /**
   * Forces the id 9 ServerConfig2 to be created if it does not exist yet, then returns the API
   * service it exposes.
   */
  public co.elvovik.data.sources.remote.api.SpoonApiService getApiService() {
    return serverConfigProvider.get().getApiService();
  }

  /**
   * Sets only the worker factory on the application; inject(SpoonApplication) calls this. The
   * factory is built at injection time from the worker providers made in initialize.
   */
  private SpoonApplication injectApplication(SpoonApplication instance) {
    SpoonApplicationMembersInjector.injectWorkerFactory(instance, createWorkerFactory());
    return instance;
  }

  /**
   * Each call asks the module for a player made from a freshly created ExoPlayer (createExoCache)
   * and the shared asset data source. SpoonPlayService calls it twice, so each of its two players
   * triggers its own createExoCache call.
   */
  private co.elvovik.player.LegacyMediaController createAudioPlayerHelper() {
    return ProvidePlayerProvider.provide(createExoCache(), assetDataSourceProvider.get());
  }

  /**
   * Asks the module for the staff message DAO from the shared database; StaffMessageFragment
   * receives it.
   */
  private app.dao.StaffMessageDao createMessageDao() {
    return app.di.ProvideMessageDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Asks the module for the live DAO from the shared database on every call; the listen and
   * block-and-leave use cases and the pre-listen checker take it.
   */
  private app.dao.LiveDao createBlockDao() {
    return app.di.LiveDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Delegates to createBlockDao, so both names give the same module call and type;
   * LivePreviewSheet and the live fragments take it as their block DAO.
   */
  private app.dao.LiveDao userDao() {
    return createBlockDao();
  }

  /**
   * Listen DAO for SpoonPlayService, obtained from the shared database.
   */
  private app.dao.ListenDao createListenDao() {
    return app.di.ListenDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Broadcast setting DAO, read by AddLiveFragment and the live fragments.
   */
  private app.dao.BroadcastSettingDao createBroadcastSettingDao() {
    return app.di.BroadcastSettingDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Live like DAO; CastFragment is its only caller.
   */
  private app.dao.LiveLikeDao createLiveLikeDao() {
    return app.di.LiveLikeDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Keys are worker class names, which Hilt's factory matches against the class name WorkManager
   * passes in. A key that differs from a worker's fully qualified name leaves that worker unserved
   * by this factory. ImmutableMap.of rejects duplicate keys with IllegalArgumentException, and the
   * raw casts are needed because the provider fields are typed Object.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> createWorkerMap() {
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(
        "co.elvovik.work.workers.UpdateDonationMessageWorker", (Provider) updateDonationMessageWorkerFactoryProvider,
        "co.elvovik.work.workers.UpdateRewardStickerWorker", (Provider) updateRewardStickerWorkerFactoryProvider,
        "co.elvovik.work.workers.UpdateStickerWorker", (Provider) updateStickerWorkerFactoryProvider);
  }

  /**
   * Notice DAO from the shared database; MainActivity is its only caller.
   */
  private app.dao.NoticeDao createNoticeDao() {
    return app.di.ProvideStoreDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Reward sticker DAO, read only by LocalRewardStickerRepository (id 8), so it is built once in
   * practice.
   */
  private app.dao.RewardStickerDao createRewardStickerDao() {
    return app.di.ProvideTrackDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Search-history DAO, read only by SearchRepositoryImpl (id 42).
   */
  private app.dao.KeywordDao createSearchHistoryDao() {
    return app.di.ProvideUserDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Asks the module for a new player built from the application context on every call; only
   * createAudioPlayerHelper calls it.
   */
  private SimpleExoPlayer createExoCache() {
    return ProvideExoCacheProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * Sticker DAO for StickerLocalStore (id 2).
   */
  private app.data.StickerDao createStickerDao() {
    return app.di.ProvideGiftDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Sticker category DAO, also used only by StickerLocalStore.
   */
  private app.data.StickerCategoryDao createStickerCategoryDao() {
    return app.di.ProvideBadgeDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * A new RewardStickerDownloader over the cached reward sticker repository; the id 7 worker
   * factory calls it once per worker.
   */
  private app.sticker.RewardStickerDownloader createSyncRewardStickersUseCase() {
    return new app.sticker.RewardStickerDownloader(rewardStickerRepositoryProvider.get());
  }

  /**
   * A new StickerUpdater over the shared StickerApi and log tracker; ids 0 and 10 call it per
   * worker, and the live fragments call it per injection.
   */
  private app.sticker2.StickerUpdater createSyncStickersUseCase() {
    return new app.sticker2.StickerUpdater(stickerApiProvider.get(), appLogTrackerProvider.get());
  }

  /**
   * Album DAO for SpoonPlayService's listen-history member.
   */
  private app.dao.ListenSpoonDao createAlbumDao() {
    return app.di.ProvideAlbumDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Starts the only construction path for this component.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * A new StickerIntegrityManager per call over the shared StickerApi; the id 0 and id 10 worker
   * factories call it for each worker.
   */
  private app.sticker2.StickerIntegrityManager createGetStickersUseCase() {
    return new app.sticker2.StickerIntegrityManager(stickerApiProvider.get());
  }

  /**
   * A new service builder per call, rooted at this component.
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * Must run before WorkManager needs the three sticker workers, because the worker factory is
   * only set here.
   */
  @Override
  public void inject(SpoonApplication application) {
    injectApplication(application);
  }

  /**
   * Empty set: no value is bound, so Hilt applies its default for the fragment context behaviour.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.<Boolean>of();
  }

  /**
   * A new retained builder per call; each resulting component has its own lifecycle.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * Private; only AppComponentBuilder.build() calls it. The modules are stored before initialize
   * so they are in place before any provider can read them.
   */
  private SpoonAppComponent(ApplicationContextModule applicationModuleParam, app.di.AppModule appModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.appModule = appModuleParam;
    initialize(applicationModuleParam, appModuleParam);
  }

    /**
     * Collects the SavedStateHandle and ViewModelLifecycle Hilt supplies for one view model and
     * builds a ViewModelCImpl from them. A new builder is made for every factory request.
     */
    private static final class ViewModelComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Both inputs must be set or checkBuilderRequirement throws IllegalStateException naming
         * the missing type; each build() creates a new component and so new view-model providers.
         */
        @Override
        public ViewModelCImpl build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(spoonAppComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        /**
         * Null throws NullPointerException; the handle later reaches view models that take a
         * SavedStateHandle.
         */
        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Null throws NullPointerException; the lifecycle is handed on to ViewModelCImpl.
         */
        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Private; the activity component creates it with the app and retained parents.
         */
        private ViewModelComponentBuilderImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Holds the four parent components. The view passed in is not stored, and this class declares
     * no inject overrides of its own.
     */
    private static final class ViewWithFragmentComponentImpl extends WidgetInjectorBase {
        private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;

        /**
         * Only builders in this file call it, always with the parents of one fragment.
         */
        private ViewWithFragmentComponentImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent, View view) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * One per activity instance. It injects activities and creates the fragment, view and
     * view-model builders that inherit its parents. Its create methods build a new use case on
     * every call from the app component's shared providers, so two activities never share use-case
     * objects, only the repositories behind them.
     */
    private static final class ActivityComponentImpl extends ActivityInjectorBase {

        /**
         * This field and self below both point at this instance; fragment builders receive this
         * one.
         */
        private final ActivityComponentImpl activityComponent = this;

        /**
         * The same object as appComponent below; injectors use whichever field name they were
         * written with.
         */
        private final SpoonAppComponent spoonAppComponent;

        /**
         * The same object as activityHolder below.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl self = this;

    private final SpoonAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityHolder;

        /**
         * Each call returns a new fragment builder carrying this activity component, so fragments
         * can call this component's create methods.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(spoonAppComponent, activityRetainedComponent, activityComponent);
        }

        /**
         * Delegates to the private injector that sets six members.
         */
        @Override
        public void injectSignUp(SignUpActivity activity) {
            injectSignUpActivity(activity);
        }

        /**
         * Delegates to injectLiveActivity2, which sets five members.
         */
        @Override
        public void injectLiveActivity(LiveActivity activity) {
            injectLiveActivity2(activity);
        }

        /**
         * Delegates to injectCastActivity2.
         */
        @Override
        public void inject(CastActivity activity) {
            injectCastActivity2(activity);
        }

        @Override
        public void injectDiscoveryActivity(DiscoveryActivity activity) {
            injectDiscoveryActivity2(activity);
        }

        @Override
        public void inject(AccountLinkedActivity activity) {
            injectAccountLinkedActivity(activity);
        }

        @Override
        public void inject(PurchaseActivity activity) {
            injectPurchaseActivity(activity);
        }

        @Override
        public void injectNotificationsActivity(NotificationsActivity activity) {
            injectNotificationsActivity2(activity);
        }

        /**
         * The activities in this run have nothing injected here; their injection calls return
         * without touching the instance.
         */
        @Override
        public void inject(PasswordActivity activity) {}

        /**
         * No members are set for the total sign-up activity.
         */
        @Override
        public void injectTotalSignUpActivity(TotalSignUpActivity activity) {}

        @Override
        public void injectSearch(SearchActivity activity) {}

        @Override
        public void injectOpenSource(OpenSourceActivity activity) {}

        @Override
        public void injectLaboratory(LaboratoryActivity activity) {}

        @Override
        public void injectLikeListActivity(LikeListActivity activity) {}

        @Override
        public void inject(MySubscriptionActivity activity) {}

        @Override
        public void injectExternalWebViewActivity(ExternalWebViewActivity activity) {}

        @Override
        public void injectRequestPermissionActivity(co.elvovik.RequestPermissionActivity activity) {}

        @Override
        public void injectGiftCodeActivity(GiftCodeActivity activity) {}

        @Override
        public void injectDefaultWebViewActivity(DefaultWebViewActivity activity) {}

        @Override
        public void inject(MobilePhoneLoginActivity activity) {}

        @Override
        public void injectEditCastActivity(EditCastActivity activity) {}

        @Override
        public void injectAddContentsActivity(AddContentsActivity activity) {}

        @Override
        public void injectSubscriptionWebViewActivity(SubscriptionWebViewActivity activity) {}

        @Override
        public void injectRegisterActivity(QuickMessageRegisterActivity activity) {}

        /**
         * No members are set for the login activity; its fragments are injected through the
         * fragment component instead.
         */
        @Override
        public void inject(LoginActivity activity) {}

        @Override
        public void injectWebInfo(WebInfoActivity activity) {}

        @Override
        public void injectProfileActivity(ProfileActivity activity) {}

        @Override
        public void injectProfilePictureActivity(ProfilePictureActivity activity) {}

        @Override
        public void injectTasteSettingActivity(TasteSettingActivity activity) {}

        @Override
        public void inject(EmailLoginActivity activity) {}

        @Override
        public void injectHashtagActivity(HashtagActivity activity) {}

        @Override
        public void injectActivity(AccountSettingActivity activity) {}

        @Override
        public void inject(AddLiveActivity activity) {}

        @Override
        public void injectNationSelect(NationSelectActivity activity) {}

        @Override
        public void inject(EmailResetActivity activity) {}

        @Override
        public void injectTabActivity(TabActivity activity) {}

        @Override
        public void injectSignUpProfileActivity(SignUpProfileActivity activity) {}

        @Override
        public void injectHashtagInfoListActivity(HashtagInfoListActivity activity) {}

        @Override
        public void injectUserDiscoveryActivity(UserDiscoveryActivity activity) {}

    /**
     * Delegates to the largest injector in this component.
     */
    @Override
    public void injectMainActivity(co.elvovik.MainActivity instance) {
      injectMainActivity2(instance);
    }

    @Override
    public void inject(co.elvovik.aboutme.AboutMeActivity instance) {
      injectAboutMeActivity(instance);
    }

    /**
     * Sets only the settings member on the deep-link activity.
     */
    @Override
    public void inject(co.elvovik.analytics.deeplink.DeepLinkActivity instance) {
      injectDeepLinkActivity2(instance);
    }

    @Override
    public void inject(co.elvovik.cast.CastSingleActivity instance) {
      injectCastSingleActivity2(instance);
    }

    @Override
    public void inject(co.elvovik.live.LiveSettingsActivity instance) {
      injectLiveSettingsActivity(instance);
    }

    @Override
    public void injectAddManagerActivity(co.elvovik.live.manager.AddManagerActivity instance) {
      injectAddManagerActivity2(instance);
    }

    @Override
    public void injectOptimizeSettingsActivity(co.elvovik.live.view.optimize.OptimizeSettingsActivity instance) {
      injectOptimizeSettingsActivity2(instance);
    }

    @Override
    public void inject(co.elvovik.login.apple.AppleCertificationWebActivity instance) {
      injectAppleCertificationWebActivity2(instance);
    }

    @Override
    public void injectAddEditDjPostActivity(co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivity instance) {
      injectAddEditDjPostActivity2(instance);
    }

    @Override
    public void injectPostDetailsActivity(co.elvovik.profile.board.dj.posts.details.PostDetailsActivity instance) {
      injectPostDetailsActivity2(instance);
    }

    @Override
    public void injectAddEditFanPostActivity(co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivity instance) {
      injectAddEditFanPostActivity2(instance);
    }

    @Override
    public void injectProfileEdit(co.elvovik.profile.edit.ProfileEditActivity instance) {
      injectProfileEditActivity(instance);
    }

    @Override
    public void injectAddVoiceProfile(co.elvovik.profile.voice.AddVoiceProfileActivity instance) {
      injectAddVoiceProfileActivity2(instance);
    }

    @Override
    public void injectSettings(co.elvovik.settings.SettingsActivity instance) {
      injectSettingsActivity(instance);
    }

    @Override
    public void injectTestLab(co.elvovik.settings.TestLabActivity instance) {
      injectTestLabActivity(instance);
    }

    @Override
    public void injectActivity(co.elvovik.settings.alarm.AlarmSettingsActivity instance) {
      injectAlarmSettingsActivity2(instance);
    }

    @Override
    public void injectActivity(co.elvovik.settings.alarm.following.FollowingAlarmSettingsActivity instance) {
      injectFollowingAlarmSettingsActivity2(instance);
    }

    @Override
    public void injectActivity(co.elvovik.settings.alarm.marketing.MarketingAlarmActivity instance) {
      injectMarketingAlarmActivity(instance);
    }

    @Override
    public void injectActivity(co.elvovik.settings.alarm.reply.ReplyAlarmSettingsActivity instance) {
      injectReplyAlarmSettingsActivity(instance);
    }

    @Override
    public void injectActivity(co.elvovik.settings.badge.BadgeRequestActivity instance) {
      injectBadgeRequestActivity2(instance);
    }

    @Override
    public void injectAskQuestions(co.elvovik.settings.faq.AskQuestionsActivity instance) {
      injectAskQuestionsActivity2(instance);
    }

    @Override
    public void injectNotice(co.elvovik.settings.notice.NoticeActivity instance) {
      injectNoticeActivity(instance);
    }

    @Override
    public void injectSubSettings(co.elvovik.settings.sub.SubSettingsActivity instance) {
      injectSubSettingsActivity(instance);
    }

    @Override
    public void injectParentAgreement(co.elvovik.signup.agreement.ParentAgreementActivity instance) {
      injectParentAgreementActivity(instance);
    }

    @Override
    public void injectExchangeWebActivity(co.elvovik.store.ExchangeWebActivity instance) {
      injectExchangeWebActivity2(instance);
    }

    @Override
    public void inject(co.elvovik.store.itemstore.ItemStoreActivity instance) {
      injectItemStoreActivity2(instance);
    }

    @Override
    public void inject(co.elvovik.subscribe.view.SubsDetailActivity instance) {
      injectSubsDetailActivity(instance);
    }

    @Override
    public void inject(co.elvovik.talk.TalkSingleActivity instance) {
      injectTalkSingleActivity(instance);
    }

    @Override
    public void injectCertificationActivity(co.elvovik.user.CertificationActivity instance) {
      injectCertificationActivity2(instance);
    }

    @Override
    public void injectUserNoticeEditActivity(co.elvovik.user.UserNoticeEditActivity instance) {
      injectUserNoticeEditActivity2(instance);
    }

    @Override
    public void injectBlockUsersActivity(co.elvovik.user.blockusers.BlockUsersActivity instance) {
      injectBlockUsersActivity2(instance);
    }

    @Override
    public void injectFanSelectActivity(co.elvovik.user.fanselect.FanSelectActivity instance) {
      injectFanSelectActivity2(instance);
    }

    @Override
    public void injectFollowerSearchActivity(co.elvovik.user.fanselect.search.FollowerSearchActivity instance) {
      injectFollowerSearchActivity2(instance);
    }

    @Override
    public void injectUserNoticeActivity(co.elvovik.user.notice.UserNoticeActivity instance) {
      injectUserNoticeActivity2(instance);
    }

    @Override
    public void injectScheduleActivity(co.elvovik.user.schedule.ScheduleActivity instance) {
      injectScheduleActivity2(instance);
    }

    @Override
    public void injectRegisterScheduleActivity(co.elvovik.user.schedule.register.RegisterScheduleActivity instance) {
      injectRegisterScheduleActivity2(instance);
    }

    @Override
    public void injectSnsEditActivity(co.elvovik.user.sns.SnsEditActivity instance) {
      injectSnsEditActivity2(instance);
    }

    @Override
    public void injectWalkthroughActivity(co.elvovik.walkthrough.WalkthroughActivity instance) {
      injectWalkthroughActivity2(instance);
    }

    @Override
    public void injectSpoonWebViewActivity(co.elvovik.webview.internal.SpoonWebViewActivity instance) {
      injectSpoonWebViewActivity2(instance);
    }

    @Override
    public void injectCopyrightWebViewActivity(co.elvovik.webview.internal.copyright.CopyrightWebViewActivity instance) {
      injectCopyrightWebViewActivity2(instance);
    }

        /**
         * The activity is not stored. Each pair of fields is set from the same argument, so
         * appComponent equals spoonAppComponent and activityHolder equals
         * activityRetainedComponent.
         */
        private ActivityComponentImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.appComponent = spoonAppComponent;
            this.activityHolder = activityRetainedComponent;
        }

    /**
     * A new view builder per call, with this activity component as the view's parent.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(spoonAppComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * A new view-model builder per call, rooted at the retained component, so view models outlive
     * this activity component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilderImpl(spoonAppComponent, activityRetainedComponent);
    }

    /**
     * Pairs the view-model key set with a fresh view-model builder. Hilt uses the keys to decide
     * which view models this component creates.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilderImpl(spoonAppComponent, activityRetainedComponent));
    }

    /**
     * The keys of the view models that HiltViewModelFactory may build for this activity, the
     * same class names as the keys of ViewModelCImpl.getHiltViewModelMap().
     */
    @Override
    public java.util.Set<String> getViewModelKeys() {
      // The expected size of 39 matches the 39 entries in the view model map. ImmutableSet drops a
      // duplicate silently, so a key provider returning an already added name would shrink the set
      // without error. Each name must equal the class-name key in getHiltViewModelMap, or
      // requesting that view model fails.
      return ImmutableSet.<String>builderWithExpectedSize(39)
          .add(co.elvovik.settings.account.AccountViewModelKeyProvider.viewModelKey())
          .add(co.elvovik.live.guide.ActionGuideViewModelKey.key())
          .add(co.elvovik.cast.addedit.AddCastViewModelKey.key())
          .add(co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModelKeyProvider.getViewModelKey())
          .add(co.elvovik.live.addedit.AddLiveViewModelKey.key())
          .add("co.elvovik.talk.addedit.AddTalkViewModel")
          .add(co.elvovik.ui.cast.CastFollowingViewModelKey.viewModelKey())
          .add("co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel")
          .add(co.elvovik.ui.cast.CastListViewModelKey.viewModelKey())
          .add("co.elvovik.cast.bottomsheet.CastPlaylistViewModel")
          .add("co.elvovik.cast.reply.CastReplyViewModel")
          .add("co.elvovik.cast.signature.CastSignatureViewModel")
          .add("co.elvovik.ui.cast.storage.detail.CastStorageDetailViewModel")
          .add("co.elvovik.ui.cast.storage.list.CastStorageListViewModel")
          .add("co.elvovik.ui.cast.storage.CastStorageViewModel")
          .add(co.elvovik.cast.CastViewModelKey.viewModelKey())
          .add("co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel")
          .add(fanlist.FansViewModelNameProvider.name())
          .add("co.elvovik.hashtag.presenter.HashtagInfoListViewModel")
          .add("co.elvovik.store.ui.item.ItemContainerViewModel")
          .add(co.elvovik.settings.laboratory.LaboratoryViewModelKeyProvider.viewModelKey())
          .add(co.elvovik.live.like.LikeProgressViewModelKey.provide())
          .add("co.elvovik.home.live.event.LiveEventViewModel")
          .add("co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel")
          .add(co.elvovik.home.live.detail.LiveDetailViewModelNameProvider.resolveViewModelName())
          .add("co.elvovik.live.report.LiveReportViewModel")
          .add(co.elvovik.live.LiveViewModelKeyProvider.keyName())
          .add("co.elvovik.ui.cast.storage.MyCastStorageViewModel")
          .add(co.elvovik.profile.board.dj.posts.details.PostDetailsViewModelKeyProvider.getViewModelKey())
          .add(co.elvovik.home.profile.view.ProfileViewModelKeyProvider.keyName())
          .add("co.elvovik.ui.rank.detail.RankDetailViewModel")
          .add(app.ranking.RankViewModelNameProvider.name())
          .add("co.elvovik.view.profile.signaturecast.SignatureCastViewModel")
          .add("co.elvovik.ui.talk.TalkFeedViewModel")
          .add(co.elvovik.talk.TalkViewModelKey.viewModelKey())
          .add("co.elvovik.ui.talk.TalkerViewModel")
          .add(co.elvovik.discovery.user.UserDiscoveryViewModelKey.key())
          .add("co.elvovik.user.UserProfileViewModel")
          .add("co.elvovik.live.youtube.videolist.YoutubeViewModel")
          .build();
    }

    /**
     * Gives NoticeActivity a new NoticeUsecase over the cached notice repository (id 27), plus
     * schedulers and a disposable container taken from the module.
     */
    private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
      NoticeMembersInjector.injectCallbacks(instance, createMessageUseCase());
      NoticeMembersInjector.injectFeatures(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      NoticeMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Sets ten members. Four of them are built new here: a NoticeUsecase, a RouletteAdUseCase, and
     * a RewardAdPresenter that itself builds a RewardAdLimiter. The rest are shared objects read
     * through alias fields.
     */
    private NotificationsActivity injectNotificationsActivity2(NotificationsActivity instance) {
      NotificationsActivity_MembersInjector.injectEventBus(instance, (app.events.EventBus) appComponent.locationProvider.get());
      NotificationsActivity_MembersInjector.injectFeatureFlags(instance, (ServerConfig2) appComponent.apiProvider2.get());
      NotificationsActivity_MembersInjector.injectGateway(instance, createMessageUseCase());
      NotificationsActivity_MembersInjector.injectPreferences(instance, createNotificationUseCase());
      NotificationsActivity_MembersInjector.injectDataStore(instance, (AuthManager) appComponent.playlistProvider.get());
      NotificationsActivity_MembersInjector.injectSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      NotificationsActivity_MembersInjector.injectRepository(instance, (ServerUrls) appComponent.audioPlayerDaoProvider.get());
      NotificationsActivity_MembersInjector.injectLogger(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      NotificationsActivity_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      NotificationsActivity_MembersInjector.injectNavigator(instance, createNotificationListener());
      return instance;
    }

    /**
     * The LiveInteractor is built fresh and combines the auth manager, live repository, log
     * tracker and chat manager.
     */
    private OptimizeSettingsActivity injectOptimizeSettingsActivity2(
        OptimizeSettingsActivity instance) {
      OptimizeSettingsInjector.injectLiveUsecase(instance, createLiveChatUseCase());
      OptimizeSettingsInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      OptimizeSettingsInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Only two members, both app-wide: the cached AuthManager and ServerUrls, which is fetched
     * from the module per injection.
     */
    private ParentAgreementActivity injectParentAgreementActivity(
        ParentAgreementActivity instance) {
      ParentAgreementMembersInjector.injectPolicy(instance, (AuthManager) appComponent.playlistProvider.get());
      ParentAgreementMembersInjector.injectConfig(instance, (ServerUrls) appComponent.audioPlayerDaoProvider.get());
      return instance;
    }

    /**
     * Thirteen members. Several use cases build further ones: createPostListUseCase creates its
     * own SubscriptionUpdater and FollowUsecase, and createPostUseCase another
     * SubscriptionUpdater, so no two members share a use-case object.
     */
    private PostDetailsActivity injectPostDetailsActivity2(PostDetailsActivity instance) {
      PostDetailsActivityMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      PostDetailsActivityMembersInjector.injectPostLoader(instance, createPostCountUseCase());
      PostDetailsActivityMembersInjector.injectPostSaver(instance, createPostEditUseCase());
      PostDetailsActivityMembersInjector.injectShareManager(instance, createPostUploadUseCase());
      PostDetailsActivityMembersInjector.injectLikeUseCase(instance, createRecordUseCase());
      PostDetailsActivityMembersInjector.injectPostCommentUseCase(instance, createPostListUseCase());
      PostDetailsActivityMembersInjector.injectFeedActions(instance, createFeedUseCase());
      PostDetailsActivityMembersInjector.injectCommentLoader(instance, createPostUseCase());
      PostDetailsActivityMembersInjector.injectProfileUseCase(instance, createDjRepository());
      PostDetailsActivityMembersInjector.injectAppSettings(instance, (AppSettings) appComponent.settingsStore.get());
      PostDetailsActivityMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      PostDetailsActivityMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      PostDetailsActivityMembersInjector.injectEventBus(instance, (app.events.EventBus) appComponent.locationProvider.get());
      return instance;
    }

    /**
     * Twelve members. Two of them are fresh use cases, a MarketingAgreementUseCase and a
     * LiveInteractor; the S3 uploader and the analytics object come from module calls.
     */
    private ProfileEditActivity injectProfileEditActivity(ProfileEditActivity instance) {
      ProfileEditMembersInjector.injectRxEventBus(instance, (app.events.EventBus) appComponent.locationProvider.get());
      ProfileEditMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      ProfileEditMembersInjector.injectSLogTracker(instance, (AppLogTracker) appComponent.authTokenProvider.get());
      ProfileEditMembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      ProfileEditMembersInjector.injectUpdateMarketingTools(instance, createFollowingAlarmUsecase());
      ProfileEditMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ProfileEditMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      ProfileEditMembersInjector.injectLiveUsecase(instance, createLiveChatUseCase());
      ProfileEditMembersInjector.injectCommonSettings(instance, (AppSettings) appComponent.settingsStore.get());
      ProfileEditMembersInjector.injectLocal(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      ProfileEditMembersInjector.injectContentsRepo(instance, (FileUploadRepository) appComponent.audioRouter.get());
      ProfileEditMembersInjector.injectS3Uploader(instance, ProvideS3UploaderProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Six members, all shared objects or module calls; no use case is built.
     */
    private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
      PurchaseActivityMembersInjector.injectAnalytics(instance, (ServerConfig2) appComponent.apiProvider2.get());
      PurchaseActivityMembersInjector.injectPriceFormatter(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      PurchaseActivityMembersInjector.injectBillingHelper(instance, (AppLogTracker) appComponent.authTokenProvider.get());
      PurchaseActivityMembersInjector.injectRepository(instance, (AuthManager) appComponent.playlistProvider.get());
      PurchaseActivityMembersInjector.injectSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      PurchaseActivityMembersInjector.injectPreferences(instance, (ServerUrls) appComponent.audioPlayerDaoProvider.get());
      return instance;
    }

    /**
     * Four members: the shared auth manager and server config, plus schedulers and disposables
     * from the module.
     */
    private RegisterScheduleActivity injectRegisterScheduleActivity2(
        RegisterScheduleActivity instance) {
      RegisterScheduleActivity_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      RegisterScheduleActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      RegisterScheduleActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      RegisterScheduleActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Reads SettingsPrefs through the settingsManager alias, which is the id 16 cache.
     */
    private ReplyAlarmSettingsActivity injectReplyAlarmSettingsActivity(
        ReplyAlarmSettingsActivity instance) {
      ReplyAlarmMembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      ReplyAlarmMembersInjector.injectSpoonSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      ReplyAlarmMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ReplyAlarmMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * App settings come through the uncached id 59 alias, so each injection asks the module.
     */
    private ScheduleActivity injectScheduleActivity2(ScheduleActivity instance) {
      ScheduleActivity_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      ScheduleActivity_MembersInjector.injectCommonSettings(instance, (AppSettings) appComponent.settingsStore.get());
      ScheduleActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      ScheduleActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ScheduleActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Ten members. ExperimentManager reads app settings (id 59) and the cached experiment
     * repository, and UserRelationRepository combines the user repository, auth manager and server
     * config.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsMembersInjector.injectRxEventBus(instance, (app.events.EventBus) appComponent.locationProvider.get());
      SettingsMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      SettingsMembersInjector.injectExperiments(instance, createPreferenceUseCase());
      SettingsMembersInjector.injectSLogTracker(instance, (AppLogTracker) appComponent.authTokenProvider.get());
      SettingsMembersInjector.injectSpoonServerService(instance, (SpoonServerService) appComponent.spoonServerServiceProvider.get());
      SettingsMembersInjector.injectUserUseCase(instance, createBadgeUsecase());
      SettingsMembersInjector.injectSpoonSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      SettingsMembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      SettingsMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SettingsMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Six members. The S3 uploader, schedulers and disposables are each a separate module call.
     */
    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpMembersInjector.injectOptions(instance, (app.events.EventBus) appComponent.locationProvider.get());
      SignUpMembersInjector.injectPresenter(instance, (AuthManager) appComponent.playlistProvider.get());
      SignUpMembersInjector.injectSession(instance, (ServerConfig2) appComponent.apiProvider2.get());
      SignUpMembersInjector.injectS3Uploader(instance, ProvideS3UploaderProvider.provide(appComponent.appModule));
      SignUpMembersInjector.injectTracker(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SignUpMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * SnsLinksUseCase wraps the shared profile repository and a settings object from the module.
     */
    private SnsEditActivity injectSnsEditActivity2(SnsEditActivity instance) {
      SnsEditActivity_MembersInjector.injectSnsUseCase(instance, createVoiceProfileUsecase());
      SnsEditActivity_MembersInjector.injectRxScheduler(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SnsEditActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      SnsEditActivity_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      return instance;
    }

    private SpoonWebViewActivity injectSpoonWebViewActivity2(SpoonWebViewActivity instance) {
      SpoonWebViewActivityMembersInjector.injectSessionProvider(instance, (AuthManager) appComponent.playlistProvider.get());
      return instance;
    }

    /**
     * Only the server config is set.
     */
    private SubSettingsActivity injectSubSettingsActivity(SubSettingsActivity instance) {
      SubSettingsMembersInjector.injectSession(instance, (ServerConfig2) appComponent.apiProvider2.get());
      return instance;
    }

    /**
     * Server config plus module schedulers and disposables.
     */
    private SubsDetailActivity injectSubsDetailActivity(SubsDetailActivity instance) {
      SubsDetailActivityMembersInjector.injectTracker(instance, (ServerConfig2) appComponent.apiProvider2.get());
      SubsDetailActivityMembersInjector.injectHelper(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SubsDetailActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Seven members, all shared objects or module calls.
     */
    private TalkSingleActivity injectTalkSingleActivity(TalkSingleActivity instance) {
      TalkSingleActivityMembersInjector.injectImageLoader(instance, (app.events.EventBus) appComponent.locationProvider.get());
      TalkSingleActivityMembersInjector.injectSpoonServerService(instance, (SpoonServerService) appComponent.spoonServerServiceProvider.get());
      TalkSingleActivityMembersInjector.injectViewModelFactory(instance, (AuthManager) appComponent.playlistProvider.get());
      TalkSingleActivityMembersInjector.injectEventBus(instance, (ServerConfig2) appComponent.apiProvider2.get());
      TalkSingleActivityMembersInjector.injectAnalytics(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      TalkSingleActivityMembersInjector.injectCompositeDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      TalkSingleActivityMembersInjector.injectSpoonServerRepo(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * The A/B test manager comes through the uncached id 60 alias, so it is fetched from the
     * module for this injection.
     */
    private TestLabActivity injectTestLabActivity(TestLabActivity instance) {
      TestLabMembersInjector.injectAbTestManager(instance, (AbTestManager) appComponent.settingsStoreProvider.get());
      return instance;
    }

    /**
     * Four members; no use cases are built.
     */
    private UserNoticeActivity injectUserNoticeActivity2(UserNoticeActivity instance) {
      UserNoticeActivity_MembersInjector.injectRxEventBus(instance, (app.events.EventBus) appComponent.locationProvider.get());
      UserNoticeActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      UserNoticeActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      UserNoticeActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Five members, including SettingsPrefs from the id 16 cache.
     */
    private UserNoticeEditActivity injectUserNoticeEditActivity2(UserNoticeEditActivity instance) {
      UserNoticeEditActivity_MembersInjector.injectRxEventBus(instance, (app.events.EventBus) appComponent.locationProvider.get());
      UserNoticeEditActivity_MembersInjector.injectSpoonSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      UserNoticeEditActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      UserNoticeEditActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      UserNoticeEditActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Only a disposable container from the module is set.
     */
    private WalkthroughActivity injectWalkthroughActivity2(WalkthroughActivity instance) {
      WalkthroughActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * DescriptionUpdater wraps the shared profile repository; the schedulers and disposables come
     * from the module.
     */
    private AboutMeActivity injectAboutMeActivity(AboutMeActivity instance) {
      AboutMeActivityMembersInjector.injectViewModelFactory(instance, createAlarmUsecase());
      AboutMeActivityMembersInjector.injectFeatureFlags(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AboutMeActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Auth manager plus three module-provided objects.
     */
    private AccountLinkedActivity injectAccountLinkedActivity(AccountLinkedActivity instance) {
      AccountLinkedActivityMembersInjector.injectLoginRepository(instance, (AuthManager) appComponent.playlistProvider.get());
      AccountLinkedActivityMembersInjector.injectTokenStore(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      AccountLinkedActivityMembersInjector.injectRouter(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AccountLinkedActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * SavePostUseCase is built fresh with its own FollowUsecase inside.
     */
    private AddEditDjPostActivity injectAddEditDjPostActivity2(AddEditDjPostActivity instance) {
      AddEditDjPostActivityMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      AddEditDjPostActivityMembersInjector.injectSavePost(instance, createPostEditUseCase());
      AddEditDjPostActivityMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AddEditDjPostActivityMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * The same use-case construction as the DJ post activity, plus the id 57 event bus.
     */
    private AddEditFanPostActivity injectAddEditFanPostActivity2(AddEditFanPostActivity instance) {
      AddEditFanPostActivityMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      AddEditFanPostActivityMembersInjector.injectSavePost(instance, createPostEditUseCase());
      AddEditFanPostActivityMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AddEditFanPostActivityMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      AddEditFanPostActivityMembersInjector.injectRxEventBus(instance, (app.events.EventBus) appComponent.locationProvider.get());
      return instance;
    }

    /**
     * The SubscriptionUpdater is built fresh from the auth manager and server config.
     */
    private AddManagerActivity injectAddManagerActivity2(AddManagerActivity instance) {
      AddManagerInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      AddManagerInjector.injectServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      AddManagerInjector.injectUpdateSubscribeInfo(instance, createFeedUseCase2());
      AddManagerInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AddManagerInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

        /**
         * The module objects are obtained through newInstance rather than provide; the other
         * values come from cached aliases.
         */
        private LiveActivity injectLiveActivity2(LiveActivity activity) {
            LiveActivityMembersInjector.injectAuthManager(activity, appComponent.authManager.get());
            LiveActivityMembersInjector.injectRxSchedulers(activity, ProvideRxBusProvider.newInstance(appComponent.appModule));
            LiveActivityMembersInjector.injectDisposable(activity, ProvideDisposablesProvider.newInstance(appComponent.appModule));
            LiveActivityMembersInjector.injectLocal(activity, ProvideAnalyticsProvider.newInstance(appComponent.appModule));
            LiveActivityMembersInjector.injectChatManager(activity, appComponent.chatClient.get());
            return activity;
        }

        /**
         * Only the shared ChatManager is set.
         */
        private LiveSettingsActivity injectLiveSettingsActivity(LiveSettingsActivity activity) {
            LiveSettingsActivityMembersInjector.injectChatMgr(activity, appComponent.chatClient.get());
            return activity;
        }

        /**
         * Sets 31 members. About half are fresh use cases, so one injection builds many objects,
         * though every repository behind them is a cached app-wide instance.
         */
        private MainActivity injectMainActivity2(MainActivity activity) {
            MainActivityMembersInjector.injectPushService(activity, appComponent.uiEventBus.get());
            MainActivityMembersInjector.injectEventBus(activity, createSubscriptionUseCase());
            MainActivityMembersInjector.injectImageLoader(activity, appComponent.authManager.get());
            MainActivityMembersInjector.injectPurchaseManager(activity, appComponent.appLogTracker.get());
            MainActivityMembersInjector.injectPreferenceStore(activity, appComponent.settingsPrefs.get());
            MainActivityMembersInjector.injectLogger(activity, ProvideAnalyticsProvider.newInstance(appComponent.appModule));
            MainActivityMembersInjector.injectSessionManager(activity, appComponent.storeRepository.get());
            MainActivityMembersInjector.injectWebBridge(activity, ProvideRxBusProvider.newInstance(appComponent.appModule));
            MainActivityMembersInjector.injectDisposables(activity, ProvideDisposablesProvider.newInstance(appComponent.appModule));
            MainActivityMembersInjector.injectMenuHelper(activity, appComponent.appSettings.get());
            MainActivityMembersInjector.injectZone(activity, createFollowingAlarmUsecase());
            MainActivityMembersInjector.injectChatClient(activity, appComponent.chatClient.get());
      // From here on the members are read through spoonAppComponent rather than appComponent; both
      // fields hold the same component.
      co.elvovik.MainActivityMembersInjector.injectBillingClient(activity, ProvideNetworkApiProvider.provide(spoonAppComponent.appModule));
      co.elvovik.MainActivityMembersInjector.injectAdManager(activity, createBadgeUsecase());
      co.elvovik.MainActivityMembersInjector.injectTimer(activity, AbTestManagerProvider.provide(spoonAppComponent.appModule));
      co.elvovik.MainActivityMembersInjector.injectAnalyticsTracker(activity, createNotificationUseCase());
      co.elvovik.MainActivityMembersInjector.injectDeeplinkHandler(activity, ProvideDeeplinkProvider.provide(spoonAppComponent.appModule));
      co.elvovik.MainActivityMembersInjector.injectRouter(activity, createPaymentUseCase());
      co.elvovik.MainActivityMembersInjector.injectSocketClient(activity, createAuthUseCase());
      co.elvovik.MainActivityMembersInjector.injectPlayerController(activity, createLiveUseCase());
      co.elvovik.MainActivityMembersInjector.injectNavigator(activity, createSubscriptionCountUseCase());
      co.elvovik.MainActivityMembersInjector.injectUserRepository(activity, createProfileUseCase());
      co.elvovik.MainActivityMembersInjector.injectCacheStore(activity, createMessageUseCase());
      co.elvovik.MainActivityMembersInjector.injectAccountSession(activity, createPostUploadUseCase());
      co.elvovik.MainActivityMembersInjector.injectFeatureFlags(activity, createChatRepository());
      co.elvovik.MainActivityMembersInjector.injectConfig(activity, createLiveChatUseCase());
      co.elvovik.MainActivityMembersInjector.injectNetworkClient(activity, ProvideNetworkClientProvider.provide(spoonAppComponent.appModule));
      // The notice DAO is a direct module call on the shared database, made once per injection.
      co.elvovik.MainActivityMembersInjector.injectPermissionHelper(activity, spoonAppComponent.createNoticeDao());
      co.elvovik.MainActivityMembersInjector.injectDialogManager(activity, createNotificationListener());
      co.elvovik.MainActivityMembersInjector.injectVoiceRecorder(activity, createRoomRepository());
      co.elvovik.MainActivityMembersInjector.injectHandler(activity, ProvideTimerProvider.provide(spoonAppComponent.appModule));
            return activity;
        }

        /**
         * MarketingAgreementUseCase is built fresh and wraps the cached service agreement
         * repository.
         */
        private MarketingAlarmActivity injectMarketingAlarmActivity(MarketingAlarmActivity activity) {
            MarketingAlarmMembersInjector.injectAuthManager(activity, appComponent.authManager.get());
            MarketingAlarmMembersInjector.injectSpoonSettings(activity, appComponent.settingsPrefs.get());
            MarketingAlarmMembersInjector.injectLocal(activity, ProvideAnalyticsProvider.newInstance(appComponent.appModule));
            MarketingAlarmMembersInjector.injectRxSchedulers(activity, ProvideRxBusProvider.newInstance(appComponent.appModule));
            MarketingAlarmMembersInjector.injectDisposable(activity, ProvideDisposablesProvider.newInstance(appComponent.appModule));
      co.elvovik.settings.alarm.marketing.MarketingAlarmMembersInjector.injectUpdateMarketingTools(activity, createFollowingAlarmUsecase());
            return activity;
        }

    /**
     * Only the id 16 SettingsPrefs is set.
     */
    private co.elvovik.analytics.deeplink.DeepLinkActivity injectDeepLinkActivity2(co.elvovik.analytics.deeplink.DeepLinkActivity instance) {
      co.elvovik.analytics.deeplink.DeepLinkActivityMembersInjector.injectSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      return instance;
    }

    /**
     * Eight members. FollowUsecase and CastLoader are built fresh; the server config is the cached
     * id 9.
     */
    private co.elvovik.cast.CastActivity injectCastActivity2(co.elvovik.cast.CastActivity instance) {
      co.elvovik.cast.CastActivityMembersInjector.injectSessionManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.cast.CastActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastActivityMembersInjector.injectRouter(instance, createAccountUseCase());
      co.elvovik.cast.CastActivityMembersInjector.injectEventBus(instance, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastActivityMembersInjector.injectAnalytics(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastActivityMembersInjector.injectFeatureFlags(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastActivityMembersInjector.injectLogger(instance, createServerRepository());
      co.elvovik.cast.CastActivityMembersInjector.injectStateStore(instance, spoonAppComponent.serverConfigProvider.get());
      return instance;
    }

    /**
     * Like CastActivity but with five members.
     */
    private co.elvovik.cast.CastSingleActivity injectCastSingleActivity2(co.elvovik.cast.CastSingleActivity instance) {
      co.elvovik.cast.CastSingleActivityMembersInjector.injectSessionManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.cast.CastSingleActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastSingleActivityMembersInjector.injectRouter(instance, createAccountUseCase());
      co.elvovik.cast.CastSingleActivityMembersInjector.injectFeatureFlags(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastSingleActivityMembersInjector.injectStateStore(instance, spoonAppComponent.serverConfigProvider.get());
      return instance;
    }

    /**
     * Two discovery use cases are built, each over the cached live repository with its own module
     * schedulers and disposables.
     */
    private co.elvovik.discovery.contents.DiscoveryActivity injectDiscoveryActivity2(co.elvovik.discovery.contents.DiscoveryActivity instance) {
      co.elvovik.discovery.contents.DiscoveryActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.discovery.contents.DiscoveryActivityMembersInjector.injectHelper(instance, createStreamUseCase());
      co.elvovik.discovery.contents.DiscoveryActivityMembersInjector.injectSecondaryHelper(instance, createRoomUseCase());
      co.elvovik.discovery.contents.DiscoveryActivityMembersInjector.injectEventBus(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Only the network API object from the module is set.
     */
    private co.elvovik.login.apple.AppleCertificationWebActivity injectAppleCertificationWebActivity2(co.elvovik.login.apple.AppleCertificationWebActivity instance) {
      co.elvovik.login.apple.AppleCertificationWebActivityMembersInjector.injectWebFactory(instance, ProvideNetworkApiProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Three voice profile use cases each wrap the shared profile repository. The
     * VoiceProfileUpdater also takes the upload repository, and the VoiceRecorder is a new plain
     * object per injection.
     */
    private co.elvovik.profile.voice.AddVoiceProfileActivity injectAddVoiceProfileActivity2(co.elvovik.profile.voice.AddVoiceProfileActivity instance) {
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectGetVoiceProfile(instance, createFanRepository());
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectSaveVoiceProfile(instance, createFanPostUseCase());
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectDeleteVoiceProfile(instance, createUserUseCase());
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.profile.voice.AddVoiceProfileMembersInjector.injectVoiceRecorder(instance, voiceRecorder());
      return instance;
    }

    /**
     * Six members, including a fresh MarketingAgreementUseCase.
     */
    private co.elvovik.settings.alarm.AlarmSettingsActivity injectAlarmSettingsActivity2(co.elvovik.settings.alarm.AlarmSettingsActivity instance) {
      co.elvovik.settings.alarm.AlarmSettingsMembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.settings.alarm.AlarmSettingsMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.settings.alarm.AlarmSettingsMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.settings.alarm.AlarmSettingsMembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.settings.alarm.AlarmSettingsMembersInjector.injectSpoonSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      co.elvovik.settings.alarm.AlarmSettingsMembersInjector.injectUpdateMarketingTools(instance, createFollowingAlarmUsecase());
      return instance;
    }

    /**
     * Four members; there is no auth manager here, unlike the main alarm settings screen.
     */
    private co.elvovik.settings.alarm.following.FollowingAlarmSettingsActivity injectFollowingAlarmSettingsActivity2(co.elvovik.settings.alarm.following.FollowingAlarmSettingsActivity instance) {
      co.elvovik.settings.alarm.following.FollowingAlarmSettingsMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.settings.alarm.following.FollowingAlarmSettingsMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.settings.alarm.following.FollowingAlarmSettingsMembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.settings.alarm.following.FollowingAlarmSettingsMembersInjector.injectSpoonSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      return instance;
    }

    /**
     * Four members read from shared providers and the module.
     */
    private co.elvovik.settings.badge.BadgeRequestActivity injectBadgeRequestActivity2(co.elvovik.settings.badge.BadgeRequestActivity instance) {
      co.elvovik.settings.badge.BadgeRequestMembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.settings.badge.BadgeRequestMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.settings.badge.BadgeRequestMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.settings.badge.BadgeRequestMembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      return instance;
    }

    /**
     * Server config plus module disposables and schedulers.
     */
    private co.elvovik.settings.faq.AskQuestionsActivity injectAskQuestionsActivity2(co.elvovik.settings.faq.AskQuestionsActivity instance) {
      co.elvovik.settings.faq.AskQuestionsMembersInjector.injectSession(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.settings.faq.AskQuestionsMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.settings.faq.AskQuestionsMembersInjector.injectRcHelper(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Auth manager, server config and two module objects.
     */
    private co.elvovik.store.ExchangeWebActivity injectExchangeWebActivity2(co.elvovik.store.ExchangeWebActivity instance) {
      co.elvovik.store.ExchangeWebMembersInjector.injectUserSession(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.store.ExchangeWebMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.store.ExchangeWebMembersInjector.injectRxNetwork(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.store.ExchangeWebMembersInjector.injectPreferences(instance, spoonAppComponent.serverConfigProvider.get());
      return instance;
    }

    /**
     * Three members; the billing-client member receives the module's ProvideImageLoaderProvider
     * result.
     */
    private co.elvovik.store.itemstore.ItemStoreActivity injectItemStoreActivity2(co.elvovik.store.itemstore.ItemStoreActivity instance) {
      co.elvovik.store.itemstore.ItemStoreActivityMembersInjector.injectRepository(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.store.itemstore.ItemStoreActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.store.itemstore.ItemStoreActivityMembersInjector.injectBillingClient(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Seven members, all shared or module-provided.
     */
    private co.elvovik.user.CertificationActivity injectCertificationActivity2(co.elvovik.user.CertificationActivity instance) {
      co.elvovik.user.CertificationActivity_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.user.CertificationActivity_MembersInjector.injectServer(instance, spoonAppComponent.spoonServerServiceProvider.get());
      co.elvovik.user.CertificationActivity_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.user.CertificationActivity_MembersInjector.injectSpoonSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      co.elvovik.user.CertificationActivity_MembersInjector.injectUrlManager(instance, ProvideNetworkApiProvider.provide(spoonAppComponent.appModule));
      co.elvovik.user.CertificationActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.user.CertificationActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Three members, with no auth manager.
     */
    private co.elvovik.user.blockusers.BlockUsersActivity injectBlockUsersActivity2(co.elvovik.user.blockusers.BlockUsersActivity instance) {
      co.elvovik.user.blockusers.BlockUsersActivity_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.user.blockusers.BlockUsersActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.user.blockusers.BlockUsersActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * UserRelationRepository and LiveInteractor are built fresh for this activity.
     */
    private co.elvovik.user.fanselect.FanSelectActivity injectFanSelectActivity2(co.elvovik.user.fanselect.FanSelectActivity instance) {
      co.elvovik.user.fanselect.FanSelectActivity_MembersInjector.injectUserUsecase(instance, createBadgeUsecase());
      co.elvovik.user.fanselect.FanSelectActivity_MembersInjector.injectLiveUsecase(instance, createLiveChatUseCase());
      co.elvovik.user.fanselect.FanSelectActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.user.fanselect.FanSelectActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Four members read from shared providers and the module.
     */
    private co.elvovik.user.fanselect.search.FollowerSearchActivity injectFollowerSearchActivity2(co.elvovik.user.fanselect.search.FollowerSearchActivity instance) {
      co.elvovik.user.fanselect.search.FollowerSearchActivity_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.user.fanselect.search.FollowerSearchActivity_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.user.fanselect.search.FollowerSearchActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.user.fanselect.search.FollowerSearchActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Reuses the SpoonWebView injector, setting the same single session member.
     */
    private co.elvovik.webview.internal.copyright.CopyrightWebViewActivity injectCopyrightWebViewActivity2(co.elvovik.webview.internal.copyright.CopyrightWebViewActivity instance) {
      co.elvovik.webview.internal.SpoonWebViewActivityMembersInjector.injectSessionProvider(instance, spoonAppComponent.authManagerProvider.get());
      return instance;
    }

    /**
     * CastLoader over the cached server service (id 34).
     */
    private CastLoader createServerRepository() {
      return new CastLoader(appComponent.spoonServerServiceProvider.get());
    }

    /**
     * RouletteAdUseCase over the cached RemoteDataSourceImpl (id 62), read through the
     * adCacheProvider alias.
     */
    private RouletteAdUseCase createNotificationUseCase() {
      return new RouletteAdUseCase(appComponent.adCacheProvider.get());
    }

    /**
     * FeedActions takes CastRepository (id 32), TalkRepository (id 37) and ProfileRepositoryImpl
     * (id 15), read via the castRepository2, broadcastManager and castRepository aliases.
     */
    private FeedActions createFeedUseCase() {
      return new FeedActions(appComponent.castRepository2.get(), appComponent.broadcastManager.get(), appComponent.castRepository.get());
    }

    /**
     * VoiceProfileRemover over the id 15 profile repository.
     */
    private VoiceProfileRemover createUserUseCase() {
      return new VoiceProfileRemover(appComponent.castRepository.get());
    }

    /**
     * DmStatusService over the cached DM status repository (id 25).
     */
    private DmStatusService createPaymentUseCase() {
      return new DmStatusService(appComponent.networkClient.get());
    }

    /**
     * FollowUsecase combines the auth manager, the id 15 profile repository and the id 18 user
     * repository; many injectors call this, each getting a new instance.
     */
    private FollowUsecase createAccountUseCase() {
      return new FollowUsecase(appComponent.playlistProvider.get(), appComponent.castRepository.get(), appComponent.liveProvider.get());
    }

    /**
     * SpoonBalanceChecker takes the auth manager and the id 15 repository.
     */
    private SpoonBalanceChecker createAuthUseCase() {
      return new SpoonBalanceChecker(appComponent.playlistProvider.get(), appComponent.castRepository.get());
    }

    /**
     * GetCastStorageUseCase over ids 32, 33 and the auth manager.
     */
    private GetCastStorageUseCase createLiveUseCase() {
      return new GetCastStorageUseCase(appComponent.castRepository2.get(), appComponent.donationStoreProvider.get(), appComponent.playlistProvider.get());
    }

    /**
     * FetchConfig over the cached config repository (id 20).
     */
    private FetchConfig createSubscriptionCountUseCase() {
      return new FetchConfig(appComponent.analyticsTracker.get());
    }

    /**
     * The legacy discovery use case receives its own schedulers, disposables and analytics object
     * from the module.
     */
    private LegacyDiscoveryLiveUsecase createStreamUseCase() {
      return new LegacyDiscoveryLiveUsecase(appComponent.castDataStore.get(), ProvideRxBusProvider.provide(appComponent.appModule), ProvideDisposablesProvider.provide(appComponent.appModule), appComponent.playlistProvider.get(), ProvideAnalyticsProvider.provide(appComponent.appModule));
    }

    /**
     * The same live repository as the legacy variant, without auth or analytics.
     */
    private DiscoveryLiveUsecase createRoomUseCase() {
      return new DiscoveryLiveUsecase(appComponent.castDataStore.get(), ProvideRxBusProvider.provide(appComponent.appModule), ProvideDisposablesProvider.provide(appComponent.appModule));
    }

    /**
     * ExperimentManager over app settings (uncached id 59) and the cached experiment repository
     * (id 38).
     */
    private ExperimentManager createPreferenceUseCase() {
      return new ExperimentManager(appComponent.settingsStore.get(), appComponent.apiProvider.get());
    }

    /**
     * ListenLiveUseCase takes the auth manager, live repository, app settings, ChatManager and a
     * newly requested live DAO.
     */
    private ListenLiveUseCase createProfileUseCase() {
      return new ListenLiveUseCase(appComponent.playlistProvider.get(), appComponent.castDataStore.get(), appComponent.settingsStore.get(), appComponent.chatClient.get(), appComponent.createBlockDao());
    }

    /**
     * NoticeUsecase over the cached notice repository (id 27).
     */
    private NoticeUsecase createMessageUseCase() {
      return new NoticeUsecase(appComponent.liveRepository.get());
    }

    /**
     * CommentLoader, which builds its own SubscriptionUpdater.
     */
    private CommentLoader createPostUseCase() {
      return new CommentLoader(appComponent.castRepository.get(), createFeedUseCase2());
    }

    /**
     * VersionUpdateChecker over the config repository.
     */
    private VersionUpdateChecker createSubscriptionUseCase() {
      return new VersionUpdateChecker(appComponent.analyticsTracker.get());
    }

    /**
     * PostLoader over the id 15 repository.
     */
    private PostLoader createPostCountUseCase() {
      return new PostLoader(appComponent.castRepository.get());
    }

    /**
     * BlockAndLeaveUseCase with the live repository and a live DAO.
     */
    private BlockAndLeaveUseCase createChatRepository() {
      return new BlockAndLeaveUseCase(appComponent.castDataStore.get(), appComponent.createBlockDao());
    }

    /**
     * ShareManager built from a module analytics object and ServerUrls (id 61).
     */
    private ShareManager createPostUploadUseCase() {
      return new ShareManager(ProvideAnalyticsProvider.provide(appComponent.appModule), (ServerUrls) appComponent.audioPlayerDaoProvider.get());
    }

    /**
     * LikeUseCase over the id 15 profile repository and the id 32 cast repository.
     */
    private LikeUseCase createRecordUseCase() {
      return new LikeUseCase(appComponent.castRepository.get(), appComponent.castRepository2.get());
    }

    /**
     * ProfileUseCase over the id 15 repository.
     */
    private ProfileUseCase createDjRepository() {
      return new ProfileUseCase(appComponent.castRepository.get());
    }

    /**
     * RewardAdLimiter over SettingsPrefs (id 16), the auth manager and app settings.
     */
    private RewardAdLimiter createMemberSettingsUseCase() {
      return new RewardAdLimiter(appComponent.settingsManager.get(), appComponent.playlistProvider.get(), appComponent.settingsStore.get());
    }

    /**
     * VoiceProfileFetcher over the id 15 repository.
     */
    private VoiceProfileFetcher createFanRepository() {
      return new VoiceProfileFetcher(appComponent.castRepository.get());
    }

    /**
     * LiveInteractor takes the auth manager, live repository, log tracker and ChatManager; the
     * fragment and view components have their own copies of this method.
     */
    private LiveInteractor createLiveChatUseCase() {
      return new LiveInteractor(appComponent.playlistProvider.get(), appComponent.castDataStore.get(), appComponent.authTokenProvider.get(), appComponent.chatClient.get());
    }

    /**
     * RewardAdPresenter pulls in a new RewardAdLimiter plus the shared reward ad provider,
     * settings, auth manager and log tracker.
     */
    private RewardAdPresenter createNotificationListener() {
      return new RewardAdPresenter(appComponent.adLoaderProvider.get(), createMemberSettingsUseCase(), appComponent.settingsManager.get(), ProvideAnalyticsProvider.provide(appComponent.appModule), appComponent.playlistProvider.get(), appComponent.authTokenProvider.get());
    }

    /**
     * PostCommentUseCase builds a SubscriptionUpdater and a FollowUsecase of its own.
     */
    private PostCommentUseCase createPostListUseCase() {
      return new PostCommentUseCase(appComponent.castRepository.get(), createFeedUseCase2(), createAccountUseCase(), appComponent.playlistProvider.get());
    }

    /**
     * SavePostUseCase takes the auth manager, content resolver, upload repository, profile
     * repository and a new FollowUsecase.
     */
    private SavePostUseCase createPostEditUseCase() {
      return new SavePostUseCase(appComponent.playlistProvider.get(), appComponent.contentResolver.get(), appComponent.audioRouter.get(), appComponent.castRepository.get(), createAccountUseCase());
    }

    /**
     * VoiceProfileUpdater over the profile repository and the upload repository.
     */
    private VoiceProfileUpdater createFanPostUseCase() {
      return new VoiceProfileUpdater(appComponent.castRepository.get(), appComponent.audioRouter.get());
    }

    /**
     * ServiceStopListener over the config repository.
     */
    private ServiceStopListener createRoomRepository() {
      return new ServiceStopListener(appComponent.analyticsTracker.get());
    }

    /**
     * MarketingAgreementUseCase over the cached service agreement repository (id 63) and the auth
     * manager.
     */
    private app.settings.agreement.MarketingAgreementUseCase createFollowingAlarmUsecase() {
      return new app.settings.agreement.MarketingAgreementUseCase(spoonAppComponent.serviceAgreementRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get());
    }

    /**
     * UserRelationRepository over the user repository, auth manager and server config; fragments
     * call it through serviceModule and activityComponent.
     */
    private account.manager.UserRelationRepository createBadgeUsecase() {
      return new account.manager.UserRelationRepository(spoonAppComponent.userRepositoryProvider.get(), spoonAppComponent.authManagerProvider.get(), spoonAppComponent.serverConfigProvider.get());
    }

    /**
     * SubscriptionUpdater over the auth manager and server config.
     */
    private app.userlist.sponsor.SubscriptionUpdater createFeedUseCase2() {
      return new app.userlist.sponsor.SubscriptionUpdater(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.serverConfigProvider.get());
    }

    /**
     * SnsLinksUseCase over the profile repository and module settings.
     */
    private app.userlist.sponsor.SnsLinksUseCase createVoiceProfileUsecase() {
      return new app.userlist.sponsor.SnsLinksUseCase(spoonAppComponent.profileRepositoryImplProvider.get(), ProvideSettingsProvider.provide(spoonAppComponent.appModule));
    }

    /**
     * DescriptionUpdater over the profile repository.
     */
    private app.interaction.DescriptionUpdater createAlarmUsecase() {
      return new app.interaction.DescriptionUpdater(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    /**
     * A plain VoiceRecorder constructed without dependencies, new on each call.
     */
    private co.elvovik.cast.model.VoiceRecorder voiceRecorder() {
      return new co.elvovik.cast.model.VoiceRecorder();
    }
    }

    /**
     * One per fragment instance. It injects fragments and dialogs, reaching app-wide objects
     * through the app component and some use cases through the activity component's create
     * methods. Its own helpers below build new objects per call.
     */
    private static final class FragmentComponentImpl extends FragmentInjectorBase {

        private final FragmentComponentImpl fragmentComponent = this;

        private final SpoonAppComponent spoonAppComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

    /**
     * This field and fragmentComponent both point at this instance.
     */
    private final FragmentComponentImpl fragmentContextProvider = this;

    /**
     * The same component as spoonAppComponent, assigned in one chained statement.
     */
    private final SpoonAppComponent appComponent;

    /**
     * The same object as activityRetainedComponent.
     */
    private final ActivityRetainedComponentImpl activityModule;

    /**
     * The same object as activityComponent; injectors call the activity's create methods through
     * this name.
     */
    private final ActivityComponentImpl serviceModule;

    /**
     * The fragment is not stored, and each chained assignment fills two fields with one argument.
     */
    private FragmentComponentImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.spoonAppComponent = this.appComponent = spoonAppComponent;
      this.activityRetainedComponent = this.activityModule = activityRetainedComponent;
      this.activityComponent = this.serviceModule = activityComponent;
    }

    /**
     * Delegates to the activity component, so fragment view models use the activity's key set and
     * get a new view-model builder per call.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * A new builder per call, with this fragment as the view's parent.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(spoonAppComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }

    @Override
    public void inject(co.elvovik.cast.CastFragment instance) {
      injectCastFragment2(instance);
    }

    @Override
    public void injectEditCastFragment(co.elvovik.cast.addedit.AddCastFragment instance) {
      injectAddCastFragment2(instance);
    }

    @Override
    public void injectGiftCodeFragment(co.elvovik.giftcode.view.GiftCodeInputFragment instance) {
      injectGiftCodeFragment2(instance);
    }

    @Override
    public void injectGiftCodeDialog(co.elvovik.giftcode.view.GiftCodeHistoryFragment instance) {
      injectGiftCodeDialog2(instance);
    }

    @Override
    public void inject(co.elvovik.home.main.view.SearchFragment instance) {
      injectSearchFragment3(instance);
    }

    @Override
    public void injectProfileFragment(co.elvovik.home.profile.view.ProfileFragment instance) {
      injectProfileFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.live.LiveCallFragment instance) {
      injectLiveCallFragment2(instance);
    }

    @Override
    public void injectLiveFragment(co.elvovik.live.LivePopupFragment instance) {
      injectLivePopupFragment2(instance);
    }

    @Override
    public void injectLiveRoom(co.elvovik.live.StaffMessageFragment instance) {
      injectStaffMessageFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.live.addedit.AddLiveFragment instance) {
      injectAddLiveFragment2(instance);
    }

    @Override
    public void injectFragment(co.elvovik.live.quickmessage.QuickMessageRegisterFragment instance) {
      injectQuickMessageRegisterFragment2(instance);
    }

    /**
     * No members are set for this fragment.
     */
    @Override
    public void inject(app.ranking.RankFragment instance) {
    }

    @Override
    public void injectFragment(co.elvovik.login.IntroFragment instance) {
      injectIntroFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.login.new_email.EmailLoginFragment instance) {
      injectEmailLoginFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.login.new_mobile.MobileLoginFragment instance) {
      injectMobileLoginFragment2(instance);
    }

    @Override
    public void injectSignUpProfileFragment(co.elvovik.signup.profile.ProfileFragment instance) {
      injectProfileFragment3(instance);
    }

    @Override
    public void injectTotalSignUpFragment(co.elvovik.signup.total.SignupProfileFragment instance) {
      injectTotalSignUpFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.subscribe.view.SubscribersFragment instance) {
      injectSubscribersFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.subscribe.view.MySubscriptionFragment instance) {
      injectMySubscriptionFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.talk.TalkFragment instance) {
      injectTalkFragment2(instance);
    }

    @Override
    public void injectTalkFeedFragment(app.talk.feed.TalkFeedFragment instance) {
      injectTalkFeedFragment2(instance);
    }

    /**
     * No members are set for the cast following fragment.
     */
    @Override
    public void inject(co.elvovik.ui.cast.CastFollowingFragment instance) {
    }

    @Override
    public void inject(co.elvovik.ui.cast.CastListFragment instance) {
      injectCastListFragment2(instance);
    }

    @Override
    public void injectCastFragment(cast.CastFragment instance) {
      injectCastFragment3(instance);
    }

    @Override
    public void inject(fanlist.FansFragment instance) {
      injectFansFragment2(instance);
    }

    @Override
    public void injectProfileLikeListFragment(co.elvovik.user.ProfileLikeListFragment instance) {
      injectProfileLikeListFragment2(instance);
    }

    @Override
    public void injectUserProfileDialog(co.elvovik.user.UserProfileDialog instance) {
      injectUserProfileDialog2(instance);
    }

    @Override
    public void injectUserListFragment(co.elvovik.user.userlist.UserListFragment instance) {
      injectUserListFragment2(instance);
    }

    /**
     * Built inline rather than through a private helper. It sets a TabListProvider over auth, app
     * settings, analytics, the module A/B test manager and a new EventHashtagGetter, plus a
     * freshly built live list repository. Unlike most injectors it does not return the instance.
     */
    @Override
    public void injectFragment(app.home.live.HomeFragment instance) {
      app.home.live.HomeFragmentInjector.setDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      app.home.live.HomeFragmentInjector.setSource(instance, new home.tabs.TabListProvider(appComponent.authManagerProvider.get(), appComponent.appSettingsProvider.get(), ProvideAnalyticsProvider.provide(appComponent.appModule), AbTestManagerProvider.provide(appComponent.appModule), new hashtag.EventHashtagGetter(appComponent.appSettingsProvider.get())));
      app.home.live.HomeFragmentInjector.setStore(instance, (LiveHomeEventBus) appComponent.liveHomeEventBusProvider.get());
      app.home.live.HomeFragmentInjector.setHandler(instance, createLiveListRepository());
      app.home.live.HomeFragmentInjector.setObserver(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      app.home.live.HomeFragmentInjector.setGateway(instance, (ui.base.EventBus) appComponent.homeTabEventBusProvider.get());
    }

    @Override
    public void inject(co.elvovik.home.live.detail.LiveListFragment instance) {
      injectLiveListFragment2(instance);
    }

    /**
     * No members are set for this detail fragment.
     */
    @Override
    public void inject(co.elvovik.home.live.detail.LiveDetailFragmentB instance) {
    }

    @Override
    public void inject(co.elvovik.home.live.detail.LiveMainListFragment instance) {
      injectLiveMainListFragment2(instance);
    }

    @Override
    public void inject(co.elvovik.live.LiveSubscribeFragment instance) {
      injectLiveSubscribeFragment2(instance);
    }

    @Override
    public void injectInto(search2.LiveSearchFragment instance) {
      injectLiveSearchFragment2(instance);
    }

    @Override
    public void injectInto(search2.SearchHomeFragment instance) {
      injectSearchHomeFragment2(instance);
    }

    /**
     * Members are set in the order disposable, schedulers, search use case; ExploreUsecase is
     * built new for this fragment.
     */
    @Override
    public void injectInto(search2.SearchFragment3 instance) {
      search2.SearchListFragmentMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      search2.SearchListFragmentMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.SearchListFragmentMembersInjector.injectSearchUseCase(instance, exploreUsecase());
    }

    /**
     * SearchFragment takes both ExploreUsecase and ListenLiveUseCase, each built fresh.
     */
    @Override
    public void injectSearchFragment(search2.SearchFragment instance) {
      search2.SearchFragment_MembersInjector.injectSearchUseCase(instance, exploreUsecase());
      search2.SearchFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.SearchFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      search2.SearchFragment_MembersInjector.injectGetLives(instance, listenLiveUseCase());
    }

    /**
     * Three members: the cached server config plus module schedulers and disposables.
     */
    @Override
    public void inject(login.pin.PinVerifyFragment instance) {
      login.pin.PinVerifyFragment_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      login.pin.PinVerifyFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      login.pin.PinVerifyFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
    }

    /**
     * No members are set for the cast storage fragment.
     */
    @Override
    public void injectCastStorageFragment(cast.storage.CastStorageFragment instance) {
    }

    @Override
    public void injectCastLikeUserBottomSheet(app.cast.like.CastLikeUserBottomSheet instance) {
    }

    @Override
    public void injectCastPlaylistBottomSheet(cast.bottomsheet.CastPlaylistBottomSheet instance) {
    }

    @Override
    public void injectRankDetailFragment(app.rank.detail.RankDetailFragment instance) {
    }

    @Override
    public void injectSearchFragment4(search2.SearchFragment4 instance) {
      injectSearchFragment42(instance);
    }

    @Override
    public void injectInto(search2.TalkFragment instance) {
      injectTalkFragment3(instance);
    }

    @Override
    public void injectInto(search2.CastSearchFragment instance) {
      injectCastSearchFragment2(instance);
    }

    @Override
    public void injectInto(search2.SearchUserFragment instance) {
      injectSearchUserFragment2(instance);
    }

    @Override
    public void injectInto(search2.SearchAfterFragment instance) {
      injectSearchAfterFragment2(instance);
    }

    @Override
    public void injectLiveLikeFragment(app.livelike.LiveLikeFragment instance) {
      injectLiveLikeFragment2(instance);
    }

    @Override
    public void injectListenerListFragment(app.live.listeners.ListenerListFragment instance) {
      injectListenerListFragment2(instance);
    }

    @Override
    public void injectLiveMailBoxFragment(app.mailbox2.LiveMailBoxFragment instance) {
      injectLiveMailBoxFragment2(instance);
    }

    @Override
    public void injectLiveMailBoxListFragment(app.mailbox2.LiveMailBoxListFragment instance) {
      injectLiveMailBoxListFragment2(instance);
    }

    @Override
    public void injectMailBoxStoryFragment(app.mailbox3.MailBoxStoryFragment instance) {
      injectMailBoxStoryFragment2(instance);
    }

    @Override
    public void injectLivePreviewSheet(live.preview.LivePreviewSheet instance) {
      injectLivePreviewSheet2(instance);
    }

    @Override
    public void injectLiveVotingDialog(app.live.vote.LiveVotingDialog instance) {
      injectLiveVotingDialog2(instance);
    }

    @Override
    public void injectCastReplyFragment(cast.reply.CastReplyFragment instance) {
      injectCastReplyFragment2(instance);
    }

    @Override
    public void injectCastSignatureFragment(cast.signature.ui.CastSignatureFragment instance) {
    }

    @Override
    public void injectHashtagInfoListFragment(co.elvovik.hashtag.view.HashtagInfoListFragment instance) {
    }

    @Override
    public void injectCastStorageDetailFragment(storagedetail.CastStorageDetailFragment instance) {
      injectCastStorageDetailFragment2(instance);
    }

    @Override
    public void injectMyCastStorageFragment(cast.storage.MyCastStorageFragment instance) {
    }

    @Override
    public void injectPreListenFragment(app.discovery.PreListenFragment instance) {
      injectPreListenFragment2(instance);
    }

    @Override
    public void injectDjBoardFragment(app.feed.DjBoardFragment instance) {
      injectDjBoardFragment2(instance);
    }

    @Override
    public void injectPinRequestFragment(app.login.PinRequestFragment instance) {
      injectPinRequestFragment2(instance);
    }

    @Override
    public void injectNotificationFragment(app.notification.NotificationFragment instance) {
      injectNotificationFragment2(instance);
    }

    @Override
    public void injectDescriptionFragment(app.profile.DescriptionFragment instance) {
      injectDescriptionFragment2(instance);
    }

    @Override
    public void injectMentionUsersFragment(mention.MentionUsersFragment instance) {
      injectMentionUsersFragment2(instance);
    }

    @Override
    public void injectFanBoardFragment(fanboard.FanBoardFragment instance) {
      injectFanBoardFragment2(instance);
    }

    @Override
    public void injectAddTalkFragment(talk.ui.AddTalkFragment instance) {
      injectAddTalkFragment2(instance);
    }

    @Override
    public void injectWalkthroughGuideFragment(walkthrough.WalkthroughGuideFragment instance) {
      injectWalkthroughGuideFragment2(instance);
    }

    /**
     * Uses the fragment's own setters rather than a members injector. TasteRepository is built new
     * over the auth manager and the profile repository cast to PostApi.
     */
    @Override
    public void injectTasteFragment(app.taste.TasteFragment instance) {
      instance.setTasteUsecase(createTasteRepository());
      instance.setAuthManager((AuthManager) appComponent.authManagerProvider.get());
      instance.setRxSchedulers(ProvideRxBusProvider.provide(appComponent.appModule));
      instance.setDisposable(ProvideDisposablesProvider.provide(appComponent.appModule));
      instance.setLocal(ProvideAnalyticsProvider.provide(appComponent.appModule));
    }

    /**
     * Setters again; all values come from shared providers or the module.
     */
    @Override
    public void injectHashtagFragment(co.elvovik.hashtag.view.HashtagFragment instance) {
      instance.setSpoonServerRepo((ServerConfig2) appComponent.apiProvider2.get());
      instance.setAuthManager((AuthManager) appComponent.authManagerProvider.get());
      instance.setRxSchedulers(ProvideRxBusProvider.provide(appComponent.appModule));
      instance.setDisposable(ProvideDisposablesProvider.provide(appComponent.appModule));
    }

    /**
     * GetHashtagContentsUseCase is built inline with six dependencies, and a new live list
     * repository is set as its paging helper.
     */
    @Override
    public void injectHashtagContentFragment(co.elvovik.hashtag.view.HashtagContentFragment instance) {
      instance.setSpoonServerRepo((ServerConfig2) appComponent.apiProvider2.get());
      instance.setGetHashtagContents(new hashtag.GetHashtagContentsUseCase(appComponent.hashtagRepositoryImplProvider.get(), appComponent.liveRepositoryImplProvider.get(), appComponent.castRepositoryProvider.get(), appComponent.talkRepositoryProvider.get(), appComponent.authManagerProvider.get(), ProvideAnalyticsProvider.provide(appComponent.appModule)));
      instance.setRxSchedulers(ProvideRxBusProvider.provide(appComponent.appModule));
      instance.setDisposable(ProvideDisposablesProvider.provide(appComponent.appModule));
      instance.setPagingHelper(createLiveListRepository());
    }

    @Override
    public void injectAgreementBottomSheet(agreement.AgreementBottomSheet instance) {
      injectAgreementBottomSheet2(instance);
    }

    @Override
    public void injectCUMembersBottomSheet(app.livecall.members.CUMembersBottomSheet instance) {
      injectCUMembersBottomSheet2(instance);
    }

    @Override
    public void injectSearchFragment2(search2.SearchFragment2 instance) {
      injectSearchFragment22(instance);
    }

    @Override
    public void injectStickerGiftDialog(sticker.StickerGiftDialog instance) {
      injectStickerGiftDialog2(instance);
    }

    @Override
    public void injectSponsorsBottomSheet(vc.SponsorsBottomSheet instance) {
      injectSponsorsBottomSheet2(instance);
    }

    @Override
    public void injectChatBanBottomSheet(app.chatban.ChatBanBottomSheet instance) {
      injectChatBanBottomSheet2(instance);
    }

    @Override
    public void injectTalkMainListFragment(app.talk.feed.TalkMainListFragment instance) {
      injectTalkMainListFragment2(instance);
    }

    /**
     * Ten members. The user relation and follow use cases come from the activity component, and
     * the BanUserUseCase from this component's helper.
     */
    private UserProfileDialog injectUserProfileDialog2(UserProfileDialog instance) {
      UserProfileDialog_MembersInjector.injectRxEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      UserProfileDialog_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      UserProfileDialog_MembersInjector.injectServer(instance, (SpoonServerService) appComponent.spoonServerServiceProvider.get());
      UserProfileDialog_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      UserProfileDialog_MembersInjector.injectUserUsecase(instance, serviceModule.createBadgeUsecase());
      UserProfileDialog_MembersInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      UserProfileDialog_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      UserProfileDialog_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      UserProfileDialog_MembersInjector.injectChatMgr(instance, (ChatManager) appComponent.chatManagerProvider.get());
      UserProfileDialog_MembersInjector.injectBanChat(instance, createBanUserUseCase());
      return instance;
    }

    /**
     * Three members: the server config plus module schedulers and disposables.
     */
    private GiftCodeHistoryFragment injectGiftCodeDialog2(GiftCodeHistoryFragment instance) {
      GiftCodeDialogMembersInjector.injectConfig(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      GiftCodeDialogMembersInjector.injectEventBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      GiftCodeDialogMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Eleven members. The A/B test manager comes from the uncached id 60, and the taste repository
     * is built fresh.
     */
    private IntroFragment injectIntroFragment2(IntroFragment instance) {
      LoginFragmentMembersInjector.injectSessionStore(instance, (AbTestManager) appComponent.abTestManagerProvider.get());
      LoginFragmentMembersInjector.injectLoginRepository(instance, (AuthManager) appComponent.authManagerProvider.get());
      LoginFragmentMembersInjector.injectMessenger(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      LoginFragmentMembersInjector.injectSettings(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      LoginFragmentMembersInjector.injectOptions(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      LoginFragmentMembersInjector.injectPresenter(instance, createTasteRepository());
      LoginFragmentMembersInjector.injectUploader(instance, ProvideS3UploaderProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectRouter(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectTokenStore(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectUserSettings(instance, (co.elvovik.settings.AppSettings) appComponent.settingsGetterProvider.get());
      return instance;
    }

    /**
     * The participant loader builds its own SubscriptionUpdater; the live call bus is the cached
     * id 65.
     */
    private LiveLikeFragment injectLiveLikeFragment2(LiveLikeFragment instance) {
      LiveLikeInjector.injectCuEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      LiveLikeInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveLikeInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      app.livelike.LiveLikeInjector.injectParticipantLoader(instance, participantListLoader());
      return instance;
    }

    /**
     * Eleven members. The follow and share use cases are taken from the activity component's
     * create methods.
     */
    private ListenerListFragment injectListenerListFragment2(ListenerListFragment instance) {
      ListenerListFragmentInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      ListenerListFragmentInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      ListenerListFragmentInjector.injectCuEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      ListenerListFragmentInjector.injectListenersLoader(instance, createListenerListLoader());
      ListenerListFragmentInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      ListenerListFragmentInjector.injectCommonSettings(instance, (co.elvovik.settings.AppSettings) appComponent.settingsGetterProvider.get());
      ListenerListFragmentInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      ListenerListFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ListenerListFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      ListenerListFragmentInjector.injectPostUploadUseCase(instance, serviceModule.createPostUploadUseCase());
      ListenerListFragmentInjector.injectAbTestManager(instance, (AbTestManager) appComponent.abTestManagerProvider.get());
      return instance;
    }

    /**
     * MailBoxUseCase is built over the live repository read through the liveRepositoryProvider
     * alias.
     */
    private LiveMailBoxFragment injectLiveMailBoxFragment2(LiveMailBoxFragment instance) {
      LiveMailBoxFragmentInjector.injectMailBoxUseCase(instance, createMailBoxUseCase());
      LiveMailBoxFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveMailBoxFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Four members; another new MailBoxUseCase.
     */
    private LiveMailBoxListFragment injectLiveMailBoxListFragment2(LiveMailBoxListFragment instance) {
      LiveMailBoxListFragmentInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      LiveMailBoxListFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveMailBoxListFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LiveMailBoxListFragmentInjector.injectMailBoxUseCase(instance, createMailBoxUseCase());
      return instance;
    }

    /**
     * MailBoxStoryUseCase over the live repository.
     */
    private MailBoxStoryFragment injectMailBoxStoryFragment2(MailBoxStoryFragment instance) {
      MailBoxStoryFragmentInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      MailBoxStoryFragmentInjector.injectMailBoxStoryUseCase(instance, createMailBoxStoryUseCase());
      MailBoxStoryFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      MailBoxStoryFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * The live list repository is built fresh; the two event buses are fetched from the module per
     * injection.
     */
    private LiveListFragment injectLiveListFragment2(LiveListFragment instance) {
      LiveListFragment_MembersInjector.injectLiveListRepository(instance, createLiveListRepository());
      LiveListFragment_MembersInjector.injectHomeTabEventBus(instance, (ui.base.EventBus) appComponent.homeTabEventBusProvider.get());
      LiveListFragment_MembersInjector.injectLiveHomeEventBus(instance, (LiveHomeEventBus) appComponent.liveHomeEventBusProvider.get());
      LiveListFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveListFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LiveListFragment_MembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      return instance;
    }

    /**
     * The same buses and repository construction as LiveListFragment, plus the auth manager.
     */
    private LiveMainListFragment injectLiveMainListFragment2(LiveMainListFragment instance) {
      LiveMainListFragment_MembersInjector.injectHomeTabEventBus(instance, (ui.base.EventBus) appComponent.homeTabEventBusProvider.get());
      LiveMainListFragment_MembersInjector.injectLiveHomeEventBus(instance, (LiveHomeEventBus) appComponent.liveHomeEventBusProvider.get());
      LiveMainListFragment_MembersInjector.injectLiveListRepository(instance, createLiveListRepository());
      LiveMainListFragment_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      LiveMainListFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveMainListFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LiveMainListFragment_MembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      return instance;
    }

    /**
     * The injector class names the live fragment, but the instance is a LivePopupFragment. It has
     * eleven members, three of them use cases created by the activity component.
     */
    private LivePopupFragment injectLivePopupFragment2(LivePopupFragment instance) {
      co.elvovik.live.LiveFragment_MembersInjector.injectDataStore(instance, (AuthManager) appComponent.authManagerProvider.get());
      co.elvovik.live.LiveFragment_MembersInjector.injectClock(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      co.elvovik.live.LiveFragment_MembersInjector.injectFeatureFlags(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      co.elvovik.live.LiveFragment_MembersInjector.injectRepository(instance, serviceModule.createLiveChatUseCase());
      co.elvovik.live.LiveFragment_MembersInjector.injectGateway(instance, serviceModule.createAccountUseCase());
      co.elvovik.live.LiveFragment_MembersInjector.injectStore(instance, serviceModule.createPostEditUseCase());
      co.elvovik.live.LiveFragment_MembersInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      co.elvovik.live.LiveFragment_MembersInjector.injectLogger(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveFragment_MembersInjector.injectPlayer(instance, createLiveDjProfileLoader());
      co.elvovik.live.LiveFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveFragment_MembersInjector.injectChatRoom(instance, (ChatManager) appComponent.chatManagerProvider.get());
      return instance;
    }

    /**
     * Five members; the block DAO comes from userDao, which calls the module again.
     */
    private LivePreviewSheet injectLivePreviewSheet2(LivePreviewSheet instance) {
      LivePreviewSheetInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      LivePreviewSheetInjector.injectServerRepo(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      LivePreviewSheetInjector.injectBlockDao(instance, appComponent.userDao());
      LivePreviewSheetInjector.injectLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      LivePreviewSheetInjector.injectLiveUsecase(instance, serviceModule.createLiveChatUseCase());
      return instance;
    }

    /**
     * Sets 38 members. Over twenty use cases are built fresh for this one fragment; each of them
     * wraps a cached repository, sticker API or live repository.
     */
    private LiveCallFragment injectLiveCallFragment2(LiveCallFragment instance) {
      co.elvovik.live.LiveViewModelMembersInjector.injectRxEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectCuEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectBlockedUsers(instance, createBlockedUsersLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectBroadcastSettingDao(instance, appComponent.createBroadcastSettingDao());
      co.elvovik.live.LiveViewModelMembersInjector.injectStoreManager(instance, ProvideStoreProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectPlayer(instance, ProvideLiveServiceProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectServerRepo(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectHasLatestStickers(instance, createStickerCountChecker());
      co.elvovik.live.LiveViewModelMembersInjector.injectSticker(instance, createStickerItemLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectRewardSticker(instance, createGetRewardStickerInventory());
      co.elvovik.live.LiveViewModelMembersInjector.injectUpdateLatestStickers(instance, appComponent.createSyncStickersUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectLiveUsecase(instance, serviceModule.createLiveChatUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectQuickMessageUseCase(instance, createQuickMessageUsecase());
      co.elvovik.live.LiveViewModelMembersInjector.injectChatMgr(instance, (ChatManager) appComponent.chatManagerProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectCommonSettings(instance, (co.elvovik.settings.AppSettings) appComponent.settingsGetterProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectUrlManager(instance, (ServerUrls) appComponent.serverUrlsProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectSLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectLocal(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectBlockDao(instance, appComponent.userDao());
      co.elvovik.live.LiveViewModelMembersInjector.injectLikeValidTime(instance, createRespLiveUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendLike(instance, createLiveItemUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendDonationMessage(instance, createStickerDonationSender());
      co.elvovik.live.LiveViewModelMembersInjector.injectAimsLoader(instance, createLiveAimsLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectManager(instance, createLiveManagerIdLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectLive(instance, serviceModule.createProfileUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectShareLink(instance, serviceModule.createPostUploadUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectFreezeLive(instance, createLiveFreezeUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectBanChat(instance, createBanUserUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectLeaveRoom(instance, serviceModule.createChatRepository());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendChat(instance, createSendMessageUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectRankList(instance, createLiveRankUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendYoutube(instance, createYoutubePlayerUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectRefreshChatToken(instance, createJoinChatUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectExperiments(instance, serviceModule.createPreferenceUseCase());
      return instance;
    }

    /**
     * Sets the same members in the same order as the live call fragment through the same injector
     * class.
     */
    private LiveSubscribeFragment injectLiveSubscribeFragment2(LiveSubscribeFragment instance) {
      co.elvovik.live.LiveViewModelMembersInjector.injectRxEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectCuEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectBlockedUsers(instance, createBlockedUsersLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectBroadcastSettingDao(instance, appComponent.createBroadcastSettingDao());
      co.elvovik.live.LiveViewModelMembersInjector.injectStoreManager(instance, ProvideStoreProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectPlayer(instance, ProvideLiveServiceProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectServerRepo(instance, (ServerConfig2) appComponent.serverConfigProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectHasLatestStickers(instance, createStickerCountChecker());
      co.elvovik.live.LiveViewModelMembersInjector.injectSticker(instance, createStickerItemLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectRewardSticker(instance, createGetRewardStickerInventory());
      co.elvovik.live.LiveViewModelMembersInjector.injectUpdateLatestStickers(instance, appComponent.createSyncStickersUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectLiveUsecase(instance, serviceModule.createLiveChatUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectQuickMessageUseCase(instance, createQuickMessageUsecase());
      co.elvovik.live.LiveViewModelMembersInjector.injectChatMgr(instance, (ChatManager) appComponent.chatManagerProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectCommonSettings(instance, (co.elvovik.settings.AppSettings) appComponent.settingsGetterProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectUrlManager(instance, (ServerUrls) appComponent.serverUrlsProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectSLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      co.elvovik.live.LiveViewModelMembersInjector.injectLocal(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      co.elvovik.live.LiveViewModelMembersInjector.injectBlockDao(instance, appComponent.userDao());
      co.elvovik.live.LiveViewModelMembersInjector.injectLikeValidTime(instance, createRespLiveUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendLike(instance, createLiveItemUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendDonationMessage(instance, createStickerDonationSender());
      co.elvovik.live.LiveViewModelMembersInjector.injectAimsLoader(instance, createLiveAimsLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectManager(instance, createLiveManagerIdLoader());
      co.elvovik.live.LiveViewModelMembersInjector.injectLive(instance, serviceModule.createProfileUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectShareLink(instance, serviceModule.createPostUploadUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectFreezeLive(instance, createLiveFreezeUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectBanChat(instance, createBanUserUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectLeaveRoom(instance, serviceModule.createChatRepository());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendChat(instance, createSendMessageUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectRankList(instance, createLiveRankUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectSendYoutube(instance, createYoutubePlayerUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectRefreshChatToken(instance, createJoinChatUseCase());
      co.elvovik.live.LiveViewModelMembersInjector.injectExperiments(instance, serviceModule.createPreferenceUseCase());
      return instance;
    }

    /**
     * VoteService is built new over the live repository.
     */
    private LiveVotingDialog injectLiveVotingDialog2(LiveVotingDialog instance) {
      LiveVotingDialogInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      LiveVotingDialogInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveVotingDialogInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      app.live.vote.LiveVotingDialogInjector.injectVoteService(instance, voteService());
      return instance;
    }

        /**
         * Seven members, read through spoonAppComponent's fields instead of the aliases.
         */
        private TalkFragment injectTalkFragment2(TalkFragment fragment) {
            co.elvovik.talk.TalkFragmentMembersInjector.injectSpoonServerService(fragment, (SpoonServerService) spoonAppComponent.spoonServerServiceProvider.get());
            co.elvovik.talk.TalkFragmentMembersInjector.injectViewModelFactory(fragment, spoonAppComponent.authManagerProvider.get());
            co.elvovik.talk.TalkFragmentMembersInjector.injectImageLoader(fragment, spoonAppComponent.eventBusProvider.get());
            co.elvovik.talk.TalkFragmentMembersInjector.injectAnalytics(fragment, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            co.elvovik.talk.TalkFragmentMembersInjector.injectCompositeDisposable(fragment, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.talk.TalkFragmentMembersInjector.injectS3Uploader(fragment, ProvideS3UploaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.talk.TalkFragmentMembersInjector.injectSpoonServerRepo(fragment, spoonAppComponent.serverConfigProvider.get());
            return fragment;
        }

        /**
         * Four members, including the shared log tracker.
         */
        private EmailLoginFragment injectEmailLoginFragment2(EmailLoginFragment fragment) {
            EmailLoginFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            EmailLoginFragment_MembersInjector.injectRxSchedulers(fragment, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            EmailLoginFragment_MembersInjector.injectDisposable(fragment, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.login.new_email.EmailLoginFragment_MembersInjector.injectLogTracker(fragment, spoonAppComponent.appLogTrackerProvider.get());
            return fragment;
        }

        /**
         * Five members from shared providers and the module.
         */
        private SignupProfileFragment injectTotalSignUpFragment2(SignupProfileFragment fragment) {
            co.elvovik.signup.total.TotalSignUpMembersInjector.injectUserSession(fragment, spoonAppComponent.authManagerProvider.get());
            co.elvovik.signup.total.TotalSignUpMembersInjector.injectRxNetwork(fragment, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            co.elvovik.signup.total.TotalSignUpMembersInjector.injectDisposables(fragment, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.signup.total.TotalSignUpMembersInjector.injectAnalytics(fragment, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      co.elvovik.signup.total.TotalSignUpMembersInjector.injectPreferences(fragment, spoonAppComponent.serverConfigProvider.get());
            return fragment;
        }

        /**
         * Nine members. The follower, following and top fan loaders are built here, and the follow
         * and user relation use cases come from the activity component.
         */
        private UserListFragment injectUserListFragment2(UserListFragment fragment) {
            UserListFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            UserListFragment_MembersInjector.injectGetFollowers(fragment, getFollowers());
            UserListFragment_MembersInjector.injectGetFollowings(fragment, getFollowings());
            UserListFragment_MembersInjector.injectFollowUsecase(fragment, activityComponent.createAccountUseCase());
            UserListFragment_MembersInjector.injectUserUsecase(fragment, activityComponent.createBadgeUsecase());
            UserListFragment_MembersInjector.injectGetTopFans(fragment, getTopFans());
            UserListFragment_MembersInjector.injectRxSchedulers(fragment, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            UserListFragment_MembersInjector.injectRxEventBus(fragment, spoonAppComponent.eventBusProvider.get());
            UserListFragment_MembersInjector.injectDisposable(fragment, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Three members, no use cases.
         */
        private GiftCodeInputFragment injectGiftCodeFragment2(GiftCodeInputFragment fragment) {
            co.elvovik.giftcode.view.GiftCodeFragmentMembersInjector.injectEventBus(fragment, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            co.elvovik.giftcode.view.GiftCodeFragmentMembersInjector.injectDisposables(fragment, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.giftcode.view.GiftCodeFragmentMembersInjector.injectConfig(fragment, spoonAppComponent.serverConfigProvider.get());
            return fragment;
        }

    /**
     * Thirteen members. The StickerUpdater, StickerCountChecker and cast use cases are each built
     * fresh, and the live like DAO is requested from the module on the shared database.
     */
    private co.elvovik.cast.CastFragment injectCastFragment2(co.elvovik.cast.CastFragment instance) {
      co.elvovik.cast.CastFragmentMembersInjector.injectPlayerController(instance, addCastUseCase());
      co.elvovik.cast.CastFragmentMembersInjector.injectSessionManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.cast.CastFragmentMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastFragmentMembersInjector.injectPlaybackTracker(instance, getCastStorageUseCase());
      co.elvovik.cast.CastFragmentMembersInjector.injectMessageRepository(instance, listenLiveUseCase());
      co.elvovik.cast.CastFragmentMembersInjector.injectNetworkClient(instance, shareManager());
      co.elvovik.cast.CastFragmentMembersInjector.injectSocketChannel(instance, createStickerCountChecker());
      co.elvovik.cast.CastFragmentMembersInjector.injectLiveConfig(instance, spoonAppComponent.createLiveLikeDao());
      co.elvovik.cast.CastFragmentMembersInjector.injectEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastFragmentMembersInjector.injectFeatureFlags(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastFragmentMembersInjector.injectStateStore(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.cast.CastFragmentMembersInjector.injectSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      co.elvovik.cast.CastFragmentMembersInjector.injectRouter(instance, stickerUpdater());
      return instance;
    }

    /**
     * Eleven members; the VoiceRecorder is a new plain object.
     */
    private co.elvovik.cast.addedit.AddCastFragment injectAddCastFragment2(co.elvovik.cast.addedit.AddCastFragment instance) {
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectViewModelFactory(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectContentResolver(instance, spoonAppComponent.contentResolverProvider.get());
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectRepository(instance, spoonAppComponent.uploadRepositoryProvider.get());
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectNavigator(instance, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectCastModel(instance, voiceRecorder());
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectPreferences(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectEventBus(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectUploader(instance, ProvideS3UploaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectAnalytics(instance, spoonAppComponent.appLogTrackerProvider.get());
      co.elvovik.cast.addedit.EditCastFragmentMembersInjector.injectConfig(instance, spoonAppComponent.serverConfigProvider.get());
      return instance;
    }

    /**
     * ExploreUsecase is built fresh and combines the live, cast, talk and search repositories with
     * auth.
     */
    private co.elvovik.home.main.view.SearchFragment injectSearchFragment3(co.elvovik.home.main.view.SearchFragment instance) {
      co.elvovik.home.main.view.SearchFragment_MembersInjector.injectSearchUseCase(instance, exploreUsecase());
      co.elvovik.home.main.view.SearchFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.home.main.view.SearchFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Eighteen members, mostly new use cases over the profile repository; getCasts builds its own
     * FollowingLoader.
     */
    private co.elvovik.home.profile.view.ProfileFragment injectProfileFragment2(co.elvovik.home.profile.view.ProfileFragment instance) {
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectDeleteVoiceProfile(instance, voiceProfileRemover());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectFollowUsecase(instance, followUsecase());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectCastStorage(instance, getCastStorageUseCase());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectCasts(instance, getCasts());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectSpoonUsecase(instance, shareManager());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectVisitors(instance, visitorLoader());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectLikeVoiceProfile(instance, voiceProfileRefresher());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectLocal(instance, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectServerCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectSnsUseCase(instance, snsLinksUseCase());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectSpoonSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectUrlManager(instance, ProvideNetworkApiProvider.provide(spoonAppComponent.appModule));
      co.elvovik.home.profile.view.ProfileFragment_MembersInjector.injectUserUsecase(instance, userRelationRepository());
      return instance;
    }

    /**
     * The session member receives the staff message DAO from the shared database.
     */
    private co.elvovik.live.StaffMessageFragment injectStaffMessageFragment2(co.elvovik.live.StaffMessageFragment instance) {
      co.elvovik.live.LiveRoom_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.LiveRoom_MembersInjector.injectLogger(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.LiveRoom_MembersInjector.injectSession(instance, spoonAppComponent.createMessageDao());
      return instance;
    }

    /**
     * Fifteen members. CreateLiveUseCase and LiveInteractor are built here, and
     * MarketingAgreementUseCase is built through the fragment's own helper.
     */
    private co.elvovik.live.addedit.AddLiveFragment injectAddLiveFragment2(co.elvovik.live.addedit.AddLiveFragment instance) {
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectBroadcastSettingDao(instance, spoonAppComponent.createBroadcastSettingDao());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectChatMgr(instance, spoonAppComponent.chatManagerProvider.get());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectCreateLive(instance, createLiveUseCase());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectLiveUsecase(instance, liveInteractor());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectLocal(instance, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectS3Uploader(instance, ProvideS3UploaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectSLogTracker(instance, spoonAppComponent.appLogTrackerProvider.get());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectSettingsPrefs(instance, spoonAppComponent.settingsPrefsProvider.get());
      co.elvovik.live.addedit.AddLiveFragmentMembersInjector.injectUpdateMarketingTools(instance, marketingAgreementUseCase());
      return instance;
    }

    /**
     * QuickMessageUsecase over the live repository.
     */
    private co.elvovik.live.quickmessage.QuickMessageRegisterFragment injectQuickMessageRegisterFragment2(co.elvovik.live.quickmessage.QuickMessageRegisterFragment instance) {
      co.elvovik.live.quickmessage.QuickMessageFragmentInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.live.quickmessage.QuickMessageFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.live.quickmessage.QuickMessageFragmentInjector.injectQuickMessageUseCase(instance, quickMessageUsecase());
      co.elvovik.live.quickmessage.QuickMessageFragmentInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Four members, including the log tracker.
     */
    private co.elvovik.login.new_mobile.MobileLoginFragment injectMobileLoginFragment2(co.elvovik.login.new_mobile.MobileLoginFragment instance) {
      co.elvovik.login.new_mobile.MobilePhoneLoginFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.login.new_mobile.MobilePhoneLoginFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.login.new_mobile.MobilePhoneLoginFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.login.new_mobile.MobilePhoneLoginFragment_MembersInjector.injectLogTracker(instance, spoonAppComponent.appLogTrackerProvider.get());
      return instance;
    }

    /**
     * Two module-provided members only.
     */
    private co.elvovik.signup.profile.ProfileFragment injectProfileFragment3(co.elvovik.signup.profile.ProfileFragment instance) {
      co.elvovik.signup.profile.SignUpProfileMembersInjector.injectSession(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.signup.profile.SignUpProfileMembersInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Three members; the analytics member is the id 9 server config.
     */
    private co.elvovik.subscribe.view.SubscribersFragment injectSubscribersFragment2(co.elvovik.subscribe.view.SubscribersFragment instance) {
      co.elvovik.subscribe.view.SubscriptionFragmentMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.subscribe.view.SubscriptionFragmentMembersInjector.injectPriceFormatter(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.subscribe.view.SubscriptionFragmentMembersInjector.injectAnalytics(instance, spoonAppComponent.serverConfigProvider.get());
      return instance;
    }

    /**
     * Five members; UserRelationRepository is built fresh.
     */
    private co.elvovik.subscribe.view.MySubscriptionFragment injectMySubscriptionFragment2(co.elvovik.subscribe.view.MySubscriptionFragment instance) {
      co.elvovik.subscribe.view.SubscribeFragmentMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.subscribe.view.SubscribeFragmentMembersInjector.injectHelper(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.subscribe.view.SubscribeFragmentMembersInjector.injectTracker(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.subscribe.view.SubscribeFragmentMembersInjector.injectBillingClient(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      co.elvovik.subscribe.view.SubscribeFragmentMembersInjector.injectViewModel(instance, userRelationRepository());
      return instance;
    }

    /**
     * TalkHomeUsecase is built with its own NoticeUsecase.
     */
    private app.talk.feed.TalkFeedFragment injectTalkFeedFragment2(app.talk.feed.TalkFeedFragment instance) {
      app.talk.feed.TalkFeedFragment_MembersInjector.injectTalkUseCase(instance, talkHomeUsecase());
      app.talk.feed.TalkFeedFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      app.talk.feed.TalkFeedFragment_MembersInjector.injectSpoonBus(instance, ProvideTimerProvider.provide(spoonAppComponent.appModule));
      app.talk.feed.TalkFeedFragment_MembersInjector.injectTalkBus(instance, ProvideLoggerProvider.provide(spoonAppComponent.appModule));
      app.talk.feed.TalkFeedFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.talk.feed.TalkFeedFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Two members, both shared.
     */
    private co.elvovik.ui.cast.CastListFragment injectCastListFragment2(co.elvovik.ui.cast.CastListFragment instance) {
      co.elvovik.ui.cast.CastFollowingFragmentMembersInjector.injectViewModelFactory(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.ui.cast.CastFollowingFragmentMembersInjector.injectSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * CastHomeLoader builds its own NoticeUsecase; the other members come from the module or
     * shared providers.
     */
    private cast.CastFragment injectCastFragment3(cast.CastFragment instance) {
      cast.CastFragment_MembersInjector.injectCastsUsecase(instance, castHomeLoader());
      cast.CastFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      cast.CastFragment_MembersInjector.injectSpoonBus(instance, ProvideTimerProvider.provide(spoonAppComponent.appModule));
      cast.CastFragment_MembersInjector.injectCastBus(instance, ProvideCastServiceProvider.provide(spoonAppComponent.appModule));
      cast.CastFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      cast.CastFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      cast.CastFragment_MembersInjector.injectServerCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      cast.CastFragment_MembersInjector.injectLocal(instance, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      cast.CastFragment_MembersInjector.injectAbTestManager(instance, AbTestManagerProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Two members; the live call bus is the cached id 65.
     */
    private fanlist.FansFragment injectFansFragment2(fanlist.FansFragment instance) {
      fanlist.FansInjector.injectHelper(instance, spoonAppComponent.authManagerProvider.get());
      fanlist.FansInjector.injectManager(instance, (LiveCallEventBus) spoonAppComponent.liveCallEventBusProvider.get());
      return instance;
    }

    /**
     * Four members with no use cases.
     */
    private co.elvovik.user.ProfileLikeListFragment injectProfileLikeListFragment2(co.elvovik.user.ProfileLikeListFragment instance) {
      co.elvovik.user.ProfileLikeListFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      co.elvovik.user.ProfileLikeListFragment_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      co.elvovik.user.ProfileLikeListFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      co.elvovik.user.ProfileLikeListFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Both ListenLiveUseCase and ExploreUsecase are built fresh.
     */
    private search2.LiveSearchFragment injectLiveSearchFragment2(search2.LiveSearchFragment instance) {
      search2.LiveSearchFragmentMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      search2.LiveSearchFragmentMembersInjector.injectLives(instance, listenLiveUseCase());
      search2.LiveSearchFragmentMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.LiveSearchFragmentMembersInjector.injectSearchUseCase(instance, exploreUsecase());
      return instance;
    }

    /**
     * Four members, including a new ExploreUsecase.
     */
    private search2.SearchHomeFragment injectSearchHomeFragment2(search2.SearchHomeFragment instance) {
      search2.SearchHomeFragmentMembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      search2.SearchHomeFragmentMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      search2.SearchHomeFragmentMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.SearchHomeFragmentMembersInjector.injectSearchUseCase(instance, exploreUsecase());
      return instance;
    }

    /**
     * Three members in search-use-case, schedulers, disposable order.
     */
    private search2.SearchFragment4 injectSearchFragment42(search2.SearchFragment4 instance) {
      search2.SearchFragment4_MembersInjector.injectSearchUseCase(instance, exploreUsecase());
      search2.SearchFragment4_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.SearchFragment4_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Four members; ExploreUsecase is built fresh.
     */
    private search2.TalkFragment injectTalkFragment3(search2.TalkFragment instance) {
      search2.TalkFragment_MembersInjector.injectSearchUseCase(instance, exploreUsecase());
      search2.TalkFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      search2.TalkFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.TalkFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Four members with a new ExploreUsecase.
     */
    private search2.CastSearchFragment injectCastSearchFragment2(search2.CastSearchFragment instance) {
      search2.CastSearchFragmentMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      search2.CastSearchFragmentMembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      search2.CastSearchFragmentMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.CastSearchFragmentMembersInjector.injectSearchUseCase(instance, exploreUsecase());
      return instance;
    }

    /**
     * Three members with a new ExploreUsecase.
     */
    private search2.SearchUserFragment injectSearchUserFragment2(search2.SearchUserFragment instance) {
      search2.SearchUserFragmentMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      search2.SearchUserFragmentMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.SearchUserFragmentMembersInjector.injectSearchUseCase(instance, exploreUsecase());
      return instance;
    }

    /**
     * Only a disposable container is set.
     */
    private search2.SearchAfterFragment injectSearchAfterFragment2(search2.SearchAfterFragment instance) {
      search2.SearchAfterFragmentMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Five members from shared providers and the module.
     */
    private cast.reply.CastReplyFragment injectCastReplyFragment2(cast.reply.CastReplyFragment instance) {
      cast.reply.CastReplyFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      cast.reply.CastReplyFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      cast.reply.CastReplyFragment_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      cast.reply.CastReplyFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      cast.reply.CastReplyFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Two members: the auth manager and module settings.
     */
    private storagedetail.CastStorageDetailFragment injectCastStorageDetailFragment2(storagedetail.CastStorageDetailFragment instance) {
      storagedetail.CastStorageDetailFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      storagedetail.CastStorageDetailFragment_MembersInjector.injectServerCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * PreListenChecker builds its own LiveInteractor, and two separate disposable containers come
     * from two module calls.
     */
    private app.discovery.PreListenFragment injectPreListenFragment2(app.discovery.PreListenFragment instance) {
      app.discovery.PreListenFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      app.discovery.PreListenFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.discovery.PreListenFragment_MembersInjector.injectPreListenConditionChecker(instance, preListenChecker());
      app.discovery.PreListenFragment_MembersInjector.injectFollowUsecase(instance, followUsecase());
      app.discovery.PreListenFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      app.discovery.PreListenFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      app.discovery.PreListenFragment_MembersInjector.injectPlayDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Fifteen members, most of them fresh use cases. getCasts and feedLoader each build their own
     * helper objects.
     */
    private app.feed.DjBoardFragment injectDjBoardFragment2(app.feed.DjBoardFragment instance) {
      app.feed.DjBoardFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      app.feed.DjBoardFragment_MembersInjector.injectGetUsers(instance, profileUseCase());
      app.feed.DjBoardFragment_MembersInjector.injectGetLives(instance, listenLiveUseCase());
      app.feed.DjBoardFragment_MembersInjector.injectGetFeeds(instance, feedLoader());
      app.feed.DjBoardFragment_MembersInjector.injectLikeFeed(instance, likeUseCase());
      app.feed.DjBoardFragment_MembersInjector.injectPinFeed(instance, pinUseCase());
      app.feed.DjBoardFragment_MembersInjector.injectGetCasts(instance, getCasts());
      app.feed.DjBoardFragment_MembersInjector.injectGetTalks(instance, getTalks());
      app.feed.DjBoardFragment_MembersInjector.injectGetPosts(instance, postLoader());
      app.feed.DjBoardFragment_MembersInjector.injectDeleteFeed(instance, feedActions());
      app.feed.DjBoardFragment_MembersInjector.injectGetShareLink(instance, shareManager());
      app.feed.DjBoardFragment_MembersInjector.injectCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      app.feed.DjBoardFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.feed.DjBoardFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      app.feed.DjBoardFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Three members with no use cases.
     */
    private app.login.PinRequestFragment injectPinRequestFragment2(app.login.PinRequestFragment instance) {
      app.login.PinRequestFragment_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      app.login.PinRequestFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.login.PinRequestFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * NotificationInteractor over the cached notice repository.
     */
    private app.notification.NotificationFragment injectNotificationFragment2(app.notification.NotificationFragment instance) {
      app.notification.NotificationFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      app.notification.NotificationFragment_MembersInjector.injectGetNotifications(instance, notificationInteractor());
      app.notification.NotificationFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.notification.NotificationFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      app.notification.NotificationFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Only the auth manager is set.
     */
    private app.profile.DescriptionFragment injectDescriptionFragment2(app.profile.DescriptionFragment instance) {
      app.profile.DescriptionFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      return instance;
    }

    /**
     * FollowersLoader and FollowingLoader are built separately, so each holds its own reference to
     * the shared repositories.
     */
    private mention.MentionUsersFragment injectMentionUsersFragment2(mention.MentionUsersFragment instance) {
      mention.MentionUsersFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      mention.MentionUsersFragment_MembersInjector.injectGetFollowers(instance, getFollowers());
      mention.MentionUsersFragment_MembersInjector.injectGetFollowings(instance, getFollowings());
      mention.MentionUsersFragment_MembersInjector.injectUserUsecase(instance, userRelationRepository());
      mention.MentionUsersFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      mention.MentionUsersFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Ten members. savePostUseCase builds its own FollowUsecase.
     */
    private fanboard.FanBoardFragment injectFanBoardFragment2(fanboard.FanBoardFragment instance) {
      fanboard.FanBoardFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      fanboard.FanBoardFragment_MembersInjector.injectGetFeeds(instance, feedLoader());
      fanboard.FanBoardFragment_MembersInjector.injectLikeFeed(instance, likeUseCase());
      fanboard.FanBoardFragment_MembersInjector.injectGetPosts(instance, postLoader());
      fanboard.FanBoardFragment_MembersInjector.injectSavePost(instance, savePostUseCase());
      fanboard.FanBoardFragment_MembersInjector.injectDeleteFeed(instance, feedActions());
      fanboard.FanBoardFragment_MembersInjector.injectGetShareLink(instance, shareManager());
      fanboard.FanBoardFragment_MembersInjector.injectCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      fanboard.FanBoardFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      fanboard.FanBoardFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Eight members; the S3 uploader comes from a module call.
     */
    private talk.ui.AddTalkFragment injectAddTalkFragment2(talk.ui.AddTalkFragment instance) {
      talk.ui.AddTalkFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      talk.ui.AddTalkFragment_MembersInjector.injectAnalyticsTracker(instance, AbTestManagerProvider.provide(spoonAppComponent.appModule));
      talk.ui.AddTalkFragment_MembersInjector.injectSLogTracker(instance, spoonAppComponent.appLogTrackerProvider.get());
      talk.ui.AddTalkFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      talk.ui.AddTalkFragment_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      talk.ui.AddTalkFragment_MembersInjector.injectS3Uploader(instance, ProvideS3UploaderProvider.provide(spoonAppComponent.appModule));
      talk.ui.AddTalkFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      talk.ui.AddTalkFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Ten members, including the cached user repository.
     */
    private walkthrough.WalkthroughGuideFragment injectWalkthroughGuideFragment2(walkthrough.WalkthroughGuideFragment instance) {
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectSpoonServerRepo(instance, spoonAppComponent.serverConfigProvider.get());
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectS3Uploader(instance, ProvideS3UploaderProvider.provide(spoonAppComponent.appModule));
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectLocal(instance, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectServerCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectUserRepo(instance, spoonAppComponent.userRepositoryProvider.get());
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectSpoonSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      walkthrough.WalkthroughGuideFragment_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Two module-provided members.
     */
    private agreement.AgreementBottomSheet injectAgreementBottomSheet2(agreement.AgreementBottomSheet instance) {
      agreement.AgreementBottomSheet_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      agreement.AgreementBottomSheet_MembersInjector.injectCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * The SubscriptionUpdater and ListenerListLoader are built fresh; the bus is the cached id 65.
     */
    private app.livecall.members.CUMembersBottomSheet injectCUMembersBottomSheet2(app.livecall.members.CUMembersBottomSheet instance) {
      app.livecall.members.CUMembersBottomSheet_MembersInjector.injectCuEventBus(instance, (LiveCallEventBus) spoonAppComponent.liveCallEventBusProvider.get());
      app.livecall.members.CUMembersBottomSheet_MembersInjector.injectUpdateSubscribeInfo(instance, subscriptionUpdater());
      app.livecall.members.CUMembersBottomSheet_MembersInjector.injectGetLiveListenersWithSubInfo(instance, listenerListLoader());
      app.livecall.members.CUMembersBottomSheet_MembersInjector.injectCommonSettings(instance, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
      app.livecall.members.CUMembersBottomSheet_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.livecall.members.CUMembersBottomSheet_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Three members with a new ExploreUsecase.
     */
    private search2.SearchFragment2 injectSearchFragment22(search2.SearchFragment2 instance) {
      search2.SearchFragment2_MembersInjector.injectSearchUseCase(instance, exploreUsecase());
      search2.SearchFragment2_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      search2.SearchFragment2_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Eight members; the CategoryLoader wraps the shared StickerApi.
     */
    private sticker.StickerGiftDialog injectStickerGiftDialog2(sticker.StickerGiftDialog instance) {
      sticker.StickerGiftDialog_MembersInjector.injectSpoonSettings(instance, spoonAppComponent.settingsPrefsProvider.get());
      sticker.StickerGiftDialog_MembersInjector.injectSLogTracker(instance, spoonAppComponent.appLogTrackerProvider.get());
      sticker.StickerGiftDialog_MembersInjector.injectGetAllStickerInfo(instance, categoryLoader());
      sticker.StickerGiftDialog_MembersInjector.injectUserUseCase(instance, userRelationRepository());
      sticker.StickerGiftDialog_MembersInjector.injectSpoonStore(instance, ProvideStoreProvider.provide(spoonAppComponent.appModule));
      sticker.StickerGiftDialog_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      sticker.StickerGiftDialog_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      sticker.StickerGiftDialog_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * SponsorListLoader builds its own SubscriptionUpdater.
     */
    private vc.SponsorsBottomSheet injectSponsorsBottomSheet2(vc.SponsorsBottomSheet instance) {
      vc.SponsorsBottomSheet_MembersInjector.injectAuthManager(instance, spoonAppComponent.authManagerProvider.get());
      vc.SponsorsBottomSheet_MembersInjector.injectGetSponsorsWithSubInfo(instance, sponsorListLoader());
      vc.SponsorsBottomSheet_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      vc.SponsorsBottomSheet_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Six members; a new UiUtils is constructed directly, and the mapper wraps a new
     * ListenerListLoader.
     */
    private app.chatban.ChatBanBottomSheet injectChatBanBottomSheet2(app.chatban.ChatBanBottomSheet instance) {
      app.chatban.ChatBanBottomSheet_MembersInjector.injectCuEventBus(instance, (LiveCallEventBus) spoonAppComponent.liveCallEventBusProvider.get());
      app.chatban.ChatBanBottomSheet_MembersInjector.injectRxEventBus(instance, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
      app.chatban.ChatBanBottomSheet_MembersInjector.injectGetChatBannedUsersWithSubInfo(instance, chatBanUserMapper());
      app.chatban.ChatBanBottomSheet_MembersInjector.injectUiUtils(instance, new app.util.UiUtils());
      app.chatban.ChatBanBottomSheet_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.chatban.ChatBanBottomSheet_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Five members; TalkHomeUsecase is built fresh.
     */
    private app.talk.feed.TalkMainListFragment injectTalkMainListFragment2(app.talk.feed.TalkMainListFragment instance) {
      app.talk.feed.TalkMainListFragment_MembersInjector.injectSpoonBus(instance, ProvideTimerProvider.provide(spoonAppComponent.appModule));
      app.talk.feed.TalkMainListFragment_MembersInjector.injectTalkBus(instance, ProvideLoggerProvider.provide(spoonAppComponent.appModule));
      app.talk.feed.TalkMainListFragment_MembersInjector.injectTalkUseCase(instance, talkHomeUsecase());
      app.talk.feed.TalkMainListFragment_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
      app.talk.feed.TalkMainListFragment_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      return instance;
    }

    /**
     * Casts the live repository alias (id 50) to the LiveRepository interface the use case
     * expects.
     */
    private BanUserUseCase createBanUserUseCase() {
      return new BanUserUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private MailBoxUseCase createMailBoxUseCase() {
      return new MailBoxUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private MailBoxStoryUseCase createMailBoxStoryUseCase() {
      return new MailBoxStoryUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private LiveFreezeUseCase createLiveFreezeUseCase() {
      return new LiveFreezeUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    /**
     * Casts the id 8 repository to RewardStickerDao; the cast fails at runtime if that object does
     * not implement it.
     */
    private GetRewardStickerInventory createGetRewardStickerInventory() {
      return new GetRewardStickerInventory((RewardStickerDao) appComponent.rewardStickerDaoProvider.get());
    }

    private QuickMessageUsecase createQuickMessageUsecase() {
      return new QuickMessageUsecase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private BlockedUsersLoader createBlockedUsersLoader() {
      return new BlockedUsersLoader((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private JoinChatUseCase createJoinChatUseCase() {
      return new JoinChatUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private SendMessageUseCase createSendMessageUseCase() {
      return new SendMessageUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private StickerDonationSender createStickerDonationSender() {
      return new StickerDonationSender((LiveRepository) appComponent.liveRepositoryProvider.get(), (ChatManager) appComponent.chatManagerProvider.get(), ProvideAnalyticsProvider.provide(appComponent.appModule));
    }

    private LiveItemUseCase createLiveItemUseCase() {
      return new LiveItemUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    /**
     * Casts the id 45 YouTube repository to YoutubeApi.
     */
    private YoutubePlayerUseCase createYoutubePlayerUseCase() {
      return new YoutubePlayerUseCase((YoutubeApi) appComponent.youtubeApiProvider.get());
    }

    /**
     * Casts the id 15 profile repository to PostApi.
     */
    private TasteRepository createTasteRepository() {
      return new TasteRepository((AuthManager) appComponent.authManagerProvider.get(), (PostApi) appComponent.postApiProvider.get());
    }

    private RespLiveUseCase createRespLiveUseCase() {
      return new RespLiveUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private ListenerListLoader createListenerListLoader() {
      return new ListenerListLoader((LiveRepository) appComponent.liveRepositoryProvider.get(), (ServerConfig2) appComponent.serverConfigProvider.get());
    }

    /**
     * Takes the live repository and the id 15 repository cast to PostApi.
     */
    private LiveDjProfileLoader createLiveDjProfileLoader() {
      return new LiveDjProfileLoader((LiveRepository) appComponent.liveRepositoryProvider.get(), (PostApi) appComponent.postApiProvider.get());
    }

    /**
     * Built new for every caller; participantListLoader, feedLoader, sponsorListLoader and the
     * bottom sheet each get their own.
     */
    private app.userlist.sponsor.SubscriptionUpdater subscriptionUpdater() {
      return new app.userlist.sponsor.SubscriptionUpdater(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.serverConfigProvider.get());
    }

    private app.listeners.domain.ParticipantListLoader participantListLoader() {
      return new app.listeners.domain.ParticipantListLoader(spoonAppComponent.liveRepositoryImplProvider.get(), subscriptionUpdater());
    }

    private live.vote2.VoteService voteService() {
      return new live.vote2.VoteService(spoonAppComponent.liveRepositoryImplProvider.get());
    }

    private app.sticker2.StickerCountChecker createStickerCountChecker() {
      return new app.sticker2.StickerCountChecker(spoonAppComponent.stickerApiProvider.get());
    }

    private app.sticker2.StickerItemLoader createStickerItemLoader() {
      return new app.sticker2.StickerItemLoader(spoonAppComponent.stickerApiProvider.get());
    }

    private live.LiveAimsLoader createLiveAimsLoader() {
      return new live.LiveAimsLoader(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.liveRepositoryImplProvider.get());
    }

    private app.listeners.domain.LiveManagerIdLoader createLiveManagerIdLoader() {
      return new app.listeners.domain.LiveManagerIdLoader(spoonAppComponent.liveRepositoryImplProvider.get());
    }

    private app.live.rank.LiveRankUseCase createLiveRankUseCase() {
      return new app.live.rank.LiveRankUseCase(spoonAppComponent.liveRepositoryImplProvider.get());
    }

    private account.manager.NoticeUsecase noticeUsecase() {
      return new account.manager.NoticeUsecase(spoonAppComponent.noticeRepositoryImplProvider.get());
    }

    /**
     * Builds ten dependencies, including a new NoticeUsecase, a new EventHashtagGetter and a new
     * GetHashtagContentsUseCase; several live fragments call it per injection.
     */
    private home.tabs.LiveListRepository createLiveListRepository() {
      return new home.tabs.LiveListRepository(spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get(), spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get(), ProvideAnalyticsProvider.provide(spoonAppComponent.appModule), noticeUsecase(), AbTestManagerProvider.provide(spoonAppComponent.appModule), new hashtag.EventHashtagGetter(spoonAppComponent.appSettingsProvider.get()), new hashtag.GetHashtagContentsUseCase(spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.talkRepositoryProvider.get(), spoonAppComponent.authManagerProvider.get(), ProvideAnalyticsProvider.provide(spoonAppComponent.appModule)), ProvideSettingsProvider.provide(spoonAppComponent.appModule));
    }

    private app.userlist.sponsor.FollowersLoader getFollowers() {
      return new app.userlist.sponsor.FollowersLoader(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private app.userlist.sponsor.FollowingLoader getFollowings() {
      return new app.userlist.sponsor.FollowingLoader(spoonAppComponent.profileRepositoryImplProvider.get(), spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.userRepositoryProvider.get());
    }

    private app.userlist.sponsor.FanRankingUseCase getTopFans() {
      return new app.userlist.sponsor.FanRankingUseCase(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private app.domain.cast.AddCastUseCase addCastUseCase() {
      return new app.domain.cast.AddCastUseCase(spoonAppComponent.castRepositoryProvider.get());
    }

    private app.domain.cast.GetCastStorageUseCase getCastStorageUseCase() {
      return new app.domain.cast.GetCastStorageUseCase(spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.castRepository2Provider.get(), spoonAppComponent.authManagerProvider.get());
    }

    private live.ListenLiveUseCase listenLiveUseCase() {
      return new live.ListenLiveUseCase(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.liveRepositoryImplProvider.get(), ProvideSettingsProvider.provide(spoonAppComponent.appModule), spoonAppComponent.chatManagerProvider.get(), spoonAppComponent.createBlockDao());
    }

    private account.manager.ShareManager shareManager() {
      return new account.manager.ShareManager(ProvideAnalyticsProvider.provide(spoonAppComponent.appModule), ProvideNetworkApiProvider.provide(spoonAppComponent.appModule));
    }

    private app.sticker2.StickerUpdater stickerUpdater() {
      return new app.sticker2.StickerUpdater(spoonAppComponent.stickerApiProvider.get(), spoonAppComponent.appLogTrackerProvider.get());
    }

    private co.elvovik.cast.model.VoiceRecorder voiceRecorder() {
      return new co.elvovik.cast.model.VoiceRecorder();
    }

    /**
     * ExploreUsecase over the live, cast, talk and search repositories plus auth.
     */
    private account.manager.ExploreUsecase exploreUsecase() {
      return new account.manager.ExploreUsecase(spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.talkRepositoryProvider.get(), spoonAppComponent.searchRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get());
    }

    private voiceprofile.VoiceProfileRemover voiceProfileRemover() {
      return new voiceprofile.VoiceProfileRemover(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private account.manager.FollowUsecase followUsecase() {
      return new account.manager.FollowUsecase(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get(), spoonAppComponent.userRepositoryProvider.get());
    }

    /**
     * GetCasts builds its own FollowingLoader each call.
     */
    private app.cast.GetCasts getCasts() {
      return new app.cast.GetCasts(spoonAppComponent.castRepositoryProvider.get(), getFollowings());
    }

    private app.interaction.VisitorLoader visitorLoader() {
      return new app.interaction.VisitorLoader(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private voiceprofile.VoiceProfileRefresher voiceProfileRefresher() {
      return new voiceprofile.VoiceProfileRefresher(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private app.userlist.sponsor.SnsLinksUseCase snsLinksUseCase() {
      return new app.userlist.sponsor.SnsLinksUseCase(spoonAppComponent.profileRepositoryImplProvider.get(), ProvideSettingsProvider.provide(spoonAppComponent.appModule));
    }

    private account.manager.UserRelationRepository userRelationRepository() {
      return new account.manager.UserRelationRepository(spoonAppComponent.userRepositoryProvider.get(), spoonAppComponent.authManagerProvider.get(), spoonAppComponent.serverConfigProvider.get());
    }

    private live.CreateLiveUseCase createLiveUseCase() {
      return new live.CreateLiveUseCase(spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.appLogTrackerProvider.get());
    }

    private account.manager.LiveInteractor liveInteractor() {
      return new account.manager.LiveInteractor(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.appLogTrackerProvider.get(), spoonAppComponent.chatManagerProvider.get());
    }

    private app.settings.agreement.MarketingAgreementUseCase marketingAgreementUseCase() {
      return new app.settings.agreement.MarketingAgreementUseCase(spoonAppComponent.serviceAgreementRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get());
    }

    private account.manager.QuickMessageUsecase quickMessageUsecase() {
      return new account.manager.QuickMessageUsecase(spoonAppComponent.liveRepositoryImplProvider.get());
    }

    private account.manager.TalkHomeUsecase talkHomeUsecase() {
      return new account.manager.TalkHomeUsecase(spoonAppComponent.talkRepositoryProvider.get(), noticeUsecase());
    }

    private account.manager.CastHomeLoader castHomeLoader() {
      return new account.manager.CastHomeLoader(spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get(), noticeUsecase(), AbTestManagerProvider.provide(spoonAppComponent.appModule), ProvideSettingsProvider.provide(spoonAppComponent.appModule));
    }

    /**
     * PreListenChecker builds a LiveInteractor and requests a live DAO from the module.
     */
    private account.manager.PreListenChecker preListenChecker() {
      return new account.manager.PreListenChecker(liveInteractor(), spoonAppComponent.createBlockDao(), spoonAppComponent.authManagerProvider.get());
    }

    private app.userlist.sponsor.ProfileUseCase profileUseCase() {
      return new app.userlist.sponsor.ProfileUseCase(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private app.interaction.FeedLoader feedLoader() {
      return new app.interaction.FeedLoader(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get(), subscriptionUpdater());
    }

    private app.interaction.LikeUseCase likeUseCase() {
      return new app.interaction.LikeUseCase(spoonAppComponent.profileRepositoryImplProvider.get(), spoonAppComponent.castRepositoryProvider.get());
    }

    private app.interaction.PinUseCase pinUseCase() {
      return new app.interaction.PinUseCase(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private talk.usecase.GetTalks getTalks() {
      return new talk.usecase.GetTalks(spoonAppComponent.talkRepositoryProvider.get());
    }

    private app.interaction.PostLoader postLoader() {
      return new app.interaction.PostLoader(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private app.interaction.FeedActions feedActions() {
      return new app.interaction.FeedActions(spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.talkRepositoryProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private app.notification2.NotificationInteractor notificationInteractor() {
      return new app.notification2.NotificationInteractor(spoonAppComponent.noticeRepositoryImplProvider.get());
    }

    /**
     * SavePostUseCase with its own FollowUsecase.
     */
    private app.interaction.SavePostUseCase savePostUseCase() {
      return new app.interaction.SavePostUseCase(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.contentResolverProvider.get(), spoonAppComponent.uploadRepositoryProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get(), followUsecase());
    }

    private app.listeners.domain.ListenerListLoader listenerListLoader() {
      return new app.listeners.domain.ListenerListLoader(spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.serverConfigProvider.get());
    }

    private app.sticker2.CategoryLoader categoryLoader() {
      return new app.sticker2.CategoryLoader(spoonAppComponent.stickerApiProvider.get());
    }

    private app.userlist.sponsor.SponsorListLoader sponsorListLoader() {
      return new app.userlist.sponsor.SponsorListLoader(spoonAppComponent.userRepositoryProvider.get(), subscriptionUpdater());
    }

    /**
     * ChatBanUserMapper wraps a new ListenerListLoader.
     */
    private live.chatban.ChatBanUserMapper chatBanUserMapper() {
      return new live.chatban.ChatBanUserMapper(listenerListLoader());
    }
    }

    /**
     * One per custom view under an activity. Its injectors read shared objects straight from the
     * app component and build a few use cases of their own.
     */
    private static final class ViewComponentImpl extends ViewInjectorBase {

        private final ViewComponentImpl viewComponent = this;

        private final SpoonAppComponent spoonAppComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        /**
         * Delegates to the login view injector, which sets one member.
         */
        @Override
        public void inject(LoginView view) {
            injectLoginView2(view);
        }

        @Override
        public void inject(CastReplyView view) {
            injectCastReplyView2(view);
        }

        @Override
        public void injectAgreementView(AgreementView view) {
            injectAgreementView2(view);
        }

        @Override
        public void inject(BottomPlayView view) {
            injectBottomPlayView2(view);
        }

        @Override
        public void injectLiveChatView(LiveChatView view) {
            injectLiveChatView2(view);
        }

        @Override
        public void inject(ActionGuideView view) {
            injectActionGuideView2(view);
        }

        @Override
        public void injectTalkReplyView(TalkReplyView view) {
            injectTalkReplyView2(view);
        }

        @Override
        public void inject(PlayerView view) {
            injectPlayerView2(view);
        }

        /**
         * No members are set for this view.
         */
        @Override
        public void injectLikeProgressView(LikeProgressView view) {}

        /**
         * The view and the two parent references beyond the app component are kept or dropped as
         * shown; the view itself is not stored.
         */
        private ViewComponentImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, View view) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Only the auth manager is set.
         */
        private ActionGuideView injectActionGuideView2(ActionGuideView view) {
            co.elvovik.live.guide.ActionGuideViewMembersInjector.injectAuthManager(view, spoonAppComponent.authManagerProvider.get());
            return view;
        }

        /**
         * One module-provided settings member.
         */
        private AgreementView injectAgreementView2(AgreementView view) {
      co.elvovik.signup.agreement.AgreementViewMembersInjector.injectSettings(view, ProvideSettingsProvider.provide(spoonAppComponent.appModule));
            return view;
        }

        /**
         * Sets eleven members: shared auth, ChatManager, settings and log tracker, plus three use
         * cases built fresh by the helpers at the end of this class.
         */
        private BottomPlayView injectBottomPlayView2(BottomPlayView view) {
            BottomPlayView_MembersInjector.injectAuthManager(view, spoonAppComponent.authManagerProvider.get());
            // This value comes from the enclosing activity component, so the view can only be
            // injected through a component built for an activity.
            // Taken straight from the module on every injection, not from a provider field.
            BottomPlayView_MembersInjector.injectRxSchedulers(view, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            BottomPlayView_MembersInjector.injectDisposable(view, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
            BottomPlayView_MembersInjector.injectChatMgr(view, spoonAppComponent.chatManagerProvider.get());
            BottomPlayView_MembersInjector.injectSpoonSettings(view, spoonAppComponent.settingsPrefsProvider.get());
            // Both use cases are built fresh for this view, each wrapping a repository from the
            // app-level providers.
            // The locale is read from the module at injection time. A later change is not pushed
            // to a view that was already injected.
      co.elvovik.home.main.view.BottomPlayView_MembersInjector.injectSLogTracker(view, spoonAppComponent.appLogTrackerProvider.get());
      // LiveInteractor is built from this component's own helper, not the activity component's.
      co.elvovik.home.main.view.BottomPlayView_MembersInjector.injectLiveUsecase(view, liveInteractor());
      // StickerItemLoader wraps the shared StickerApi.
      co.elvovik.home.main.view.BottomPlayView_MembersInjector.injectGetSticker(view, stickerItemLoader());
      // GetRewardStickerInventory wraps the cached id 8 repository without a cast.
      co.elvovik.home.main.view.BottomPlayView_MembersInjector.injectGetRewardSticker(view, getRewardStickerInventory());
      co.elvovik.home.main.view.BottomPlayView_MembersInjector.injectLocal(view, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
            return view;
        }

        /**
         * Four members; the server config is the cached id 9.
         */
        private CastReplyView injectCastReplyView2(CastReplyView view) {
            co.elvovik.cast.CastReplyViewMembersInjector.injectSessionManager(view, spoonAppComponent.authManagerProvider.get());
            co.elvovik.cast.CastReplyViewMembersInjector.injectFeatureFlags(view, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            co.elvovik.cast.CastReplyViewMembersInjector.injectDisposables(view, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.cast.CastReplyViewMembersInjector.injectStateStore(view, spoonAppComponent.serverConfigProvider.get());
            return view;
        }

        /**
         * Two members: the ChatManager and the cached reward sticker repository.
         */
        private LiveChatView injectLiveChatView2(LiveChatView view) {
            co.elvovik.view.LiveChatViewMembersInjector.injectChatService(view, spoonAppComponent.chatManagerProvider.get());
      co.elvovik.view.LiveChatViewMembersInjector.injectPresenter(view, spoonAppComponent.rewardStickerRepositoryProvider.get());
            return view;
        }

        /**
         * One module-provided analytics member.
         */
        private LoginView injectLoginView2(LoginView view) {
      co.elvovik.login.view.LoginView_MembersInjector.injectLocal(view, ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
            return view;
        }

        /**
         * One module-provided member.
         */
        private PlayerView injectPlayerView2(PlayerView view) {
      co.elvovik.live.youtube.player.PlayerViewMembersInjector.injectFactory(view, ProvideImageLoaderProvider.provide(spoonAppComponent.appModule));
            return view;
        }

        /**
         * Four members; the view-model member receives the id 9 server config.
         */
        private TalkReplyView injectTalkReplyView2(TalkReplyView view) {
            co.elvovik.view.TalkReplyViewMembersInjector.injectRepository(view, spoonAppComponent.authManagerProvider.get());
            co.elvovik.view.TalkReplyViewMembersInjector.injectEventBus(view, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            co.elvovik.view.TalkReplyViewMembersInjector.injectDisposables(view, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      co.elvovik.view.TalkReplyViewMembersInjector.injectViewModel(view, spoonAppComponent.serverConfigProvider.get());
            return view;
        }

    /**
     * Same construction as the activity component's createLiveChatUseCase, with a new instance per
     * call.
     */
    private account.manager.LiveInteractor liveInteractor() {
      return new account.manager.LiveInteractor(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.appLogTrackerProvider.get(), spoonAppComponent.chatManagerProvider.get());
    }

    private app.sticker2.StickerItemLoader stickerItemLoader() {
      return new app.sticker2.StickerItemLoader(spoonAppComponent.stickerApiProvider.get());
    }

    private app.sticker.GetRewardStickerInventory getRewardStickerInventory() {
      return new app.sticker.GetRewardStickerInventory(spoonAppComponent.rewardStickerRepositoryProvider.get());
    }
    }

    /**
     * One per service. It injects the three broadcast and playback services from the app component
     * and does not keep the service object.
     */
    private static final class ServiceComponentImpl extends ServiceInjectorBase {

        private final ServiceComponentImpl serviceCImpl = this;

        private final SpoonAppComponent spoonAppComponent;

        /**
         * The only member is a new ExperimentManager.
         */
        private SingBroadcastService injectSingBroadcastService2(SingBroadcastService service) {
      co.elvovik.live.service.SingBroadcastServiceInjector.injectExperiments(service, experimentManager());
            return service;
        }

        /**
         * Only the shared auth manager is set.
         */
        private SoriBroadcastService injectSoriBroadcastService2(SoriBroadcastService service) {
            co.elvovik.live.service.SoriBroadcastServiceInjector.injectAuthManager(service, (account.manager.AuthManager) spoonAppComponent.authManagerProvider.get());
            return service;
        }

        /**
         * Eleven members. Two players are built by separate createAudioPlayerHelper calls, and the
         * listen and album DAOs come from the module on the shared database.
         */
        private SpoonPlayService injectSpoonPlayService2(SpoonPlayService service) {
            co.elvovik.player.SpoonPlayServiceMembersInjector.injectAuthManager(service, (account.manager.AuthManager) spoonAppComponent.authManagerProvider.get());
            co.elvovik.player.SpoonPlayServiceMembersInjector.injectServer(service, (SpoonServerService) spoonAppComponent.spoonServerServiceProvider.get());
            co.elvovik.player.SpoonPlayServiceMembersInjector.injectSLogTracker(service, (AppLogTracker) spoonAppComponent.appLogTrackerProvider.get());
            co.elvovik.player.SpoonPlayServiceMembersInjector.injectSpoonServerRepo(service, (ServerConfig2) spoonAppComponent.serverConfig2Provider.get());
            co.elvovik.player.SpoonPlayServiceMembersInjector.injectChatManager(service, (co.elvovik.chat.ChatManager) spoonAppComponent.chatManagerProvider.get());
            // The same factory method also supplies the playback listener below. Its return type
            // must therefore satisfy both the state-manager field and the listener field, or this
            // will not compile.
            // Built afresh, independent of any CheckExperimentUseCase held by another service.
      co.elvovik.player.SpoonPlayServiceMembersInjector.injectDisposable(service, ProvideDisposablesProvider.provide(spoonAppComponent.appModule));
      // A separate ExperimentManager from the one SingBroadcastService gets, though both wrap the
      // cached experiment repository.
      co.elvovik.player.SpoonPlayServiceMembersInjector.injectGetExperiments(service, experimentManager());
      co.elvovik.player.SpoonPlayServiceMembersInjector.injectListenLiveDao(service, spoonAppComponent.createListenDao());
      co.elvovik.player.SpoonPlayServiceMembersInjector.injectListenSpoonDao(service, spoonAppComponent.createAlbumDao());
      co.elvovik.player.SpoonPlayServiceMembersInjector.injectMediaPlayer(service, spoonAppComponent.createAudioPlayerHelper());
      co.elvovik.player.SpoonPlayServiceMembersInjector.injectRingPlayer(service, spoonAppComponent.createAudioPlayerHelper());
      co.elvovik.player.SpoonPlayServiceMembersInjector.injectRxSchedulers(service, ProvideRxBusProvider.provide(spoonAppComponent.appModule));
            return service;
        }

        @Override
        public void injectSoriBroadcastService(SoriBroadcastService service) {
            injectSoriBroadcastService2(service);
        }

        @Override
        public void injectSpoonPlayService(SpoonPlayService service) {
            injectSpoonPlayService2(service);
        }

        @Override
        public void injectSingBroadcastService(SingBroadcastService service) {
            injectSingBroadcastService2(service);
        }

        /**
         * The service argument is not stored; injection needs only the app component.
         */
        private ServiceComponentImpl(SpoonAppComponent spoonAppComponent, Service service) {
            this.spoonAppComponent = spoonAppComponent;
        }

    /**
     * ExperimentManager over module settings and the cached experiment repository (id 38).
     */
    private app.experiments.ExperimentManager experimentManager() {
      return new app.experiments.ExperimentManager(ProvideSettingsProvider.provide(spoonAppComponent.appModule), spoonAppComponent.experimentRepositoryImplProvider.get());
    }
    }

    /**
     * One per view model request. It owns 39 view-model providers keyed by class name and helper
     * methods that build each view model's use cases fresh.
     */
    private static final class ViewModelCImpl extends ComponentInjectorBase {

        private Provider<LiveEventViewModel> liveEventViewModelProvider;

        private Provider<LiveMailBoxListViewModel> liveMailBoxListViewModelProvider;

        private Provider<LiveMainEventHashtagListViewModel> liveMainEventHashtagListViewModelProvider;

        private Provider<LiveReportViewModel> liveReportViewModelProvider;

        private Provider<LiveViewModel> liveViewModelProvider;

        private Provider<MyCastStorageViewModel> myCastStorageViewModelProvider;

        private Provider<PostDetailsViewModel> postDetailsViewModelProvider;

        private Provider<ProfileViewModel> profileViewModelProvider;

        private Provider<RankDetailViewModel> rankDetailViewModelProvider;

        private Provider<RankViewModel> rankViewModelProvider;

        private Provider<SignatureCastViewModel> signatureCastViewModelProvider;

        private Provider<TalkFeedViewModel> talkFeedViewModelProvider;

        private Provider<TalkViewModel> talkViewModelProvider;

        private Provider<TalkerViewModel> talkerViewModelProvider;

        private Provider<UserDiscoveryViewModel> userDiscoveryViewModelProvider;

        private Provider<UserProfileViewModel> userProfileViewModelProvider;

        private Provider<YoutubeViewModel> youtubeViewModelProvider;

        private Provider<AccountSettingViewModel> accountSettingViewModelProvider;

        private Provider<ActionGuideViewModel> actionGuideViewModelProvider;

        private Provider<AddCastViewModel> addCastViewModelProvider;

        private Provider<AddEditDjPostViewModel> addEditDjPostViewModelProvider;

        private Provider<AddLiveViewModel> addLiveViewModelProvider;

        private Provider<AddTalkViewModel> addTalkViewModelProvider;

        private Provider<CastFollowingViewModel> castFollowingViewModelProvider;

        private Provider<CastLikeUserViewModel> castLikeUserViewModelProvider;

        private Provider<CastListViewModel> castListViewModelProvider;

        private Provider<CastPlaylistViewModel> castPlaylistViewModelProvider;

        private Provider<CastReplyViewModel> castReplyViewModelProvider;

        private Provider<CastSignatureViewModel> castSignatureViewModelProvider;

        private Provider<CastStorageDetailViewModel> castStorageDetailViewModelProvider;

        private Provider<CastStorageListViewModel> castStorageListViewModelProvider;

        private Provider<CastStorageViewModel> castStorageViewModelProvider;

        private Provider<CastViewModel> castViewModelProvider;

        private Provider<EditCastStorageViewModel> editCastStorageViewModelProvider;

        private Provider<FansViewModel> fansViewModelProvider;

        private Provider<HashtagInfoListViewModel> hashtagInfoListViewModelProvider;

        private Provider<ItemContainerViewModel> itemContainerViewModelProvider;

        private Provider<LaboratoryViewModel> laboratoryViewModelProvider;

        private Provider<LikeProgressViewModel> likeProgressViewModelProvider;

        /**
         * Alias of this, passed to each ViewModelSwitchingProvider.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        private final SpoonAppComponent spoonAppComponent;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private final SavedStateHandle savedStateHandle;

        /**
         * The same component as spoonAppComponent; switch cases read app-level providers through
         * it.
         */
        private final SpoonAppComponent appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Holds the same SavedStateHandle as savedStateHandle; switch cases pass it to view models
         * that take a handle.
         */
        private final SavedStateHandle lifecycleOwner;

        /**
         * The map is rebuilt on every call. ImmutableMap's builder throws IllegalArgumentException
         * at build() if a key repeats, so every class-name key must be unique and must match the
         * key set in getViewModelKeys.
         */
        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return (Map) ImmutableMap.<String, javax.inject.Provider>builderWithExpectedSize(39)
                    .put("co.elvovik.settings.account.AccountSettingViewModel", accountSettingViewModelProvider)
                    .put("co.elvovik.live.guide.ActionGuideViewModel", actionGuideViewModelProvider).put("co.elvovik.cast.addedit.AddCastViewModel", addCastViewModelProvider)
                    .put("co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel", addEditDjPostViewModelProvider)
                    .put("co.elvovik.live.addedit.AddLiveViewModel", addLiveViewModelProvider).put("co.elvovik.talk.addedit.AddTalkViewModel", addTalkViewModelProvider)
                    .put("co.elvovik.ui.cast.CastFollowingViewModel", castFollowingViewModelProvider)
                    .put("co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel", castLikeUserViewModelProvider)
                    .put("co.elvovik.ui.cast.CastListViewModel", castListViewModelProvider)
                    .put("co.elvovik.cast.bottomsheet.CastPlaylistViewModel", castPlaylistViewModelProvider)
                    .put("co.elvovik.cast.reply.CastReplyViewModel", castReplyViewModelProvider)
                    .put("co.elvovik.cast.signature.CastSignatureViewModel", castSignatureViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.detail.CastStorageDetailViewModel", castStorageDetailViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.list.CastStorageListViewModel", castStorageListViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.CastStorageViewModel", castStorageViewModelProvider).put("co.elvovik.cast.CastViewModel", castViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel", editCastStorageViewModelProvider)
                    .put("co.elvovik.live.view.bottomsheet.fans.FansViewModel", fansViewModelProvider)
                    .put("co.elvovik.hashtag.presenter.HashtagInfoListViewModel", hashtagInfoListViewModelProvider)
                    .put("co.elvovik.store.ui.item.ItemContainerViewModel", itemContainerViewModelProvider)
                    .put("co.elvovik.settings.laboratory.LaboratoryViewModel", laboratoryViewModelProvider)
                    .put("co.elvovik.live.like.LikeProgressViewModel", likeProgressViewModelProvider)
                    .put("co.elvovik.home.live.event.LiveEventViewModel", liveEventViewModelProvider)
                    .put("co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel", liveMailBoxListViewModelProvider)
                    .put("co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel", liveMainEventHashtagListViewModelProvider)
                    .put("co.elvovik.live.report.LiveReportViewModel", liveReportViewModelProvider).put("co.elvovik.live.LiveViewModel", liveViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.MyCastStorageViewModel", myCastStorageViewModelProvider)
                    .put("co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel", postDetailsViewModelProvider)
                    .put("co.elvovik.home.profile.view.ProfileViewModel", profileViewModelProvider)
                    .put("co.elvovik.ui.rank.detail.RankDetailViewModel", rankDetailViewModelProvider).put("co.elvovik.ui.rank.RankViewModel", rankViewModelProvider)
                    .put("co.elvovik.view.profile.signaturecast.SignatureCastViewModel", signatureCastViewModelProvider)
                    .put("co.elvovik.ui.talk.TalkFeedViewModel", talkFeedViewModelProvider).put("co.elvovik.talk.TalkViewModel", talkViewModelProvider)
                    .put("co.elvovik.ui.talk.TalkerViewModel", talkerViewModelProvider).put("co.elvovik.discovery.user.UserDiscoveryViewModel", userDiscoveryViewModelProvider)
                    .put("co.elvovik.user.UserProfileViewModel", userProfileViewModelProvider)
                    .put("co.elvovik.live.youtube.videolist.YoutubeViewModel", youtubeViewModelProvider).build();
        }

        /**
         * Both field pairs are filled from the same arguments, then initialize creates the
         * providers.
         */
        private ViewModelCImpl(SpoonAppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.lifecycleOwner = savedStateHandle;
            this.spoonAppComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        // Each view model provider is keyed by its index for the view model switching provider.
        private void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            // Index 0 must line up with case 0 in ViewModelSwitchingProvider.get(); renumbering
            // one without the other hands out the wrong view model or throws AssertionError.
            accountSettingViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 0);
            actionGuideViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 1);
            addCastViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 2);
            addEditDjPostViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 3);
            addLiveViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 4);
            addTalkViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 5);
            castFollowingViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 6);
            castLikeUserViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 7);
            castListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 8);
            castPlaylistViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 9);
            castReplyViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 10);
            castSignatureViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 11);
            castStorageDetailViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 12);
            castStorageListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 13);
            castStorageViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 14);
            castViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 15);
            editCastStorageViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 16);
            fansViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 17);
            hashtagInfoListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 18);
            itemContainerViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 19);
            laboratoryViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 20);
            likeProgressViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 21);
            liveEventViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 22);
            liveMailBoxListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 23);
            liveMainEventHashtagListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 24);
            liveReportViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 25);
            liveViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 26);
            myCastStorageViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 27);
            postDetailsViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 28);
            profileViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 29);
            rankDetailViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 30);
            rankViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 31);
            signatureCastViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 32);
            talkFeedViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 33);
            talkViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 34);
            talkerViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 35);
            userDiscoveryViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 36);
            userProfileViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 37);
            // Index 38 is the last case in the switch; a new view model needs the next index here,
            // a case there and entries in both key structures.
            youtubeViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 38);
        }

    /**
     * BlockUserUseCase over the id 15 profile repository.
     */
    private block.BlockUserUseCase createDetailHelper() {
      return new block.BlockUserUseCase(spoonAppComponent.profileRepositoryImplProvider.get());
    }

    /**
     * GetCastLikeUserUseCase over CastRepository2 (id 33).
     */
    private domain.GetCastLikeUserUseCase createLikeUserHelper() {
      return new domain.GetCastLikeUserUseCase(spoonAppComponent.castRepository2Provider.get());
    }

    /**
     * HashtagFollowUseCase over the hashtag repository.
     */
    private usecase.HashtagFollowUseCase createPlaylistHelper() {
      return new usecase.HashtagFollowUseCase(spoonAppComponent.hashtagRepositoryImplProvider.get());
    }

    /**
     * GetHashtagContentsUseCase with six dependencies, built new per call.
     */
    private hashtag.GetHashtagContentsUseCase createProfileHelper() {
      return new hashtag.GetHashtagContentsUseCase(spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.talkRepositoryProvider.get(), spoonAppComponent.authManagerProvider.get(), ProvideAnalyticsProvider.provide(spoonAppComponent.appModule));
    }

    private hashtag.EventHashtagGetter createSettingsHelper() {
      return new hashtag.EventHashtagGetter(spoonAppComponent.appSettingsProvider.get());
    }

    /**
     * FollowingLoader over the profile, hashtag and user repositories.
     */
    private app.userlist.sponsor.FollowingLoader followingLoader() {
      return new app.userlist.sponsor.FollowingLoader(spoonAppComponent.profileRepositoryImplProvider.get(), spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.userRepositoryProvider.get());
    }

    /**
     * GetCasts with a new FollowingLoader.
     */
    private app.cast.GetCasts createCastHelper() {
      return new app.cast.GetCasts(spoonAppComponent.castRepositoryProvider.get(), followingLoader());
    }

    /**
     * GetTalkTags over TalkRepositoryV2 (id 48).
     */
    private talk.usecase.GetTalkTags createCastStorageHelper() {
      return new talk.usecase.GetTalkTags(spoonAppComponent.talkRepositoryV2Provider.get());
    }

    private app.domain.cast.UpdateCastStorageUseCase createCommentHelper() {
      return new app.domain.cast.UpdateCastStorageUseCase(spoonAppComponent.castRepositoryProvider.get());
    }

    private account.manager.FollowUsecase createContentHelper() {
      return new account.manager.FollowUsecase(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get(), spoonAppComponent.userRepositoryProvider.get());
    }

    private app.cast.GetCast createFollowHelper() {
      return new app.cast.GetCast(spoonAppComponent.castRepositoryProvider.get());
    }

    private app.domain.cast.GetStorageDetailUseCase createLikeHelper() {
      return new app.domain.cast.GetStorageDetailUseCase(spoonAppComponent.castRepositoryProvider.get());
    }

    /**
     * InviteFans over a new live action repository from the app component.
     */
    private usecase.InviteFans createLiveHelper() {
      return new usecase.InviteFans(spoonAppComponent.liveActionRepository());
    }

    private talk.usecase.GetTalkers getTalkers() {
      return new talk.usecase.GetTalkers(spoonAppComponent.talkRepositoryProvider.get());
    }

    private talk.usecase.GetTalks createReadHelper() {
      return new talk.usecase.GetTalks(spoonAppComponent.talkRepositoryProvider.get());
    }

    /**
     * GetTalkFeed builds its own GetTalkers and GetTalks.
     */
    private talk.usecase.GetTalkFeed createMailboxHelper() {
      return new talk.usecase.GetTalkFeed(getTalkers(), createReadHelper());
    }

    /**
     * ExperimentUpdater over the cached experiment repository.
     */
    private app.experiments.ExperimentUpdater createNotificationHelper() {
      return new app.experiments.ExperimentUpdater(spoonAppComponent.experimentRepositoryImplProvider.get());
    }

    private app.domain.cast.GetCastStorageUseCase createPlaybackHelper() {
      return new app.domain.cast.GetCastStorageUseCase(spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.castRepository2Provider.get(), spoonAppComponent.authManagerProvider.get());
    }

    private app.userlist.sponsor.SearchUserUseCase createPollHelper() {
      return new app.userlist.sponsor.SearchUserUseCase(spoonAppComponent.searchRepositoryImplProvider.get());
    }

    private app.rank.RankTypeFetcher createRankTypeFetcher() {
      return new app.rank.RankTypeFetcher(spoonAppComponent.rankRepositoryImplProvider.get());
    }

    private account.manager.NoticeUsecase noticeUsecase() {
      return new account.manager.NoticeUsecase(spoonAppComponent.noticeRepositoryImplProvider.get());
    }

    private account.manager.CastHomeLoader createRegisterHelper() {
      return new account.manager.CastHomeLoader(spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get(), noticeUsecase(), AbTestManagerProvider.provide(spoonAppComponent.appModule), ProvideSettingsProvider.provide(spoonAppComponent.appModule));
    }

    private cast.CastUseCase createReportHelper() {
      return new cast.CastUseCase(spoonAppComponent.castRepositoryProvider.get());
    }

    /**
     * Builds the same live list repository graph as the fragment component's
     * createLiveListRepository.
     */
    private home.tabs.LiveListRepository createRepositoryHelper() {
      return new home.tabs.LiveListRepository(spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get(), spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get(), ProvideAnalyticsProvider.provide(spoonAppComponent.appModule), noticeUsecase(), AbTestManagerProvider.provide(spoonAppComponent.appModule), new hashtag.EventHashtagGetter(spoonAppComponent.appSettingsProvider.get()), new hashtag.GetHashtagContentsUseCase(spoonAppComponent.hashtagRepositoryImplProvider.get(), spoonAppComponent.liveRepositoryImplProvider.get(), spoonAppComponent.castRepositoryProvider.get(), spoonAppComponent.talkRepositoryProvider.get(), spoonAppComponent.authManagerProvider.get(), ProvideAnalyticsProvider.provide(spoonAppComponent.appModule)), ProvideSettingsProvider.provide(spoonAppComponent.appModule));
    }

    private usecase.LikeTalk createSearchCastHelper() {
      return new usecase.LikeTalk(spoonAppComponent.talkRepositoryProvider.get());
    }

    private talk.usecase.GetTalkItem createTalkItemHelper() {
      return new talk.usecase.GetTalkItem(spoonAppComponent.talkRepositoryProvider.get());
    }

    private account.manager.TasteRepository createSessionHelper() {
      return new account.manager.TasteRepository(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.profileRepositoryImplProvider.get());
    }

    private app.experiments.ExperimentManager createSettingsUseCase() {
      return new app.experiments.ExperimentManager(ProvideSettingsProvider.provide(spoonAppComponent.appModule), spoonAppComponent.experimentRepositoryImplProvider.get());
    }

    /**
     * OneLink takes the application context, the cached link generator (id 54) and two module
     * objects.
     */
    private share.OneLink createShareHelper() {
      return new share.OneLink(ApplicationContextModule_ProvideContextFactory.provideContext(spoonAppComponent.applicationModule), spoonAppComponent.linkGeneratorProvider.get(), ProvideAnalyticsProvider.provide(spoonAppComponent.appModule), ProvideNetworkApiProvider.provide(spoonAppComponent.appModule));
    }

    private app.cast.GetCastDetail createSignatureCastHelper() {
      return new app.cast.GetCastDetail(spoonAppComponent.castRepositoryProvider.get());
    }

    private app.rank.RankUserFetcher createStoreCheckHelper() {
      return new app.rank.RankUserFetcher(spoonAppComponent.rankRepositoryImplProvider.get(), spoonAppComponent.authManagerProvider.get(), ProvideSettingsProvider.provide(spoonAppComponent.appModule));
    }

    private app.userlist.sponsor.SubscriptionUpdater subscriptionUpdater() {
      return new app.userlist.sponsor.SubscriptionUpdater(spoonAppComponent.authManagerProvider.get(), spoonAppComponent.serverConfigProvider.get());
    }

    /**
     * FansRankingLoader with its own SubscriptionUpdater.
     */
    private app.listeners.domain.FansRankingLoader createTrackHelper() {
      return new app.listeners.domain.FansRankingLoader(spoonAppComponent.liveRepositoryImplProvider.get(), subscriptionUpdater());
    }

    /**
     * YoutubeVideoUseCase over the cached YouTube repository.
     */
    private youtube.video.YoutubeVideoUseCase createYoutubeHelper() {
      return new youtube.video.YoutubeVideoUseCase(spoonAppComponent.youtubeRepositoryProvider.get());
    }

        /**
         * Builds one view model by index on each get(). Nothing is cached here, so each call
         * produces a new view model with new helper objects.
         */
        private static final class ViewModelSwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SpoonAppComponent appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelCImpl viewModelComponent;
            /**
             * Fixed at construction; it selects the switch case.
             */
            private final int providerIndex;

            ViewModelSwitchingProvider(SpoonAppComponent appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelCImpl viewModelComponent, int providerIndex) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.providerIndex = providerIndex;
            }

            /**
             * The unchecked cast means a mismatch between the index and the field's declared type
             * only shows up as a ClassCastException where the result is used.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (providerIndex) {
                    case 0: // co.elvovik.settings.account.AccountSettingViewModel
                        // Three shared or module-provided arguments; no helpers.
                        return (T) new AccountSettingViewModel(appComponent.authManager.get(), ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.appLogTracker.get());

                    case 1: // co.elvovik.live.guide.ActionGuideViewModel
                        // Two separate module calls supply the two disposable arguments.
                        return (T) new ActionGuideViewModel(appComponent.chatClient.get(), viewModelComponent.createContentHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 2: // co.elvovik.cast.addedit.AddCastViewModel
                        return (T) new AddCastViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule));

                    case 3: // co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel
                        return (T) new AddEditDjPostViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule));

                    case 4: // co.elvovik.live.addedit.AddLiveViewModel
                        return (T) new AddLiveViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), viewModelComponent.createSettingsHelper());

                    case 5: // co.elvovik.talk.addedit.AddTalkViewModel
                        return (T) new AddTalkViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), viewModelComponent.createCastStorageHelper(), appComponent.appSettings.get());

                    case 6: // co.elvovik.ui.cast.CastFollowingViewModel
                        return (T) new CastFollowingViewModel(viewModelComponent.createCastHelper());

                    case 7: // co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel
                        // The first argument is the SavedStateHandle held in lifecycleOwner.
                        return (T) new CastLikeUserViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createLikeUserHelper(), appComponent.authManager.get());

                    case 8: // co.elvovik.ui.cast.CastListViewModel
                        // The cast bus and event bus are fetched from the module because ids 66
                        // and 58 are uncached.
                        return (T) new CastListViewModel(appComponent.castBus.get(), appComponent.eventBus.get(), viewModelComponent.createRegisterHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 9: // co.elvovik.cast.bottomsheet.CastPlaylistViewModel
                        return (T) new CastPlaylistViewModel(viewModelComponent.lifecycleOwner, appComponent.castRepositoryProvider.get(), appComponent.uiEventBus.get());

                    case 10: // co.elvovik.cast.reply.CastReplyViewModel
                        return (T) new CastReplyViewModel(viewModelComponent.lifecycleOwner, ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createFollowHelper());

                    case 11: // co.elvovik.cast.signature.CastSignatureViewModel
                        return (T) new CastSignatureViewModel(appComponent.authManager.get(), viewModelComponent.createCastHelper(), viewModelComponent.createReportHelper());

                    case 12: // co.elvovik.ui.cast.storage.detail.CastStorageDetailViewModel
                        // Five helpers are built here, including three separate calls that each
                        // construct a new use case, plus a new OneLink.
                        return (T) new CastStorageDetailViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createPlaybackHelper(), viewModelComponent.createCommentHelper(), viewModelComponent.createLikeHelper(), viewModelComponent.createCastHelper(), viewModelComponent.createShareHelper(), appComponent.authManager.get());

                    case 13: // co.elvovik.ui.cast.storage.list.CastStorageListViewModel
                        return (T) new CastStorageListViewModel(viewModelComponent.createPlaybackHelper());

                    case 14: // co.elvovik.ui.cast.storage.CastStorageViewModel
                        return (T) new CastStorageViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createPlaybackHelper());

                    case 15: // co.elvovik.cast.CastViewModel
                        return (T) new CastViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createFollowHelper(), viewModelComponent.createDetailHelper());

                    case 16: // co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel
                        return (T) new EditCastStorageViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createCastHelper(), viewModelComponent.createCommentHelper());

                    case 17: // co.elvovik.live.view.bottomsheet.fans.FansViewModel
                        // FansRankingLoader and FollowUsecase are built fresh.
                        return (T) new FansViewModel(viewModelComponent.createTrackHelper(), viewModelComponent.createContentHelper(), appComponent.authManager.get(), appComponent.uiEventBus.get(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 18: // co.elvovik.hashtag.presenter.HashtagInfoListViewModel
                        return (T) new HashtagInfoListViewModel(appComponent.authManager.get(), ProvideRxBusProvider.newInstance(appComponent.appModule), viewModelComponent.createPlaylistHelper(), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 19: // co.elvovik.store.ui.item.ItemContainerViewModel
                        return (T) new ItemContainerViewModel(viewModelComponent.lifecycleOwner, appComponent.storeRepository.get(), appComponent.chatClient.get());

                    case 20: // co.elvovik.settings.laboratory.LaboratoryViewModel
                        // ExperimentManager and ExperimentUpdater share the cached experiment
                        // repository.
                        return (T) new LaboratoryViewModel(viewModelComponent.createSettingsUseCase(), viewModelComponent.createNotificationHelper());

                    case 21: // co.elvovik.live.like.LikeProgressViewModel
                        return (T) new LikeProgressViewModel(ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 22: // co.elvovik.home.live.event.LiveEventViewModel
                        return (T) new LiveEventViewModel(appComponent.liveHomeEventBus.get(), viewModelComponent.createRepositoryHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 23: // co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel
                        return (T) new LiveMailBoxListViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get());

                    case 24: // co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel
                        return (T) new LiveMainEventHashtagListViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createSettingsHelper(), viewModelComponent.createProfileHelper(), appComponent.liveHomeEventBus.get());

                    case 25: // co.elvovik.live.report.LiveReportViewModel
                        return (T) new LiveReportViewModel(appComponent.authManager.get(), ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get());

                    case 26: // co.elvovik.live.LiveViewModel
                        // InviteFans is built over a new live action repository.
                        return (T) new LiveViewModel(viewModelComponent.createLiveHelper());

                    case 27: // co.elvovik.ui.cast.storage.MyCastStorageViewModel
                        return (T) new MyCastStorageViewModel(viewModelComponent.createPlaybackHelper(), appComponent.authManager.get());

                    case 28: // co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel
                        return (T) new PostDetailsViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createDetailHelper());

                    case 29: // co.elvovik.home.profile.view.ProfileViewModel
                        return (T) new ProfileViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createShareHelper());

                    case 30: // co.elvovik.ui.rank.detail.RankDetailViewModel
                        return (T) new RankDetailViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createStoreCheckHelper(), viewModelComponent.createContentHelper(), appComponent.authManager.get());

                    case 31: // co.elvovik.ui.rank.RankViewModel
                        return (T) new RankViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createRankTypeFetcher());

                    case 32: // co.elvovik.view.profile.signaturecast.SignatureCastViewModel
                        // Six arguments, with the SavedStateHandle in third position.
                        return (T) new SignatureCastViewModel(appComponent.authManager.get(), viewModelComponent.createSignatureCastHelper(), viewModelComponent.lifecycleOwner, appComponent.settingsPrefs.get(), appComponent.uiEventBus.get(), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 33: // co.elvovik.ui.talk.TalkFeedViewModel
                        // GetTalkFeed builds its own GetTalks, and a second GetTalks is created
                        // for the next argument.
                        return (T) new TalkFeedViewModel(viewModelComponent.createMailboxHelper(), viewModelComponent.createReadHelper(), viewModelComponent.createSearchCastHelper(), appComponent.authManager.get());

                    case 34: // co.elvovik.talk.TalkViewModel
                        return (T) new TalkViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createShareHelper());

                    case 35: // co.elvovik.ui.talk.TalkerViewModel
                        return (T) new TalkerViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createReadHelper(), viewModelComponent.createTalkItemHelper(), appComponent.authManager.get());

                    case 36: // co.elvovik.discovery.user.UserDiscoveryViewModel
                        // Nine arguments: three new helpers plus shared and module objects.
                        return (T) new UserDiscoveryViewModel(viewModelComponent.createSessionHelper(), viewModelComponent.createContentHelper(), viewModelComponent.createPollHelper(), appComponent.authManager.get(), ProvideAnalyticsProvider.newInstance(appComponent.appModule), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule), appComponent.eventBus.get(), appComponent.uiEventBus.get());

                    case 37: // co.elvovik.user.UserProfileViewModel
                        return (T) new UserProfileViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get());

                    case 38: // co.elvovik.live.youtube.videolist.YoutubeViewModel
                        // YoutubeVideoUseCase over the cached YouTube repository.
                        return (T) new YoutubeViewModel(viewModelComponent.createYoutubeHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    // Any index outside 0 to 38 throws AssertionError carrying the index.
                    default:
                        throw new AssertionError(providerIndex);
                }
            }
        }
    }

  // Creates the binding registered under the given index each time get() is called.
  private static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * The component whose fields each case reads at get() time.
     */
    private final SpoonAppComponent applicationComponent;

    /**
     * Selects the case in get(); fixed at construction.
     */
    private final int id;

    SwitchingProvider(SpoonAppComponent applicationComponent, int id) {
      this.applicationComponent = applicationComponent;
      this.id = id;
    }

    /**
     * Builds a new object on each call, and caching comes only from the DoubleCheck or SingleCheck
     * wrapper in initialize. The unchecked cast means a wrong type surfaces as a
     * ClassCastException in the consumer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public T get() {
      switch (id) {
        // Returns a new anonymous factory; the surrounding SingleCheck keeps the first one. Each
        // create() builds fresh StickerUpdater and StickerIntegrityManager objects for that worker
        // over the shared StickerApi, plus the shared log tracker.
        case 0:
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateDonationMessageWorker create(Context context, WorkerParameters parameters) {
              return new UpdateDonationMessageWorker(context, parameters,
                  SwitchingProvider.this.applicationComponent.createSyncStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.createGetStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.appLogTrackerProvider.get());
            }
          };
        // Reads the cached local store (id 2) and remote source (id 5), so the repository shares
        // one of each with any other reader.
        case 1:
          return (T) new app.repository.StickerResRepositoryImpl(applicationComponent.stickerLocalDataSourceProvider.get(),
              applicationComponent.stickerRemoteDataSourceProvider.get());
        // Takes the shared preferences and two DAOs requested from the module on the shared
        // database.
        case 2:
          return (T) new app.data.StickerLocalStore(applicationComponent.sharedPreferencesProvider.get(),
              applicationComponent.createStickerCategoryDao(), applicationComponent.createStickerDao());
        // Preferences come from the module with the application context.
        case 3:
          return (T) ProvideSharedPreferencesProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        // The database comes from the module with the application context; every DAO method
        // depends on it.
        case 4:
          return (T) ProvideSpoonDatabaseProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        // The only case with no dependencies.
        case 5:
          return (T) new co.elvovik.data.sources.remote.StickerResourceRemoteSource();
        // Takes the app module; the result is stored as the AppLogTracker.
        case 6:
          return (T) app.di.ProvideBillingProvider.provide(applicationComponent.appModule);
        // Each create() builds a new RewardStickerDownloader and reads the shared server config
        // and log tracker.
        case 7:
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateRewardStickerWorker create(Context context, WorkerParameters parameters) {
              return new UpdateRewardStickerWorker(context, parameters,
                  SwitchingProvider.this.applicationComponent.createSyncRewardStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.serverConfigProvider.get(),
                  SwitchingProvider.this.applicationComponent.appLogTrackerProvider.get());
            }
          };
        // Takes the shared preferences and the reward sticker DAO.
        case 8:
          return (T) new LocalRewardStickerRepository(applicationComponent.sharedPreferencesProvider.get(),
              applicationComponent.createRewardStickerDao());
        // The only module method here called without arguments; it supplies ServerConfig2.
        case 9:
          return (T) ProvideUnitDaoProvider.provide();
        // Same construction as case 0 but for UpdateStickerWorker.
        case 10:
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateStickerWorker create(Context context, WorkerParameters parameters) {
              return new UpdateStickerWorker(context, parameters,
                  SwitchingProvider.this.applicationComponent.createSyncStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.createGetStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.appLogTrackerProvider.get());
            }
          };
        // Reads ids 9 and 16.
        case 15:
          return (T) new app.repository.ProfileRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.settingsPrefsProvider.get());
        // The same module method as case 22; each case has its own cache.
        case 16:
          return (T) app.di.ProvideSettingsManagerProvider.provide(applicationComponent.appModule);
        case 17:
          return (T) app.di.ProvideChatRepositoryProvider.provide(applicationComponent.appModule);
        // Reads id 9 and a module OS handler.
        case 18:
          return (T) new UserRepository(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        case 19:
          return (T) app.di.ProvideDeeplinkProvider.provide(applicationComponent.appModule);
        // Reads id 9, the cached id 21 store and a module OS handler.
        case 20:
          return (T) new ConfigRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.configLocalDataSourceProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        case 21:
          return (T) new local.ConfigLocalDataSourceImpl(applicationComponent.sharedPreferencesProvider.get());
        case 22:
          return (T) app.di.ProvideSettingsManagerProvider.provide(applicationComponent.appModule);
        case 23:
          return (T) app.di.AuthManagerProvider.provide(applicationComponent.appModule);
        case 25:
          return (T) new DmStatusRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 27:
          return (T) new app.repository.NoticeRepository(applicationComponent.serverConfigProvider.get());
        // Reads the cached AdRequest from id 29.
        case 28:
          return (T) new app.rewardads.RewardAdProviderImpl(applicationComponent.adRequestProvider.get());
        // The AdRequest comes from a singleton's buildRequest; the DoubleCheck wrapper keeps the
        // first result.
        case 29:
          return (T) ads.AdRequestProvider.INSTANCE.buildRequest();
        case 32:
          return (T) new CastRepository(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        case 33:
          return (T) new CastRepository2(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        case 34:
          return (T) app.di.ProvideSpoonServerServiceProvider.provide(applicationComponent.appModule);
        // The module method takes both the app module and the application context.
        case 35:
          return (T) app.di.ProvideContentResolverProvider.provide(applicationComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 36:
          return (T) new UploadRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 37:
          return (T) new TalkRepository(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        // Takes a new BoolPrefs from createLocalStore.
        case 38:
          return (T) new ExperimentRepositoryImpl(applicationComponent.createLocalStore());
        case 39:
          return (T) new HashtagRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        // The search-history DAO is requested once, when this repository is first built.
        case 42:
          return (T) new SearchRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.createSearchHistoryDao());
        case 45:
          return (T) new YoutubeRepository(applicationComponent.youTubeRemoteDataSourceProvider.get(),
              applicationComponent.serverConfigProvider.get());
        // Reads the cached YouTube client from id 47.
        case 46:
          return (T) app.di.ProvideYouTubeDataSourceProvider.provide(applicationComponent.youTubeProvider.get());
        case 47:
          return (T) ProvideYouTubeProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 48:
          return (T) new TalkRepositoryV2(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        // The live action repository is built per get(), but this id is cached, so the use case
        // keeps a single one.
        case 49:
          // This needs ids 33, 48 and 53, which are cached and shared with every other consumer,
          // and its own live user-action repository.
          return (T) new report.ReportContentsUseCase(applicationComponent.liveActionRepository(),
              applicationComponent.castRepository2Provider.get(), applicationComponent.talkRepositoryV2Provider.get(),
              applicationComponent.userActionRepositoryProvider.get());
        // Reads ids 9 and 16 and a module OS handler.
        case 50:
          return (T) new app.repository.LiveRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.settingsPrefsProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        case 53:
          return (T) new UserActionRepository(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        case 54:
          return (T) ProvideLinkGeneratorProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 55:
          return (T) new RankRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              app.di.ProvideOsHandlerProvider.provide(applicationComponent.appModule));
        case 56:
          return (T) app.di.ProvideAssetDataSourceProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        // The result is stored in eventBusProvider typed as app.events.EventBus, so the module
        // method must return a compatible object or consumers fail on the cast.
        case 57:
          return (T) app.di.ProvideImageLoaderProvider.provide(applicationComponent.appModule);
        case 58:
          return (T) app.di.ProvideTimerProvider.provide(applicationComponent.appModule);
        case 59:
          return (T) app.di.ProvideSettingsProvider.provide(applicationComponent.appModule);
        case 60:
          return (T) app.di.AbTestManagerProvider.provide(applicationComponent.appModule);
        case 61:
          return (T) app.di.ProvideNetworkApiProvider.provide(applicationComponent.appModule);
        // Reads id 9; this case is cached in initialize.
        case 62:
          return (T) new app.repository.RemoteDataSourceImpl(applicationComponent.serverConfigProvider.get());
        case 63:
          return (T) new app.repository.ServiceAgreementRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 64:
          return (T) app.di.ProvideStorageClientProvider.provide(applicationComponent.appModule);
        // The only case in the 57 to 66 range besides 62 and 63 that is cached.
        case 65:
          return (T) app.di.LiveCallEventBusProvider.provide(applicationComponent.appModule);
        case 66:
          return (T) app.di.ProvideCastServiceProvider.provide(applicationComponent.appModule);
        // Ids without a case, such as 11 to 14, 24, 26, 30, 31, 40, 41, 43, 44, 51 and 52, throw
        // AssertionError; initialize never creates them.
        default:
          throw new AssertionError(id);
      }
    }
  }
}
