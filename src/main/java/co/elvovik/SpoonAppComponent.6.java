package co.elvovik;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.PreListenChecker;
import account.manager.QuickMessageUsecase;
import account.manager.ServerUrls;
import account.manager.TasteRepository;
import android.content.SharedPreferences;
import app.api.CastRepository;
import api.ContentApi;
import app.api.HashtagRepository;
import app.api.LiveRepository;
import app.api.PostApi;
import app.api.RewardStickerDao;
import api.ServerConfig;
import app.api.SponsorApi;
import api.StickerApi;
import app.api.YoutubeApi;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import castcategory.GetCastCategory;
import castlist.CastEventBus;
import castlist.CastListFragment;
import castlist.CastListFragment_MembersInjector;
import app.domain.cast.AddCastUseCase;
import live.alvito.AlviToUserMapper;
import live.usecase.BanUserUseCase;
import live.usecase.JoinChatUseCase;
import live.usecase.SendMessageUseCase;
import co.elvovik.chat.ChatManager;
import co.elvovik.db.SpoonDatabase;
import co.elvovik.giftcode.view.GiftCodeDialog;
import co.elvovik.giftcode.view.GiftCodeDialogMembersInjector;
import co.elvovik.hashtag.view.HashtagContentFragment;
import co.elvovik.hashtag.view.HashtagContentFragment_MembersInjector;
import co.elvovik.hashtag.view.HashtagListView;
import co.elvovik.hashtag.view.HashtagListView_MembersInjector;
import co.elvovik.home.live.detail.LiveListFragment;
import co.elvovik.home.live.detail.LiveListFragment_MembersInjector;
import co.elvovik.home.live.detail.LiveMainListFragment;
import co.elvovik.home.live.detail.LiveMainListFragment_MembersInjector;
import co.elvovik.live.LiveCallFragment;
import co.elvovik.live.LiveFragment_MembersInjector;
import co.elvovik.live.LivePopupFragment;
import co.elvovik.live.LivePopupFragment_MembersInjector;
import co.elvovik.live.LiveSubscribeFragment;
import co.elvovik.login.IntroFragment;
import co.elvovik.login.LoginFragmentMembersInjector;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.SettingsGetter;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.user.UserProfileDialog;
import co.elvovik.user.UserProfileDialog_MembersInjector;
import app.di.AppModule;
import app.di.ProvideAnalyticsProvider;
import app.di.ProvideDisposablesProvider;
import app.di.ProvideLiveServiceProvider;
import app.di.ProvideRxBusProvider;
import app.di.ProvideS3UploaderProvider;
import app.di.ProvideStoreProvider;
import eventbus.EventBus;
import hashtag.EventHashtagGetter;
import hashtag.HashtagFeedLoader;
import app.home.live.HomeFragment;
import app.home.live.ScreenInjectorT;
import hometab.HomeTabEventBus;
import javax.inject.Provider;
import interaction.GetLiveOwnerUseCase;
import app.interaction.PinUseCase;
import app.listeners.domain.ListenerListLoader;
import listeners.ParticipantLoader;
import app.live.listeners.ListenerListFragment;
import listenersui.ListenerListFragmentInjector;
import app.events.cu.LiveCallEventBus;
import live.data.LiveFreezeUseCase;
import app.livehome.event.LiveHomeEventBus;
import app.live.LiveItemUseCase;
import app.live.RespLiveUseCase;
import app.melmetix.MelmeTixFragment;
import melmetix.MelmeTixInjector;
import live.CreateLiveUseCase;
import live.LiveDjProfileLoader;
import live.StickerDonationSender;
import app.util.AppLogTracker;
import app.mailbox.MailBoxStoryUseCase;
import app.mailbox.MailBoxUseCase;
import app.mailbox3.MailBoxStoryFragment;
import mailboxstory.MailBoxStoryFragmentInjector;
import app.mailbox2.LiveMailBoxFragment;
import mailboxui.LiveMailBoxFragmentInjector;
import app.mailbox2.LiveMailBoxListFragment;
import mailboxui.LiveMailBoxListFragmentInjector;
import live.preview.LivePreviewSheet;
import preview.LivePreviewSheetInjector;
import app.sticker.GetRewardStickerInventory;
import settingsui.SettingsFragment;
import settingsui.SettingsFragment_MembersInjector;
import app.sticker2.CategoryLoader;
import app.data.StickerLocalStore;
import app.userlist.sponsor.BlockedUsersLoader;
import app.userlist.sponsor.FollowersLoader;
import app.userlist.sponsor.FollowingLoader;
import voiceprofile.VoiceProfileRefresher;
import vote.LiveVoteUseCase;
import app.live.vote.LiveVotingDialog;
import voteui.LiveVotingDialogInjector;
import youtube.video.YoutubePlayerUseCase;

/**
 * Holds the application-level providers and modules. FragmentComponentImpl reads every shared
 * dependency through its appComponent field, so a binding it needs must be reachable from here.
 */
public final class SpoonAppComponent extends ViewModelInjectorBase {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SpoonDatabase> spoonDatabaseProvider;

  private Provider<StickerLocalStore> localStoreProvider;

  private final SpoonAppComponent self = this;

  private final ApplicationContextModule applicationModule;

  /**
   * Every ProvideXxxProvider.provide call below receives this same appModule. Whether those calls
   * hand out one shared object or a new one each time is decided by AppModule, not by this class.
   */
  private final AppModule appModule;

  // Builds the fragment-level use cases and injects fragments, views and dialogs.
  private static final class FragmentComponentImpl extends FragmentInjectorBase {
    private final FragmentComponentImpl fragmentContextProvider = this;

    /**
     * Members come from three sources: appComponent providers and modules, serviceModule's create
     * methods, and this class's own create methods. Each create method here returns a new object
     * on every call.
     */
    private final SpoonAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityModule;

    /**
     * Supplies the account, badge, live chat, post upload, profile, preference and FAQ use cases
     * and the chat repository. Each serviceModule.createX call below runs once per injection.
     */
    private final ActivityComponentImpl serviceModule;

    /**
     * Each inject method sets members on the given instance and returns that same instance. Every
     * cast must match the object the provider returns, or this call throws ClassCastException. The
     * dialog gets its own BanUserUseCase, separate from the ones built for the live fragments.
     */
    private UserProfileDialog injectUserProfileDialog2(UserProfileDialog instance) {
      UserProfileDialog_MembersInjector.injectRxEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      UserProfileDialog_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      UserProfileDialog_MembersInjector.injectServer(instance, (SpoonServerService) appComponent.spoonServerServiceProvider.get());
      UserProfileDialog_MembersInjector.injectSpoonServerRepo(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      UserProfileDialog_MembersInjector.injectUserUsecase(instance, serviceModule.createBadgeUsecase());
      UserProfileDialog_MembersInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      UserProfileDialog_MembersInjector.injectRxSchedulers(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      UserProfileDialog_MembersInjector.injectDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      UserProfileDialog_MembersInjector.injectChatMgr(instance, (ChatManager) appComponent.chatManagerProvider.get());
      UserProfileDialog_MembersInjector.injectBanChat(instance, createBanUserUseCase());
      return instance;
    }

    /**
     * Only config, rx bus and disposables are set. The dialog receives no auth manager or network
     * service from here.
     */
    private GiftCodeDialog injectGiftCodeDialog2(GiftCodeDialog instance) {
      GiftCodeDialogMembersInjector.injectConfig(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      GiftCodeDialogMembersInjector.injectEventBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      GiftCodeDialogMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * All ten members come from appComponent. No use case is built per call, so this fragment
     * holds whatever the app-level providers return.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectSettingsGetter(instance, (SettingsGetter) appComponent.settingsGetterProvider.get());
      SettingsFragment_MembersInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      SettingsFragment_MembersInjector.injectAppLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      SettingsFragment_MembersInjector.injectServerConfig(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      SettingsFragment_MembersInjector.injectUploader(instance, ProvideS3UploaderProvider.provide(appComponent.appModule));
      SettingsFragment_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      SettingsFragment_MembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      SettingsFragment_MembersInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      SettingsFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      SettingsFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Only the CastRepository comes from a shared provider. The AddCastUseCase wrapping it is new
     * on each call.
     */
    private AddCastUseCase createAddCastUseCase() {
      return new AddCastUseCase((CastRepository) appComponent.castRepositoryProvider.get());
    }

    /**
     * The feed loader and the live list repository are both built fresh for each fragment.
     * createHashtagFeedLoader alone pulls six dependencies.
     */
    private HashtagContentFragment injectHashtagContentFragment2(HashtagContentFragment instance) {
      HashtagContentFragment_MembersInjector.injectServerConfig(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      HashtagContentFragment_MembersInjector.injectHashtagFeedLoader(instance, createHashtagFeedLoader());
      HashtagContentFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      HashtagContentFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      HashtagContentFragment_MembersInjector.injectLiveListRepository(instance, createLiveListRepository());
      return instance;
    }

    private VoiceProfileRefresher createVoiceProfileRefresher() {
      return new VoiceProfileRefresher((PostApi) appComponent.postApiProvider.get());
    }

    /**
     * Called for UserProfileDialog and for both live fragments. Each caller gets its own instance,
     * so state kept inside one is not visible to the others.
     */
    private BanUserUseCase createBanUserUseCase() {
      return new BanUserUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private HashtagListView injectHashtagListView2(HashtagListView instance) {
      HashtagListView_MembersInjector.injectServerConfig(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      HashtagListView_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      HashtagListView_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      HashtagListView_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Called separately for LiveMailBoxFragment and LiveMailBoxListFragment. The two fragments
     * hold distinct use cases over the same LiveRepository provider.
     */
    private MailBoxUseCase createMailBoxUseCase() {
      return new MailBoxUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private CreateLiveUseCase createCreateLiveUseCase() {
      return new CreateLiveUseCase((LiveRepository) appComponent.liveRepositoryProvider.get(), (AppLogTracker) appComponent.appLogTrackerProvider.get());
    }

    /**
     * Setter names here do not follow the argument types. injectSessionStore takes the
     * AbTestManager, injectLoginRepository the AuthManager, injectMessenger the AppLogTracker,
     * injectPresenter a new TasteRepository, injectRouter the rx bus and injectTokenStore the
     * analytics. Match edits on the argument type, not the name.
     */
    private IntroFragment injectIntroFragment2(IntroFragment instance) {
      LoginFragmentMembersInjector.injectSessionStore(instance, (AbTestManager) appComponent.abTestManagerProvider.get());
      LoginFragmentMembersInjector.injectLoginRepository(instance, (AuthManager) appComponent.authManagerProvider.get());
      LoginFragmentMembersInjector.injectMessenger(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      LoginFragmentMembersInjector.injectSettings(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      LoginFragmentMembersInjector.injectOptions(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      LoginFragmentMembersInjector.injectPresenter(instance, createTasteRepository());
      LoginFragmentMembersInjector.injectUploader(instance, ProvideS3UploaderProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectRouter(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectTokenStore(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      LoginFragmentMembersInjector.injectUserSettings(instance, (SettingsGetter) appComponent.settingsGetterProvider.get());
      return instance;
    }

    private MailBoxStoryUseCase createMailBoxStoryUseCase() {
      return new MailBoxStoryUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private LiveFreezeUseCase createLiveFreezeUseCase() {
      return new LiveFreezeUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    /**
     * ParticipantLoader needs serviceModule's FAQ use case, so this fragment depends on the
     * activity-level component as well as appComponent.
     */
    private MelmeTixFragment injectMelmeTixFragment2(MelmeTixFragment instance) {
      MelmeTixInjector.injectCuEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      MelmeTixInjector.injectParticipantLoader(instance, createParticipantLoader());
      MelmeTixInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      MelmeTixInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private PinUseCase createPinUseCase() {
      return new PinUseCase((AuthManager) appComponent.authManagerProvider.get(), (PostApi) appComponent.postApiProvider.get());
    }

    private GetRewardStickerInventory createGetRewardStickerInventory() {
      return new GetRewardStickerInventory((RewardStickerDao) appComponent.rewardStickerDaoProvider.get());
    }

    /**
     * Two members come from serviceModule: the follow use case and the post upload use case. The
     * listeners loader is new per injection and is not shared with AlviToUserMapper.
     */
    private ListenerListFragment injectListenerListFragment2(ListenerListFragment instance) {
      ListenerListFragmentInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      ListenerListFragmentInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      ListenerListFragmentInjector.injectCuEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      ListenerListFragmentInjector.injectListenersLoader(instance, createListenerListLoader());
      ListenerListFragmentInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      ListenerListFragmentInjector.injectCommonSettings(instance, (SettingsGetter) appComponent.settingsGetterProvider.get());
      ListenerListFragmentInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      ListenerListFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ListenerListFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      ListenerListFragmentInjector.injectPostUploadUseCase(instance, serviceModule.createPostUploadUseCase());
      ListenerListFragmentInjector.injectAbTestManager(instance, (AbTestManager) appComponent.abTestManagerProvider.get());
      return instance;
    }

    /**
     * Combines three sources: the live chat use case from serviceModule, the user DAO from
     * appComponent.userDao(), and the AuthManager provider.
     */
    private PreListenChecker createPreListenChecker() {
      return new PreListenChecker(serviceModule.createLiveChatUseCase(), appComponent.userDao(), (AuthManager) appComponent.authManagerProvider.get());
    }

    private CategoryLoader createCategoryLoader() {
      return new CategoryLoader((StickerApi) appComponent.stickerApiProvider.get());
    }

    private LiveMailBoxFragment injectLiveMailBoxFragment2(LiveMailBoxFragment instance) {
      LiveMailBoxFragmentInjector.injectMailBoxUseCase(instance, createMailBoxUseCase());
      LiveMailBoxFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveMailBoxFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private QuickMessageUsecase createQuickMessageUsecase() {
      return new QuickMessageUsecase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private BlockedUsersLoader createBlockedUsersLoader() {
      return new BlockedUsersLoader((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    /**
     * Gets a MailBoxUseCase of its own, distinct from the one given to LiveMailBoxFragment.
     */
    private LiveMailBoxListFragment injectLiveMailBoxListFragment2(LiveMailBoxListFragment instance) {
      LiveMailBoxListFragmentInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      LiveMailBoxListFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveMailBoxListFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LiveMailBoxListFragmentInjector.injectMailBoxUseCase(instance, createMailBoxUseCase());
      return instance;
    }

    private JoinChatUseCase createJoinChatUseCase() {
      return new JoinChatUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    /**
     * Builds a new FollowingLoader inside, so each GetCastCategory owns its loader. That loader in
     * turn needs the PostApi, HashtagRepository and SponsorApi providers.
     */
    private GetCastCategory createGetCastCategory() {
      return new GetCastCategory((CastRepository) appComponent.castRepositoryProvider.get(), createFollowingLoader());
    }

    private MailBoxStoryFragment injectMailBoxStoryFragment2(MailBoxStoryFragment instance) {
      MailBoxStoryFragmentInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      MailBoxStoryFragmentInjector.injectMailBoxStoryUseCase(instance, createMailBoxStoryUseCase());
      MailBoxStoryFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      MailBoxStoryFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    private SendMessageUseCase createSendMessageUseCase() {
      return new SendMessageUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private EventHashtagGetter createEventHashtagGetter() {
      return new EventHashtagGetter((SettingsGetter) appComponent.settingsGetterProvider.get());
    }

    /**
     * The live list repository is new per injection. The two event buses and the settings prefs
     * come from shared providers.
     */
    private LiveListFragment injectLiveListFragment2(LiveListFragment instance) {
      LiveListFragment_MembersInjector.injectLiveListRepository(instance, createLiveListRepository());
      LiveListFragment_MembersInjector.injectHomeTabEventBus(instance, (HomeTabEventBus) appComponent.homeTabEventBusProvider.get());
      LiveListFragment_MembersInjector.injectLiveHomeEventBus(instance, (LiveHomeEventBus) appComponent.liveHomeEventBusProvider.get());
      LiveListFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveListFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LiveListFragment_MembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      return instance;
    }

    /**
     * Ties donation sending to the LiveRepository, the ChatManager and the analytics from
     * appModule. All three must be bound before a live fragment can be injected.
     */
    private StickerDonationSender createStickerDonationSender() {
      return new StickerDonationSender((LiveRepository) appComponent.liveRepositoryProvider.get(), (ChatManager) appComponent.chatManagerProvider.get(), ProvideAnalyticsProvider.provide(appComponent.appModule));
    }

    /**
     * Needs serviceModule's FAQ use case, just as ParticipantLoader does.
     */
    private GetLiveOwnerUseCase createGetLiveOwnerUseCase() {
      return new GetLiveOwnerUseCase((AuthManager) appComponent.authManagerProvider.get(), (PostApi) appComponent.postApiProvider.get(), serviceModule.createFaqUsecase());
    }

    /**
     * Same bus, repository and prefs set as LiveListFragment, plus the AuthManager.
     */
    private LiveMainListFragment injectLiveMainListFragment2(LiveMainListFragment instance) {
      LiveMainListFragment_MembersInjector.injectHomeTabEventBus(instance, (HomeTabEventBus) appComponent.homeTabEventBusProvider.get());
      LiveMainListFragment_MembersInjector.injectLiveHomeEventBus(instance, (LiveHomeEventBus) appComponent.liveHomeEventBusProvider.get());
      LiveMainListFragment_MembersInjector.injectLiveListRepository(instance, createLiveListRepository());
      LiveMainListFragment_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      LiveMainListFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveMainListFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LiveMainListFragment_MembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      return instance;
    }

    private LiveItemUseCase createLiveItemUseCase() {
      return new LiveItemUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private FollowersLoader createFollowersLoader() {
      return new FollowersLoader((PostApi) appComponent.postApiProvider.get());
    }

    /**
     * Three members come from serviceModule: live chat, follow and live info. The DJ profile
     * loader is built fresh here.
     */
    private LivePopupFragment injectLivePopupFragment2(LivePopupFragment instance) {
      LivePopupFragment_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      LivePopupFragment_MembersInjector.injectAppLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      LivePopupFragment_MembersInjector.injectServerConfig(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      LivePopupFragment_MembersInjector.injectLiveChatUseCase(instance, serviceModule.createLiveChatUseCase());
      LivePopupFragment_MembersInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      LivePopupFragment_MembersInjector.injectLiveInfoUseCase(instance, serviceModule.createLiveInfoUseCase());
      LivePopupFragment_MembersInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      LivePopupFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LivePopupFragment_MembersInjector.injectLiveDjProfileLoader(instance, createLiveDjProfileLoader());
      LivePopupFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LivePopupFragment_MembersInjector.injectChatManager(instance, (ChatManager) appComponent.chatManagerProvider.get());
      return instance;
    }

    private YoutubePlayerUseCase createYoutubePlayerUseCase() {
      return new YoutubePlayerUseCase((YoutubeApi) appComponent.youtubeApiProvider.get());
    }

    private FollowingLoader createFollowingLoader() {
      return new FollowingLoader((PostApi) appComponent.postApiProvider.get(), (HashtagRepository) appComponent.hashtagRepositoryProvider.get(), (SponsorApi) appComponent.sponsorApiProvider.get());
    }

    /**
     * injectBlockDao receives the user DAO and injectServerRepo the ServerConfig; go by the
     * argument type. The live chat use case comes from serviceModule.
     */
    private LivePreviewSheet injectLivePreviewSheet2(LivePreviewSheet instance) {
      LivePreviewSheetInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      LivePreviewSheetInjector.injectServerRepo(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      LivePreviewSheetInjector.injectBlockDao(instance, appComponent.userDao());
      LivePreviewSheetInjector.injectLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      LivePreviewSheetInjector.injectLiveUsecase(instance, serviceModule.createLiveChatUseCase());
      return instance;
    }

    private TasteRepository createTasteRepository() {
      return new TasteRepository((AuthManager) appComponent.authManagerProvider.get(), (PostApi) appComponent.postApiProvider.get());
    }

    /**
     * Six constructor arguments: four data sources, the AuthManager, and analytics from appModule.
     * Changing HashtagFeedLoader's constructor means updating this call.
     */
    private HashtagFeedLoader createHashtagFeedLoader() {
      return new HashtagFeedLoader((HashtagRepository) appComponent.hashtagRepositoryProvider.get(), (LiveRepository) appComponent.liveRepositoryProvider.get(), (CastRepository) appComponent.castRepositoryProvider.get(), (ContentApi) appComponent.contentApiProvider.get(),
          (AuthManager) appComponent.authManagerProvider.get(), ProvideAnalyticsProvider.provide(appComponent.appModule));
    }

    /**
     * Sets 38 members through LiveFragment_MembersInjector, the same injector
     * LiveSubscribeFragment uses. Keep both method bodies identical. A member added to that
     * injector but set in only one of them stays unset in the other. Each call builds 16 objects
     * through this class's create methods and makes 6 serviceModule create calls.
     */
    private LiveCallFragment injectLiveCallFragment2(LiveCallFragment instance) {
      LiveFragment_MembersInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      LiveFragment_MembersInjector.injectLiveCallEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      LiveFragment_MembersInjector.injectBlockedUsersLoader(instance, createBlockedUsersLoader());
      LiveFragment_MembersInjector.injectDialogHelper(instance, appComponent.getDialogHelper());
      LiveFragment_MembersInjector.injectStore(instance, ProvideStoreProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectLiveService(instance, ProvideLiveServiceProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      LiveFragment_MembersInjector.injectServerConfig(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      LiveFragment_MembersInjector.injectStickerCountChecker(instance, createStickerCountChecker());
      LiveFragment_MembersInjector.injectStickerItemLoader(instance, createStickerItemLoader());
      LiveFragment_MembersInjector.injectRewardStickerInventory(instance, createGetRewardStickerInventory());
      LiveFragment_MembersInjector.injectSessionHelper(instance, appComponent.getSessionHelper());
      LiveFragment_MembersInjector.injectLiveChatUseCase(instance, serviceModule.createLiveChatUseCase());
      LiveFragment_MembersInjector.injectQuickMessageUsecase(instance, createQuickMessageUsecase());
      LiveFragment_MembersInjector.injectChatManager(instance, (ChatManager) appComponent.chatManagerProvider.get());
      LiveFragment_MembersInjector.injectSettingsGetter(instance, (SettingsGetter) appComponent.settingsGetterProvider.get());
      LiveFragment_MembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      LiveFragment_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      LiveFragment_MembersInjector.injectServerUrls(instance, (ServerUrls) appComponent.serverUrlsProvider.get());
      LiveFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectAppLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      LiveFragment_MembersInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectUserDao(instance, appComponent.userDao());
      LiveFragment_MembersInjector.injectRespLiveUseCase(instance, createRespLiveUseCase());
      LiveFragment_MembersInjector.injectLiveItemUseCase(instance, createLiveItemUseCase());
      LiveFragment_MembersInjector.injectStickerDonationSender(instance, createStickerDonationSender());
      LiveFragment_MembersInjector.injectLiveAimsLoader(instance, createLiveAimsLoader());
      LiveFragment_MembersInjector.injectLiveManagerIdLoader(instance, createLiveManagerIdLoader());
      LiveFragment_MembersInjector.injectProfileUseCase(instance, serviceModule.createProfileUseCase());
      LiveFragment_MembersInjector.injectPostUploadUseCase(instance, serviceModule.createPostUploadUseCase());
      LiveFragment_MembersInjector.injectLiveFreezeUseCase(instance, createLiveFreezeUseCase());
      LiveFragment_MembersInjector.injectBanUserUseCase(instance, createBanUserUseCase());
      LiveFragment_MembersInjector.injectChatRepository(instance, serviceModule.createChatRepository());
      LiveFragment_MembersInjector.injectSendMessageUseCase(instance, createSendMessageUseCase());
      LiveFragment_MembersInjector.injectLiveRankUseCase(instance, createLiveRankUseCase());
      LiveFragment_MembersInjector.injectYoutubePlayerUseCase(instance, createYoutubePlayerUseCase());
      LiveFragment_MembersInjector.injectJoinChatUseCase(instance, createJoinChatUseCase());
      LiveFragment_MembersInjector.injectPreferenceUseCase(instance, serviceModule.createPreferenceUseCase());
      return instance;
    }

    private LiveVoteUseCase createZenmeRelUseCase() {
      return new LiveVoteUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    private ParticipantLoader createParticipantLoader() {
      return new ParticipantLoader((LiveRepository) appComponent.liveRepositoryProvider.get(), serviceModule.createFaqUsecase());
    }

    /**
     * Must mirror injectLiveCallFragment2 line for line, since both fragments are filled by
     * LiveFragment_MembersInjector. Objects built here are separate from those built for a
     * LiveCallFragment.
     */
    private LiveSubscribeFragment injectLiveSubscribeFragment2(LiveSubscribeFragment instance) {
      LiveFragment_MembersInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      LiveFragment_MembersInjector.injectLiveCallEventBus(instance, (LiveCallEventBus) appComponent.liveCallEventBusProvider.get());
      LiveFragment_MembersInjector.injectBlockedUsersLoader(instance, createBlockedUsersLoader());
      LiveFragment_MembersInjector.injectDialogHelper(instance, appComponent.getDialogHelper());
      LiveFragment_MembersInjector.injectStore(instance, ProvideStoreProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectLiveService(instance, ProvideLiveServiceProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectFollowUsecase(instance, serviceModule.createAccountUseCase());
      LiveFragment_MembersInjector.injectServerConfig(instance, (ServerConfig) appComponent.serverConfigProvider.get());
      LiveFragment_MembersInjector.injectStickerCountChecker(instance, createStickerCountChecker());
      LiveFragment_MembersInjector.injectStickerItemLoader(instance, createStickerItemLoader());
      LiveFragment_MembersInjector.injectRewardStickerInventory(instance, createGetRewardStickerInventory());
      LiveFragment_MembersInjector.injectSessionHelper(instance, appComponent.getSessionHelper());
      LiveFragment_MembersInjector.injectLiveChatUseCase(instance, serviceModule.createLiveChatUseCase());
      LiveFragment_MembersInjector.injectQuickMessageUsecase(instance, createQuickMessageUsecase());
      LiveFragment_MembersInjector.injectChatManager(instance, (ChatManager) appComponent.chatManagerProvider.get());
      LiveFragment_MembersInjector.injectSettingsGetter(instance, (SettingsGetter) appComponent.settingsGetterProvider.get());
      LiveFragment_MembersInjector.injectSettingsPrefs(instance, (SettingsPrefs) appComponent.settingsPrefsProvider.get());
      LiveFragment_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      LiveFragment_MembersInjector.injectServerUrls(instance, (ServerUrls) appComponent.serverUrlsProvider.get());
      LiveFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectAppLogTracker(instance, (AppLogTracker) appComponent.appLogTrackerProvider.get());
      LiveFragment_MembersInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      LiveFragment_MembersInjector.injectUserDao(instance, appComponent.userDao());
      LiveFragment_MembersInjector.injectRespLiveUseCase(instance, createRespLiveUseCase());
      LiveFragment_MembersInjector.injectLiveItemUseCase(instance, createLiveItemUseCase());
      LiveFragment_MembersInjector.injectStickerDonationSender(instance, createStickerDonationSender());
      LiveFragment_MembersInjector.injectLiveAimsLoader(instance, createLiveAimsLoader());
      LiveFragment_MembersInjector.injectLiveManagerIdLoader(instance, createLiveManagerIdLoader());
      LiveFragment_MembersInjector.injectProfileUseCase(instance, serviceModule.createProfileUseCase());
      LiveFragment_MembersInjector.injectPostUploadUseCase(instance, serviceModule.createPostUploadUseCase());
      LiveFragment_MembersInjector.injectLiveFreezeUseCase(instance, createLiveFreezeUseCase());
      LiveFragment_MembersInjector.injectBanUserUseCase(instance, createBanUserUseCase());
      LiveFragment_MembersInjector.injectChatRepository(instance, serviceModule.createChatRepository());
      LiveFragment_MembersInjector.injectSendMessageUseCase(instance, createSendMessageUseCase());
      LiveFragment_MembersInjector.injectLiveRankUseCase(instance, createLiveRankUseCase());
      LiveFragment_MembersInjector.injectYoutubePlayerUseCase(instance, createYoutubePlayerUseCase());
      LiveFragment_MembersInjector.injectJoinChatUseCase(instance, createJoinChatUseCase());
      LiveFragment_MembersInjector.injectPreferenceUseCase(instance, serviceModule.createPreferenceUseCase());
      return instance;
    }

    private RespLiveUseCase createRespLiveUseCase() {
      return new RespLiveUseCase((LiveRepository) appComponent.liveRepositoryProvider.get());
    }

    /**
     * injectVoteService receives a new LiveVoteUseCase, not a service from appComponent.
     */
    private LiveVotingDialog injectLiveVotingDialog2(LiveVotingDialog instance) {
      LiveVotingDialogInjector.injectEventBus(instance, (EventBus) appComponent.eventBusProvider.get());
      LiveVotingDialogInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      LiveVotingDialogInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      LiveVotingDialogInjector.injectVoteService(instance, createZenmeRelUseCase());
      return instance;
    }

    /**
     * Wraps its own ListenerListLoader, separate from the one injected into ListenerListFragment.
     */
    private AlviToUserMapper createAlviToUserMapper() {
      return new AlviToUserMapper(createListenerListLoader());
    }

    /**
     * The source flow is built per injection. Everything else comes from shared providers or
     * appModule.
     */
    private CastListFragment injectCastListFragment2(CastListFragment instance) {
      CastListFragment_MembersInjector.injectSourceFlow(instance, createSourceFlow());
      CastListFragment_MembersInjector.injectAuthManager(instance, (AuthManager) appComponent.authManagerProvider.get());
      CastListFragment_MembersInjector.injectHomeTabEventBus(instance, (HomeTabEventBus) appComponent.homeTabEventBusProvider.get());
      CastListFragment_MembersInjector.injectCastEventBus(instance, (CastEventBus) appComponent.castEventBusProvider.get());
      CastListFragment_MembersInjector.injectRxBus(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      CastListFragment_MembersInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      CastListFragment_MembersInjector.injectSettingsGetter(instance, (SettingsGetter) appComponent.settingsGetterProvider.get());
      CastListFragment_MembersInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(appComponent.appModule));
      CastListFragment_MembersInjector.injectAbTestManager(instance, (AbTestManager) appComponent.abTestManagerProvider.get());
      return instance;
    }

    private ListenerListLoader createListenerListLoader() {
      return new ListenerListLoader((LiveRepository) appComponent.liveRepositoryProvider.get(), (ServerConfig) appComponent.serverConfigProvider.get());
    }

    /**
     * ScreenInjectorT setters are named by role, not by type. setHandler takes the live list
     * repository, setSource the tab list provider, setGateway the HomeTabEventBus, setStore the
     * LiveHomeEventBus, setObserver the rx bus and setDisposable the disposables.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      ScreenInjectorT.setHandler(instance, createLiveListRepository());
      ScreenInjectorT.setSource(instance, createTabListProvider());
      ScreenInjectorT.setGateway(instance, (HomeTabEventBus) appComponent.homeTabEventBusProvider.get());
      ScreenInjectorT.setStore(instance, (LiveHomeEventBus) appComponent.liveHomeEventBusProvider.get());
      ScreenInjectorT.setObserver(instance, ProvideRxBusProvider.provide(appComponent.appModule));
      ScreenInjectorT.setDisposable(instance, ProvideDisposablesProvider.provide(appComponent.appModule));
      return instance;
    }

    /**
     * Used by LivePopupFragment. It needs both LiveRepository and PostApi to be bound.
     */
    private LiveDjProfileLoader createLiveDjProfileLoader() {
      return new LiveDjProfileLoader((LiveRepository) appComponent.liveRepositoryProvider.get(), (PostApi) appComponent.postApiProvider.get());
    }
  }
}
