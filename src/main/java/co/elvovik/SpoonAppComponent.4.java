package co.elvovik;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.LiveInteractor;
import account.manager.NoticeUsecase;
import account.manager.ServerUrls;
import account.manager.ShareManager;

import ad.RewardAdLimiter;
import ad.RouletteAdUseCase;

import android.content.SharedPreferences;

import app.api.FileUploadRepository;
import app.api.ServerConfig2;
import app.balance.SpoonBalanceChecker;
import app.normelix.CastLoader;
import app.config.usecase.FetchConfig;
import app.config.usecase.VersionUpdateChecker;
import app.di.AppModule;
import app.di.ProvideAnalyticsProvider;
import app.di.ProvideDisposablesProvider;
import app.di.ProvideRxBusProvider;
import app.di.ProvideS3UploaderProvider;
import app.domain.cast.GetCastStorageUseCase;
import app.events.RxEventBus;
import app.experiments.ExperimentManager;
import app.interaction.CommentLoader;
import app.interaction.FeedActions;
import app.interaction.LikeUseCase;
import app.interaction.PostCommentUseCase;
import app.interaction.PostLoader;
import app.interaction.SavePostUseCase;
import app.live.discovery.DiscoveryLiveUsecase;
import app.live.discovery.LegacyDiscoveryLiveUsecase;
import app.reward.RewardAdPresenter;
import app.userlist.sponsor.ProfileUseCase;
import app.util.AppLogTracker;

import zenrora.BlockAndLeaveUseCase;

import co.elvovik.aboutme.AboutMeActivity;
import co.elvovik.aboutme.AboutMeActivityMembersInjector;
import co.elvovik.db.SpoonDatabase;
import co.elvovik.home.noti.NotificationsActivity;
import co.elvovik.home.noti.NotificationsActivity_MembersInjector;
import co.elvovik.live.manager.AddManagerActivity;
import co.elvovik.live.manager.AddManagerInjector;
import co.elvovik.live.view.optimize.OptimizeSettingsActivity;
import co.elvovik.live.view.optimize.OptimizeSettingsInjector;
import co.elvovik.login.accountlink.AccountLinkedActivity;
import co.elvovik.login.accountlink.AccountLinkedActivityMembersInjector;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivity;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivityMembersInjector;
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity;
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivityMembersInjector;
import co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivity;
import co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivityMembersInjector;
import co.elvovik.profile.edit.ProfileEditActivity;
import co.elvovik.profile.edit.ProfileEditMembersInjector;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsActivity;
import co.elvovik.settings.SettingsMembersInjector;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.settings.TestLabActivity;
import co.elvovik.settings.TestLabMembersInjector;
import co.elvovik.settings.alarm.reply.ReplyAlarmMembersInjector;
import co.elvovik.settings.alarm.reply.ReplyAlarmSettingsActivity;
import co.elvovik.settings.notice.NoticeActivity;
import co.elvovik.settings.notice.NoticeMembersInjector;
import co.elvovik.settings.sub.SubSettingsActivity;
import co.elvovik.settings.sub.SubSettingsMembersInjector;
import co.elvovik.signup.SignUpActivity;
import co.elvovik.signup.SignUpMembersInjector;
import co.elvovik.signup.agreement.ParentAgreementActivity;
import co.elvovik.signup.agreement.ParentAgreementMembersInjector;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import co.elvovik.store.ui.purchase.PurchaseActivityMembersInjector;
import co.elvovik.subscribe.view.SubsDetailActivity;
import co.elvovik.subscribe.view.SubsDetailActivityMembersInjector;
import co.elvovik.talk.TalkSingleActivity;
import co.elvovik.talk.TalkSingleActivityMembersInjector;
import co.elvovik.user.UserNoticeEditActivity;
import co.elvovik.user.UserNoticeEditActivity_MembersInjector;
import co.elvovik.user.notice.UserNoticeActivity;
import co.elvovik.user.notice.UserNoticeActivity_MembersInjector;
import co.elvovik.user.schedule.ScheduleActivity;
import co.elvovik.user.schedule.ScheduleActivity_MembersInjector;
import co.elvovik.user.schedule.register.RegisterScheduleActivity;
import co.elvovik.user.schedule.register.RegisterScheduleActivity_MembersInjector;
import co.elvovik.user.sns.SnsEditActivity;
import co.elvovik.user.sns.SnsEditActivity_MembersInjector;
import co.elvovik.walkthrough.WalkthroughActivity;
import co.elvovik.walkthrough.WalkthroughActivityMembersInjector;
import co.elvovik.webview.internal.SpoonWebViewActivity;
import co.elvovik.webview.internal.SpoonWebViewActivityMembersInjector;

import dm.service.DmStatusService;

import live.ListenLiveUseCase;

import modules.BaseModule;

import javax.inject.Provider;

import service.ServiceStopListener;

import storage.LocalStore;

import voiceprofile.VoiceProfileFetcher;
import voiceprofile.VoiceProfileRemover;
import voiceprofile.VoiceProfileUpdater;

/**
 * App-level component. It holds the module instances and the providers that activity-scoped
 * injection draws its shared objects from. The nested activity component reaches these private
 * members through its appComponent field, which Java allows because it is a nested class of this
 * one.
 */
public final class SpoonAppComponent extends ViewModelInjectorBase {
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<SpoonDatabase> spoonDatabaseProvider;
  private Provider<LocalStore> localStoreProvider;
  private final SpoonAppComponent self = this;
  private final BaseModule baseModule;
  private final AppModule appModule;

  /** Activity-scoped injector: builds use cases and fills the activities' fields. */
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    private final ActivityComponentImpl self = this;

    /**
     * The nested class is static, so it has no implicit link to an enclosing component. Every
     * app-level provider and module is reached through this reference instead.
     */
    private final SpoonAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityHolder;

    /**
     * Each inject method fills the members of the given activity and returns that same instance,
     * so a caller can inject and use it in one expression. Use cases are built fresh by the create
     * methods on every call. Only the values from app-level providers and modules can be shared
     * between activities.
     */
    private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
      NoticeMembersInjector.injectCallbacks(instance, createMessageUseCase());
      NoticeMembersInjector.injectFeatures(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      NoticeMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * One injection here builds four new objects: a NoticeUsecase, a RouletteAdUseCase, a
     * RewardAdPresenter, and the RewardAdLimiter that the presenter's factory creates inside it.
     * None of them is shared with another activity.
     */
    private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
      // The casts narrow each provider's result to the type the member injector expects. If a
      // provider hands back a different type, this fails with a ClassCastException when the
      // activity is injected, not at compile time.
      NotificationsActivity_MembersInjector.injectEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      NotificationsActivity_MembersInjector.injectRepository(instance, (ServerConfig2) appComponent.apiProvider2.get());
      NotificationsActivity_MembersInjector.injectDisposable(instance, createMessageUseCase());
      NotificationsActivity_MembersInjector.injectPreferences(instance, createNotificationUseCase());
      NotificationsActivity_MembersInjector.injectDataStore(instance, (AuthManager) appComponent.playlistProvider.get());
      NotificationsActivity_MembersInjector.injectSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      NotificationsActivity_MembersInjector.injectFeatureFlags(instance, (ServerUrls) appComponent.audioPlayerDaoProvider.get());
      NotificationsActivity_MembersInjector.injectLogger(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      NotificationsActivity_MembersInjector.injectGateway(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      // The presenter's factory calls createMemberSettingsUseCase, so every NotificationsActivity
      // gets its own RewardAdLimiter.
      NotificationsActivity_MembersInjector.injectNavigator(instance, createNotificationListener());
      return instance;
    }

    private OptimizeSettingsActivity injectOptimizeSettingsActivity(
        OptimizeSettingsActivity instance) {
      // createLiveChatUseCase returns a new LiveInteractor on each call. This activity and
      // ProfileEditActivity never hold the same interactor object.
      OptimizeSettingsInjector.injectLiveInteractor(instance, createLiveChatUseCase());
      OptimizeSettingsInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      OptimizeSettingsInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private ParentAgreementActivity injectParentAgreementActivity(
        ParentAgreementActivity instance) {
      ParentAgreementMembersInjector.injectPolicy(instance, (AuthManager) appComponent.playlistProvider.get());
      ParentAgreementMembersInjector.injectConfig(instance, (ServerUrls) appComponent.audioPlayerDaoProvider.get());
      return instance;
    }

    /**
     * Worked count for one injection: createAccountUseCase runs twice, once inside
     * createPostEditUseCase and once inside createPostListUseCase. The activity therefore ends up
     * with two separate FollowUsecase objects, one inside SavePostUseCase and one inside
     * PostCommentUseCase. Keep that in mind if follow state is expected to be shared between them.
     */
    private PostDetailsActivity injectPostDetailsActivity(PostDetailsActivity instance) {
      PostDetailsActivityMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      PostDetailsActivityMembersInjector.injectPostLoader(instance, createPostCountUseCase());
      PostDetailsActivityMembersInjector.injectSavePostUseCase(instance, createPostEditUseCase());
      PostDetailsActivityMembersInjector.injectShareManager(instance, createPostUploadUseCase());
      PostDetailsActivityMembersInjector.injectLikeUseCase(instance, createRecordUseCase());
      // This builds its own FollowUsecase, distinct from the one built two lines up for the save
      // use case.
      PostDetailsActivityMembersInjector.injectPostCommentUseCase(instance, createPostListUseCase());
      PostDetailsActivityMembersInjector.injectFeedActions(instance, createFeedUseCase());
      PostDetailsActivityMembersInjector.injectCommentLoader(instance, createPostUseCase());
      PostDetailsActivityMembersInjector.injectProfileUseCase(instance, createDjRepository());
      PostDetailsActivityMembersInjector.injectCommonSettings(instance, (AppSettings) appComponent.settingsStore.get());
      PostDetailsActivityMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      PostDetailsActivityMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      PostDetailsActivityMembersInjector.injectRxEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      return instance;
    }

    /**
     * Two upload paths are set here: a FileUploadRepository from the app-level audioRouter
     * provider, and an S3 uploader from the module. They are independent objects, so changing one
     * does not change the other.
     */
    private ProfileEditActivity injectProfileEditActivity(ProfileEditActivity instance) {
      ProfileEditMembersInjector.injectEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      ProfileEditMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      ProfileEditMembersInjector.injectLogTracker(instance, (AppLogTracker) appComponent.authTokenProvider.get());
      ProfileEditMembersInjector.injectServerConfig(instance, (ServerConfig2) appComponent.apiProvider2.get());
      ProfileEditMembersInjector.injectMarketingAgreement(instance, createFollowingAlarmUsecase());
      ProfileEditMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ProfileEditMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      ProfileEditMembersInjector.injectLiveInteractor(instance, createLiveChatUseCase());
      ProfileEditMembersInjector.injectCommonSettings(instance, (AppSettings) appComponent.settingsStore.get());
      ProfileEditMembersInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      ProfileEditMembersInjector.injectFileUploader(instance, (FileUploadRepository) appComponent.audioRouter.get());
      ProfileEditMembersInjector.injectS3Uploader(instance, ProvideS3UploaderProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * No use case is built for this activity. Every member comes straight from an app-level
     * provider or from the module.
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
     * From here on, each create method calls a constructor directly, so every call yields a new
     * object. Only the arguments fetched with get() can be shared, and that depends on how those
     * providers are scoped.
     */
    private CastLoader createServerRepository() {
      return new CastLoader(appComponent.spoonServerServiceProvider.get());
    }

    private RegisterScheduleActivity injectRegisterScheduleActivity2(
        RegisterScheduleActivity instance) {
      RegisterScheduleActivity_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      RegisterScheduleActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      RegisterScheduleActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      RegisterScheduleActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private RouletteAdUseCase createNotificationUseCase() {
      return new RouletteAdUseCase(appComponent.adCacheProvider.get());
    }

    private ReplyAlarmSettingsActivity injectReplyAlarmSettingsActivity(
        ReplyAlarmSettingsActivity instance) {
      ReplyAlarmMembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      ReplyAlarmMembersInjector.injectSpoonSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      ReplyAlarmMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ReplyAlarmMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Arguments follow the constructor's parameter order. Here castRepository2 comes first and
     * castRepository last, while LikeUseCase takes castRepository first. Check the parameter types
     * before reordering either call.
     */
    private FeedActions createFeedUseCase() {
      return new FeedActions(appComponent.castRepository2.get(), appComponent.broadcastManager.get(), appComponent.castRepository.get());
    }

    private ScheduleActivity injectScheduleActivity2(ScheduleActivity instance) {
      ScheduleActivity_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      ScheduleActivity_MembersInjector.injectCommonSettings(instance, (AppSettings) appComponent.settingsStore.get());
      ScheduleActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      ScheduleActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ScheduleActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private VoiceProfileRemover createUserUseCase() {
      return new VoiceProfileRemover(appComponent.castRepository.get());
    }

    /**
     * This activity receives both the raw SpoonServerService and ServerConfig2. It also gets a
     * freshly built ExperimentManager, made from the settings store and the api provider.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsMembersInjector.injectEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      SettingsMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      SettingsMembersInjector.injectExperiments(instance, createPreferenceUseCase());
      SettingsMembersInjector.injectLogTracker(instance, (AppLogTracker) appComponent.authTokenProvider.get());
      SettingsMembersInjector.injectServerService(instance, (SpoonServerService) appComponent.spoonServerServiceProvider.get());
      SettingsMembersInjector.injectUserRelation(instance, createBadgeUsecase());
      SettingsMembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsManager.get());
      SettingsMembersInjector.injectServerConfig(instance, (ServerConfig2) appComponent.apiProvider2.get());
      SettingsMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SettingsMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * DmStatusService is built from the network client alone and is created anew on each call.
     */
    private DmStatusService createPaymentUseCase() {
      return new DmStatusService(appComponent.networkClient.get());
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpMembersInjector.injectTracker(instance, (RxEventBus) appComponent.locationProvider.get());
      SignUpMembersInjector.injectPresenter(instance, (AuthManager) appComponent.playlistProvider.get());
      SignUpMembersInjector.injectS3Uploader(instance, (ServerConfig2) appComponent.apiProvider2.get());
      SignUpMembersInjector.injectSession(instance, ProvideS3UploaderProvider.provide(appComponent.appModule));
      SignUpMembersInjector.injectOptions(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SignUpMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * FollowUsecase is built by several other factories. Each of them gets its own instance from
     * this method.
     */
    private FollowUsecase createAccountUseCase() {
      return new FollowUsecase(appComponent.playlistProvider.get(), appComponent.castRepository.get(), appComponent.liveProvider.get());
    }

    private SnsEditActivity injectSnsEditActivity2(SnsEditActivity instance) {
      SnsEditActivity_MembersInjector.injectSnsUseCase(instance, createVoiceProfileUsecase());
      SnsEditActivity_MembersInjector.injectRxScheduler(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SnsEditActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      SnsEditActivity_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      return instance;
    }

    private SpoonBalanceChecker createAuthUseCase() {
      return new SpoonBalanceChecker(appComponent.playlistProvider.get(), appComponent.castRepository.get());
    }

    /**
     * Only the session provider is set for this activity. No scheduler or disposable is injected
     * here, unlike most other activities in this class.
     */
    private SpoonWebViewActivity injectSpoonWebViewActivity(SpoonWebViewActivity instance) {
      SpoonWebViewActivityMembersInjector.injectSessionProvider(instance, (AuthManager) appComponent.playlistProvider.get());
      return instance;
    }

    /**
     * Argument order here is castRepository2, the donation store, then the playlist provider. Keep
     * it in step with the constructor.
     */
    private GetCastStorageUseCase createLiveUseCase() {
      return new GetCastStorageUseCase(appComponent.castRepository2.get(), appComponent.donationStoreProvider.get(), appComponent.playlistProvider.get());
    }

    private SubSettingsActivity injectSubSettingsActivity(SubSettingsActivity instance) {
      SubSettingsMembersInjector.injectSession(instance, (ServerConfig2) appComponent.apiProvider2.get());
      return instance;
    }

    private FetchConfig createSubscriptionCountUseCase() {
      return new FetchConfig(appComponent.analyticsTracker.get());
    }

    private SubsDetailActivity injectSubsDetailActivity(SubsDetailActivity instance) {
      SubsDetailActivityMembersInjector.injectTracker(instance, (ServerConfig2) appComponent.apiProvider2.get());
      SubsDetailActivityMembersInjector.injectHelper(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SubsDetailActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * The legacy discovery use case takes two more arguments than DiscoveryLiveUsecase below: the
     * playlist provider and the analytics object from the module. The first three arguments are
     * the same for both.
     */
    private LegacyDiscoveryLiveUsecase createStreamUseCase() {
      return new LegacyDiscoveryLiveUsecase(appComponent.castDataStore.get(), ProvideRxBusProvider.provide(appComponent.appModule), ProvideDisposablesProvider.provide(appComponent.appModule), appComponent.playlistProvider.get(), ProvideAnalyticsProvider.provide(appComponent.appModule));
    }

    private TalkSingleActivity injectTalkSingleActivity(TalkSingleActivity instance) {
      TalkSingleActivityMembersInjector.injectEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      TalkSingleActivityMembersInjector.injectSpoonServerService(instance, (SpoonServerService) appComponent.spoonServerServiceProvider.get());
      TalkSingleActivityMembersInjector.injectAnalytics(instance, (AuthManager) appComponent.playlistProvider.get());
      TalkSingleActivityMembersInjector.injectImageLoader(instance, (ServerConfig2) appComponent.apiProvider2.get());
      TalkSingleActivityMembersInjector.injectPreferences(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      TalkSingleActivityMembersInjector.injectCompositeDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      TalkSingleActivityMembersInjector.injectViewModelFactory(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      return instance;
    }

    private DiscoveryLiveUsecase createRoomUseCase() {
      return new DiscoveryLiveUsecase(appComponent.castDataStore.get(), ProvideRxBusProvider.provide(appComponent.appModule), ProvideDisposablesProvider.provide(appComponent.appModule));
    }

    /**
     * The test lab only gets the A/B test manager, cast from the settingsStoreProvider. That
     * provider is a different field from settingsStore, which supplies AppSettings elsewhere.
     */
    private TestLabActivity injectTestLabActivity(TestLabActivity instance) {
      TestLabMembersInjector.injectAbTestManager(instance, (AbTestManager) appComponent.settingsStoreProvider.get());
      return instance;
    }

    private ExperimentManager createPreferenceUseCase() {
      return new ExperimentManager(appComponent.settingsStore.get(), appComponent.apiProvider.get());
    }

    private UserNoticeActivity injectUserNoticeActivity2(UserNoticeActivity instance) {
      UserNoticeActivity_MembersInjector.injectRxEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      UserNoticeActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      UserNoticeActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      UserNoticeActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * createBlockDao() is called separately for this use case and again in createChatRepository.
     * Whether the two share one DAO depends on that method, not on this one.
     */
    private ListenLiveUseCase createProfileUseCase() {
      return new ListenLiveUseCase(appComponent.playlistProvider.get(), appComponent.castDataStore.get(), appComponent.settingsStore.get(), appComponent.chatClient.get(), appComponent.createBlockDao());
    }

    private UserNoticeEditActivity injectUserNoticeEditActivity2(UserNoticeEditActivity instance) {
      UserNoticeEditActivity_MembersInjector.injectRxEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      UserNoticeEditActivity_MembersInjector.injectSpoonSettings(instance, (SettingsPrefs) appComponent.settingsManager.get());
      UserNoticeEditActivity_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      UserNoticeEditActivity_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      UserNoticeEditActivity_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private NoticeUsecase createMessageUseCase() {
      return new NoticeUsecase(appComponent.liveRepository.get());
    }

    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity instance) {
      WalkthroughActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * The comment loader pairs the app-level cast repository with a feed use case from
     * createFeedUseCase2. That factory is not the same as createFeedUseCase, which builds
     * FeedActions.
     */
    private CommentLoader createPostUseCase() {
      return new CommentLoader(appComponent.castRepository.get(), createFeedUseCase2());
    }

    private VersionUpdateChecker createSubscriptionUseCase() {
      return new VersionUpdateChecker(appComponent.analyticsTracker.get());
    }

    private PostLoader createPostCountUseCase() {
      return new PostLoader(appComponent.castRepository.get());
    }

    /**
     * This uses the same castDataStore provider as the live use cases. It also calls
     * createBlockDao() once more for its own constructor argument.
     */
    private BlockAndLeaveUseCase createChatRepository() {
      return new BlockAndLeaveUseCase(appComponent.castDataStore.get(), appComponent.createBlockDao());
    }

    private ShareManager createPostUploadUseCase() {
      return new ShareManager(ProvideAnalyticsProvider.provide(appComponent.appModule), (ServerUrls) appComponent.audioPlayerDaoProvider.get());
    }

    private LikeUseCase createRecordUseCase() {
      return new LikeUseCase(appComponent.castRepository.get(), appComponent.castRepository2.get());
    }

    private ProfileUseCase createDjRepository() {
      return new ProfileUseCase(appComponent.castRepository.get());
    }

    /**
     * The limiter reads from the settings manager, the playlist provider and the settings store.
     * It is built only as a part of createNotificationListener in this class.
     */
    private RewardAdLimiter createMemberSettingsUseCase() {
      return new RewardAdLimiter(appComponent.settingsManager.get(), appComponent.playlistProvider.get(), appComponent.settingsStore.get());
    }

    private VoiceProfileFetcher createFanRepository() {
      return new VoiceProfileFetcher(appComponent.castRepository.get());
    }

    private LiveInteractor createLiveChatUseCase() {
      return new LiveInteractor(appComponent.playlistProvider.get(), appComponent.castDataStore.get(), appComponent.authTokenProvider.get(), appComponent.chatClient.get());
    }

    private AboutMeActivity injectAboutMeActivity(AboutMeActivity instance) {
      AboutMeActivityMembersInjector.injectViewModelFactory(instance, createAlarmUsecase());
      AboutMeActivityMembersInjector.injectFeatureFlags(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AboutMeActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * settingsManager.get() is asked twice per presenter, once for the limiter and once for the
     * presenter itself. The two receive the same object only if that provider is scoped.
     */
    private RewardAdPresenter createNotificationListener() {
      return new RewardAdPresenter(appComponent.adLoaderProvider.get(), createMemberSettingsUseCase(), appComponent.settingsManager.get(), ProvideAnalyticsProvider.provide(appComponent.appModule), appComponent.playlistProvider.get(), appComponent.authTokenProvider.get());
    }

    private AccountLinkedActivity injectAccountLinkedActivity(AccountLinkedActivity instance) {
      AccountLinkedActivityMembersInjector.injectLoginRepository(instance, (AuthManager) appComponent.playlistProvider.get());
      AccountLinkedActivityMembersInjector.injectTokenStore(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      AccountLinkedActivityMembersInjector.injectRouter(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AccountLinkedActivityMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private PostCommentUseCase createPostListUseCase() {
      return new PostCommentUseCase(appComponent.castRepository.get(), createFeedUseCase2(), createAccountUseCase(), appComponent.playlistProvider.get());
    }

    /**
     * Each call builds its own FollowUsecase through createAccountUseCase. The DJ and fan post
     * editors therefore never share a SavePostUseCase or its follow use case.
     */
    private SavePostUseCase createPostEditUseCase() {
      return new SavePostUseCase(appComponent.playlistProvider.get(), appComponent.contentResolver.get(), appComponent.audioRouter.get(), appComponent.castRepository.get(), createAccountUseCase());
    }

    private AddEditDjPostActivity injectAddEditDjPostActivity(AddEditDjPostActivity instance) {
      AddEditDjPostActivityMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      AddEditDjPostActivityMembersInjector.injectSavePostUseCase(instance, createPostEditUseCase());
      AddEditDjPostActivityMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AddEditDjPostActivityMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Unlike the DJ post editor above, the fan post editor also receives the RxEventBus.
     */
    private AddEditFanPostActivity injectAddEditFanPostActivity(AddEditFanPostActivity instance) {
      AddEditFanPostActivityMembersInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      AddEditFanPostActivityMembersInjector.injectSavePostUseCase(instance, createPostEditUseCase());
      AddEditFanPostActivityMembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AddEditFanPostActivityMembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      AddEditFanPostActivityMembersInjector.injectRxEventBus(instance, (RxEventBus) appComponent.locationProvider.get());
      return instance;
    }

    private VoiceProfileUpdater createFanPostUseCase() {
      return new VoiceProfileUpdater(appComponent.castRepository.get(), appComponent.audioRouter.get());
    }

    private ServiceStopListener createRoomRepository() {
      return new ServiceStopListener(appComponent.analyticsTracker.get());
    }

    /**
     * The feed use case here comes from createFeedUseCase2, not from createFeedUseCase.
     */
    private AddManagerActivity injectAddManagerActivity(AddManagerActivity instance) {
      AddManagerInjector.injectAuthManager(instance, (AuthManager) appComponent.playlistProvider.get());
      AddManagerInjector.injectSpoonServerRepo(instance, (ServerConfig2) appComponent.apiProvider2.get());
      AddManagerInjector.injectFeedUseCase(instance, createFeedUseCase2());
      AddManagerInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      AddManagerInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }
  }
}
