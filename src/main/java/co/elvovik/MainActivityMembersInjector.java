/*
 * Fills the dependency fields of a MainActivity from thirty-one Providers handed to the
 * constructor. injectMembers, the MembersInjector entry point, asks each provider for a value once
 * per call and passes it to a matching public static setter. Each setter writes its argument
 * straight into one MainActivity field. MainActivity is used without an import, so it is in this
 * package, and the setters assign its fields directly, so those fields cannot be private.
 */
package co.elvovik;

import live.ListenLiveUseCase;

import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.chat.ChatManager;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;

import ad.RouletteAdUseCase;
import app.settings.agreement.MarketingAgreementUseCase;
import app.api.ServerConfig2;
import app.balance.SpoonBalanceChecker;
import live.usecase.BlockAndLeaveUseCase;
import app.domain.cast.GetCastStorageUseCase;
import app.config.usecase.FetchConfig;
import app.config.usecase.VersionUpdateChecker;
import app.local.CountryManager;
import app.dao.NoticeDao;
import dm.service.DmStatusService;
import app.events.EventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;
import app.util.AppLogTracker;
import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.LiveInteractor;
import account.manager.NoticeUsecase;
import account.manager.ServerUrls;
import account.manager.ShareManager;
import account.manager.UserRelationRepository;
import app.navigation.ScreenNavigator;
import app.reward.RewardAdPresenter;
import rx.RxSchedulers;
import service.ServiceStopListener;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    /**
     * Each call takes a fresh get() from all thirty-one providers in the order below and stores
     * each result through its setter. This class keeps no value between calls, so whether two
     * injections share an object depends only on what each provider returns.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        // If a get() throws, fields set by earlier lines keep their new values and later ones keep
        // their old. A null instance fails with NullPointerException inside this first setter,
        // after spoonServerRepoProvider.get() has already run.
        injectSessionManager(instance, this.spoonServerRepoProvider.get());
        injectPreferenceStore(instance, this.spoonSettingsProvider.get());
        injectZone(instance, this.updateMarketingToolsProvider.get());
        injectBillingClient(instance, this.serverUrlsProvider.get());
        injectAdManager(instance, this.userUsecaseProvider.get());
        injectTimer(instance, this.abTestManagerProvider.get());
        injectImageLoader(instance, this.authManagerProvider.get());
        injectChatClient(instance, this.chatMgrProvider.get());
        injectAnalyticsTracker(instance, this.checkRewardAdProvider.get());
        injectDeeplinkHandler(instance, this.deepLinkMgrProvider.get());
        injectRouter(instance, this.directMsgConnectorProvider.get());
        injectDisposables(instance, this.disposableProvider.get());
        injectSocketClient(instance, this.budgetProvider.get());
        injectPlayerController(instance, this.castStorageProvider.get());
        injectNavigator(instance, this.configProvider.get());
        injectUserRepository(instance, this.livesProvider.get());
        injectCacheStore(instance, this.noticeProvider.get());
        injectAccountSession(instance, this.shareLinkProvider.get());
        injectEventBus(instance, this.latestVersionCheckerProvider.get());
        injectFeatureFlags(instance, this.leaveRoomProvider.get());
        injectConfig(instance, this.liveUsecaseProvider.get());
        injectLogger(instance, this.localProvider.get());
        injectNetworkClient(instance, this.navigatorProvider.get());
        injectPermissionHelper(instance, this.noticeDaoProvider.get());
        injectDialogManager(instance, this.rewardAdConnectorProvider.get());
        // rxEventBus takes events.EventBus, while spoonBus takes ui.base.EventBus. The two types
        // differ, so swapping their providers fails to compile.
        injectPushService(instance, this.rxEventBusProvider.get());
        injectWebBridge(instance, this.rxSchedulersProvider.get());
        injectPurchaseManager(instance, this.sLogTrackerProvider.get());
        injectMenuHelper(instance, this.serverCommonSettingsProvider.get());
        injectVoiceRecorder(instance, this.serviceStopListenerProvider.get());
        injectHandler(instance, this.spoonBusProvider.get());
    }

    /**
     * Every provider field is set once by the constructor and read only by injectMembers. The
     * static setters cannot reach them.
     */
    private final Provider<ServerConfig2> spoonServerRepoProvider;

    private final Provider<SettingsPrefs> spoonSettingsProvider;

    private final Provider<MarketingAgreementUseCase> updateMarketingToolsProvider;

    private final Provider<ServerUrls> serverUrlsProvider;

    private final Provider<UserRelationRepository> userUsecaseProvider;

    private final Provider<AbTestManager> abTestManagerProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<ChatManager> chatMgrProvider;

    private final Provider<RouletteAdUseCase> checkRewardAdProvider;

    private final Provider<DeepLinkRouter> deepLinkMgrProvider;

    private final Provider<DmStatusService> directMsgConnectorProvider;

    private final Provider<CompositeDisposable> disposableProvider;

    private final Provider<SpoonBalanceChecker> budgetProvider;

    private final Provider<GetCastStorageUseCase> castStorageProvider;

    private final Provider<FetchConfig> configProvider;

    private final Provider<ListenLiveUseCase> livesProvider;

    private final Provider<NoticeUsecase> noticeProvider;

    private final Provider<ShareManager> shareLinkProvider;

    private final Provider<VersionUpdateChecker> latestVersionCheckerProvider;

    private final Provider<BlockAndLeaveUseCase> leaveRoomProvider;

    private final Provider<LiveInteractor> liveUsecaseProvider;

    private final Provider<CountryManager> localProvider;

    private final Provider<ScreenNavigator> navigatorProvider;

    private final Provider<NoticeDao> noticeDaoProvider;

    private final Provider<RewardAdPresenter> rewardAdConnectorProvider;

    /**
     * This is the app.events.EventBus named in the imports, not the ui.base.EventBus held by
     * spoonBusProvider.
     */
    private final Provider<EventBus> rxEventBusProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<AppLogTracker> sLogTrackerProvider;

    private final Provider<AppSettings> serverCommonSettingsProvider;

    private final Provider<ServiceStopListener> serviceStopListenerProvider;

    private final Provider<ui.base.EventBus> spoonBusProvider;

    /**
     * Keeps the providers without calling them or checking them for null. A null provider shows up
     * only as a NullPointerException once injectMembers reaches its get(). Every parameter has a
     * different element type, so passing two providers in swapped positions does not compile.
     */
    public MainActivityMembersInjector(Provider<ServerConfig2> spoonServerRepoProvider,
            Provider<SettingsPrefs> spoonSettingsProvider,
            Provider<MarketingAgreementUseCase> updateMarketingToolsProvider,
            Provider<ServerUrls> serverUrlsProvider,
            Provider<UserRelationRepository> userUsecaseProvider,
            Provider<AbTestManager> abTestManagerProvider,
            Provider<AuthManager> authManagerProvider, Provider<ChatManager> chatMgrProvider,
            Provider<RouletteAdUseCase> checkRewardAdProvider,
            Provider<DeepLinkRouter> deepLinkMgrProvider,
            Provider<DmStatusService> directMsgConnectorProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<SpoonBalanceChecker> budgetProvider,
            Provider<GetCastStorageUseCase> castStorageProvider, Provider<FetchConfig> configProvider,
            Provider<ListenLiveUseCase> livesProvider,
            Provider<NoticeUsecase> noticeProvider, Provider<ShareManager> shareLinkProvider,
            Provider<VersionUpdateChecker> latestVersionCheckerProvider,
            Provider<BlockAndLeaveUseCase> leaveRoomProvider,
            Provider<LiveInteractor> liveUsecaseProvider, Provider<CountryManager> localProvider,
            Provider<ScreenNavigator> navigatorProvider,
            Provider<NoticeDao> noticeDaoProvider,
            Provider<RewardAdPresenter> rewardAdConnectorProvider,
            Provider<EventBus> rxEventBusProvider, Provider<RxSchedulers> rxSchedulersProvider,
            Provider<AppLogTracker> sLogTrackerProvider,
            Provider<AppSettings> serverCommonSettingsProvider,
            Provider<ServiceStopListener> serviceStopListenerProvider,
            Provider<ui.base.EventBus> spoonBusProvider) {
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.spoonSettingsProvider = spoonSettingsProvider;
        this.updateMarketingToolsProvider = updateMarketingToolsProvider;
        this.serverUrlsProvider = serverUrlsProvider;
        this.userUsecaseProvider = userUsecaseProvider;
        this.abTestManagerProvider = abTestManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.chatMgrProvider = chatMgrProvider;
        this.checkRewardAdProvider = checkRewardAdProvider;
        this.deepLinkMgrProvider = deepLinkMgrProvider;
        this.directMsgConnectorProvider = directMsgConnectorProvider;
        this.disposableProvider = disposableProvider;
        this.budgetProvider = budgetProvider;
        this.castStorageProvider = castStorageProvider;
        this.configProvider = configProvider;
        this.livesProvider = livesProvider;
        this.noticeProvider = noticeProvider;
        this.shareLinkProvider = shareLinkProvider;
        this.latestVersionCheckerProvider = latestVersionCheckerProvider;
        this.leaveRoomProvider = leaveRoomProvider;
        this.liveUsecaseProvider = liveUsecaseProvider;
        this.localProvider = localProvider;
        this.navigatorProvider = navigatorProvider;
        this.noticeDaoProvider = noticeDaoProvider;
        this.rewardAdConnectorProvider = rewardAdConnectorProvider;
        this.rxEventBusProvider = rxEventBusProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.sLogTrackerProvider = sLogTrackerProvider;
        this.serverCommonSettingsProvider = serverCommonSettingsProvider;
        this.serviceStopListenerProvider = serviceStopListenerProvider;
        this.spoonBusProvider = spoonBusProvider;
    }

    /**
     * Stores the value as given, null included, with no check. Like each setter below, it is
     * static, needs no injector instance and writes one field only. Here that field is
     * spoonServerRepo, fed from spoonServerRepoProvider.
     */
    public static void injectSessionManager(MainActivity instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }

    /**
     * Sets spoonSettings from the value injectMembers takes out of spoonSettingsProvider.
     */
    public static void injectPreferenceStore(MainActivity instance, SettingsPrefs spoonSettings) {
        instance.spoonSettings = spoonSettings;
    }

    /**
     * Sets updateMarketingTools, the MarketingAgreementUseCase from updateMarketingToolsProvider.
     */
    public static void injectZone(MainActivity instance,
            MarketingAgreementUseCase updateMarketingTools) {
        instance.updateMarketingTools = updateMarketingTools;
    }

    /**
     * Sets serverUrls from serverUrlsProvider's value.
     */
    public static void injectBillingClient(MainActivity instance, ServerUrls serverUrls) {
        instance.serverUrls = serverUrls;
    }

    /**
     * Sets userUsecase, which holds a UserRelationRepository from userUsecaseProvider.
     */
    public static void injectAdManager(MainActivity instance, UserRelationRepository userUsecase) {
        instance.userUsecase = userUsecase;
    }

    /**
     * Sets abTestManager from abTestManagerProvider's value.
     */
    public static void injectTimer(MainActivity instance, AbTestManager abTestManager) {
        instance.abTestManager = abTestManager;
    }

    /**
     * Sets authManager from authManagerProvider's value.
     */
    public static void injectImageLoader(MainActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    /**
     * Sets chatMgr, the ChatManager from chatMgrProvider.
     */
    public static void injectChatClient(MainActivity instance, ChatManager chatMgr) {
        instance.chatMgr = chatMgr;
    }

    /**
     * Sets checkRewardAd, which holds a RouletteAdUseCase from checkRewardAdProvider.
     */
    public static void injectAnalyticsTracker(MainActivity instance,
            RouletteAdUseCase checkRewardAd) {
        instance.checkRewardAd = checkRewardAd;
    }

    /**
     * Sets deepLinkMgr, the DeepLinkRouter from deepLinkMgrProvider.
     */
    public static void injectDeeplinkHandler(MainActivity instance, DeepLinkRouter deepLinkMgr) {
        instance.deepLinkMgr = deepLinkMgr;
    }

    /**
     * Sets directMsgConnector, the DmStatusService from directMsgConnectorProvider.
     */
    public static void injectRouter(MainActivity instance,
            DmStatusService directMsgConnector) {
        instance.directMsgConnector = directMsgConnector;
    }

    /**
     * Sets disposable from disposableProvider. Whether each injection gets its own
     * CompositeDisposable rests on that provider alone.
     */
    public static void injectDisposables(MainActivity instance, CompositeDisposable disposable) {
        instance.disposable = disposable;
    }

    /**
     * Sets budget, which holds the SpoonBalanceChecker from budgetProvider.
     */
    public static void injectSocketClient(MainActivity instance, SpoonBalanceChecker budget) {
        instance.budget = budget;
    }

    /**
     * Sets castStorage, the GetCastStorageUseCase from castStorageProvider.
     */
    public static void injectPlayerController(MainActivity instance,
            GetCastStorageUseCase castStorage) {
        instance.castStorage = castStorage;
    }

    /**
     * Sets config, the FetchConfig from configProvider.
     */
    public static void injectNavigator(MainActivity instance, FetchConfig config) {
        instance.config = config;
    }

    /**
     * Sets lives, the ListenLiveUseCase from livesProvider.
     */
    public static void injectUserRepository(MainActivity instance, ListenLiveUseCase lives) {
        instance.lives = lives;
    }

    /**
     * Sets notice, the NoticeUsecase from noticeProvider.
     */
    public static void injectCacheStore(MainActivity instance, NoticeUsecase notice) {
        instance.notice = notice;
    }

    /**
     * Sets shareLink, the ShareManager from shareLinkProvider.
     */
    public static void injectAccountSession(MainActivity instance, ShareManager shareLink) {
        instance.shareLink = shareLink;
    }

    /**
     * Sets latestVersionChecker, the VersionUpdateChecker from latestVersionCheckerProvider.
     */
    public static void injectEventBus(MainActivity instance,
            VersionUpdateChecker latestVersionChecker) {
        instance.latestVersionChecker = latestVersionChecker;
    }

    /**
     * Sets leaveRoom, the BlockAndLeaveUseCase from leaveRoomProvider.
     */
    public static void injectFeatureFlags(MainActivity instance, BlockAndLeaveUseCase leaveRoom) {
        instance.leaveRoom = leaveRoom;
    }

    /**
     * Sets liveUsecase, which holds the LiveInteractor from liveUsecaseProvider.
     */
    public static void injectConfig(MainActivity instance, LiveInteractor liveUsecase) {
        instance.liveUsecase = liveUsecase;
    }

    /**
     * Sets local, the CountryManager from localProvider.
     */
    public static void injectLogger(MainActivity instance, CountryManager local) {
        instance.local = local;
    }

    /**
     * Sets navigator, the ScreenNavigator from navigatorProvider.
     */
    public static void injectNetworkClient(MainActivity instance, ScreenNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * Sets noticeDao from noticeDaoProvider's value.
     */
    public static void injectPermissionHelper(MainActivity instance, NoticeDao noticeDao) {
        instance.noticeDao = noticeDao;
    }

    /**
     * Sets rewardAdConnector, the RewardAdPresenter from rewardAdConnectorProvider.
     */
    public static void injectDialogManager(MainActivity instance,
            RewardAdPresenter rewardAdConnector) {
        instance.rewardAdConnector = rewardAdConnector;
    }

    /**
     * Takes the imported app.events.EventBus and sets rxEventBus. injectHandler fills the other
     * bus field.
     */
    public static void injectPushService(MainActivity instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    /**
     * Sets rxSchedulers from rxSchedulersProvider's value.
     */
    public static void injectWebBridge(MainActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    /**
     * Sets sLogTracker, the AppLogTracker from sLogTrackerProvider.
     */
    public static void injectPurchaseManager(MainActivity instance, AppLogTracker sLogTracker) {
        instance.sLogTracker = sLogTracker;
    }

    /**
     * Sets serverCommonSettings, the AppSettings from serverCommonSettingsProvider.
     */
    public static void injectMenuHelper(MainActivity instance,
            AppSettings serverCommonSettings) {
        instance.serverCommonSettings = serverCommonSettings;
    }

    /**
     * Sets serviceStopListener from serviceStopListenerProvider's value.
     */
    public static void injectVoiceRecorder(MainActivity instance,
            ServiceStopListener serviceStopListener) {
        instance.serviceStopListener = serviceStopListener;
    }

    /**
     * Last setter injectMembers calls. It takes ui.base.EventBus by its full name because the
     * simple name EventBus already refers to the imported app.events type.
     */
    public static void injectHandler(MainActivity instance,
            ui.base.EventBus spoonBus) {
        instance.spoonBus = spoonBus;
    }
}
