/*
 * Drives the main screen: it reacts to two event buses, turns deep links into view actions,
 * settles the service region, loads the server config, and gates live, cast and talk creation
 * behind login, permission and age checks. create() starts the bus subscriptions, initialize()
 * runs the startup checks and starts the long-lived deep-link listener, and destroy() releases
 * caches, chat and the player and then disposes the shared CompositeDisposable. Rx work subscribes
 * on rxSchedulers.io() and mostly observes on main; coroutine work comes from
 * CoroutineScopeBase.launch and switches to Dispatchers.Main before it calls the view. The
 * selected home tab lives in menuState and is exposed read-only through getMenu().
 */
package co.elvovik

import ad.RouletteAdUseCase
import app.settings.agreement.MarketingAgreementUseCase
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.balance.SpoonBalanceChecker
import core.coroutine.CoroutineScopeBase
import co.elvovik.cast.model.CastListType as CastCache
import co.elvovik.analytics.deeplink.DeepLinkRouter
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.model.CastKeyword
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.common.SpoonConfig
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.core.model.server.ServerType
import co.elvovik.discovery.contents.DiscoveryActivity
import co.elvovik.discovery.user.UserDiscoveryActivity
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.create.ContentTab
import co.elvovik.home.create.ContentTab as CreateType
import home.tabs.model.LiveMainGroup
import co.elvovik.home.noti.NotificationsActivity
import co.elvovik.live.LiveConfig
import co.elvovik.live.LiveStarter
import co.elvovik.live.model.Keyword
import co.elvovik.login.ActionType
import co.elvovik.login.LoginManager
import co.elvovik.login.accountlink.AccountLinkedActivity
import co.elvovik.model.AgreementSignUpItem
import co.elvovik.player.PlayEvent
import co.elvovik.player.PlayServiceBinder
import co.elvovik.server.model.isPossibleReconnect
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.settings.alarm.AlarmSettingsActivity
import co.elvovik.ui.cast.CastListType
import co.elvovik.user.Profile
import co.elvovik.util.DeepLink
import co.elvovik.webview.internal.SpoonWebViewActivity
import co.elvovik.webview.internal.message.DirectMessageWebViewActivity
import co.elvovik.webview.internal.roulette.RouletteWebViewActivity
import co.elvovik.work.workers.UpdateDonationMessageWorker
import co.elvovik.work.workers.UpdateRewardStickerWorker
import co.elvovik.work.workers.UpdateStickerWorker
import app.config.usecase.FetchConfig
import app.config.usecase.VersionUpdateChecker
import app.local.CountryManager
import app.local.Region
import app.dao.NoticeDao
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.MessageDialog2
import dm.service.DmStatusService
import app.live.model.Notice
import app.error.mapping.code
import app.error.mapping.toLogMessage
import util.toIntOrDefault as toSafeInt
import ui.base.EventBus as EventBus2
import ui.base.HomeTab
import ui.base.SpoonEventData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.ListenLiveUseCase
import co.elvovik.live.model.LiveStore as LiveCache
import logging.LogParamsBuilder
import account.manager.AbTestManager
import account.manager.AuthManager
import account.manager.ShareManager as GetShareLinkUseCase
import account.manager.LiveInteractor
import account.manager.NoticeUsecase
import account.manager.ServerUrls
import account.manager.UserRelationRepository
import preference.PreferenceHelper as SpoonPrefs
import live.usecase.BlockAndLeaveUseCase
import rx.RxSchedulers
import app.events.Event
import app.events.EventBus
import app.api.ServerConfig2 as SpoonServerRepo
import service.ServiceStopListener
import app.domain.cast.GetCastStorageUseCase
import app.talk2.TalkTab as TalkCache
import co.elvovik.store.StoreManager
import app.util.AppLogTracker
import util.DevConfig
import app.util.SupportUtils as NavigatorHelper
import app.util.SupportUtils
import app.util.AppInfo as VersionUtils
import app.util.isUnderAge
import app.util.unwrapResponse as mapApiError
import app.util.scheduleAction
import app.util.elapsedUnits
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Main activity presenter class.
 *
 * @property view Interface for view actions
 * @property rxEventBus Event bus for global events
 * @property authManager [AuthManager] for auth information
 * @property sLogTracker [AppLogTracker] for interface of log tracking
 * @property liveUsecase Use case for Live information
 * @property userUsecase Use case for User profile
 * @property leaveRoom Use case for leaving Live
 * @property spoonSettings Spoon shared preferences.
 * @property local Manager for country code
 * @property deepLinkMgr Deep link manager
 * @property spoonServerRepo Spoon server repository
 * @property latestVersionChecker Check the latest version
 * @property getConfig Get config
 * @property serviceStopListener The listener of service stoppage
 * @property noticeDao Dao class for notice
 * @property rxSchedulers Rx schedulers
 * @property disposable Rx compositeDisposable
 * @property serverCommonSettings Spoon common shared preferences of server response
 */
@Suppress("TooManyFunctions")
class MainViewPresenter(
    private val view: LiveHomeContract,
    private val rxEventBus: EventBus,
    private val spoonBus: EventBus2,
    private val authManager: AuthManager,
    private val sLogTracker: AppLogTracker,
    private val liveUsecase: LiveInteractor,
    private val userUsecase: UserRelationRepository,
    private val leaveRoom: BlockAndLeaveUseCase,
    private val spoonSettings: SettingsPrefs,
    private val local: CountryManager,
    private val deepLinkMgr: DeepLinkRouter,
    private val spoonServerRepo: SpoonServerRepo,
    private val latestVersionChecker: VersionUpdateChecker,
    private val getConfig: FetchConfig,
    private val serviceStopListener: ServiceStopListener,
    private val noticeDao: NoticeDao,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val serverCommonSettings: AppSettings,
    private val updateMarketingTools: MarketingAgreementUseCase,
    private val directMsgConnector: DmStatusService,
    private val getLives: ListenLiveUseCase,
    private val getBudget: SpoonBalanceChecker,
    private val getNotice: NoticeUsecase,
    private val chatMgr: ChatManager,
    private val checkRewardAd: RouletteAdUseCase,
    private val getShareLink: GetShareLinkUseCase,
    private val getCastStorage: GetCastStorageUseCase,
    private val urlManager: ServerUrls,
    private val abTestManager: AbTestManager
) : CoroutineScopeBase(),
    MainView {

    /**
     * Set by event 59 and read by event 60. Nothing in this class clears it again, so every event
     * 60 after the first event 59 re-posts event 61.
     */
    private var pendingSignUpItem: AgreementSignUpItem? = null

    /**
     * True during the three seconds after a first back press. While it is true, onBackPressed
     * exits instead of showing the toast again.
     */
    private var exitPending: Boolean = false
    /**
     * Blocks overlapping attachActivity calls. It is set before the token request and cleared in
     * doFinally, so success and failure both release it.
     */
    private var authInProgress: Boolean = false

    /**
     * Resolves the LoginManager object lazily. mainViewModel reads through this, so every use in
     * the presenter refers to the same object.
     */
    private val viewModelLazy: Lazy<LoginManager> = lazy { LoginManager }

    private val mainViewModel: LoginManager
        get() = viewModelLazy.value

    /**
     * Current home tab, starting at LIVE. It is written with value =, which LiveData accepts only
     * on the main thread, by deep links, updateRegion and setMenu.
     */
    private val menuState = MutableLiveData<HomeTab>(HomeTab.LIVE)
    /**
     * Read-only alias handed out by getMenu(), so the view can observe the tab but cannot set it.
     */
    private val menuStateLive: LiveData<HomeTab> = menuState

    private fun getSpoonApiService() = spoonServerRepo.getApiService()

    private fun getCountryService() = spoonServerRepo.getCountryService()

    /**
     * Handles event 60. It posts event 61 with an empty-string payload, but only once event 59 has
     * stored a pending item.
     */
    private fun notifySignUpIfPending() {
        if (pendingSignUpItem != null) {
            rxEventBus.post(Event(61, ""))
        }
    }

    private fun checkAgreementUnder14() {
        val agreement = mainViewModel.userItem.agreement
        // A missing agreement is treated like one whose overFourteenCol is false, and both call
        // updateAgreement(). A null overFourteenCol on a present agreement does not match.
        if (agreement == null || agreement.overFourteenCol == false) {
            updateAgreement()
        }
    }

    private fun setPendingSignUp(item: AgreementSignUpItem) {
        pendingSignUpItem = item
        view.showLoading2()
    }

    /**
     * Handles event 46 by re-posting the same item as event 61 on the same bus.
     */
    private fun postSignUpEvent(item: AgreementSignUpItem) {
        rxEventBus.post(Event(61, item))
    }

    /**
     * Handles event 51, the user picking a region. Order: store the index, drop the session
     * (sign-out) or the guest data, point the server at the region, clear caches, resolve a
     * country code, apply the region, return to LIVE, then post SpoonEventData(1) 300 ms later.
     */
    private fun updateRegion(item: Region) {
        spoonSettings.setInt("key_test_region", item.index)

        // A logged-in user loses both user data and the session, while a guest only loses guest
        // data.
        if (authManager.isLoggedIn()) {
            mainViewModel.clearUserData()
            authManager.signOut()
        } else {
            mainViewModel.clearGuestData()
        }

        // The server is pointed at the raw item here. applyRegion below repeats this with the
        // region returned by selectRegion.
        spoonServerRepo.updateLocalRegion(spoonSettings.getServerType(), item)

        clearCache()

        val code = resolveCountryCode(item)

        applyRegion(item, code, null)

        menuState.value = HomeTab.LIVE

        // Posted on spoonBus 300 ms after the region work above has been started, not after it has
        // finished.
        scheduleAction(300L) {
            spoonBus.post(SpoonEventData(1))
        }
    }

    /**
     * Picks a country code in priority order: the stored origin code, then getMcc(), then the
     * region's own code. Example: with no stored origin and a null or empty MCC, it returns
     * item.code and starts fetchCountryCode(), which saves the server's answer through
     * saveOriginCountryCode for later calls.
     */
    private fun resolveCountryCode(item: Region): String {
        val code: String
        val country = local.originCountryCode
        when {
            country.isNotEmpty() -> {
                code = country
            }
            else -> {
                val mcc = SupportUtils.getMcc()
                when {
                    mcc.isNullOrEmpty() -> {
                        // Asynchronous: this call does not wait for the result and keeps item.code
                        // as its answer.
                        fetchCountryCode()
                        code = item.code
                    }
                    else -> {
                        code = mcc
                    }
                }
            }
        }
        return code
    }

    private fun onProfileLoaded(user: Profile) {
        view.setProfile(user)
    }

    /**
     * Profile failures in showVoiceProfile end here, with no message to the user.
     */
    private fun ignoreProfileError(error: Throwable) {}

    /**
     * Every region path that succeeds ends here. A null item falls back to USA, the region and
     * code are stored and tracked, the server is updated, sticker workers are queued and the
     * config reload starts. desc is only a log label: mcc, ip or test are logged, and null skips
     * the APP_REGION entry.
     */
    private fun applyRegion(item: Region?, code: String, desc: String?) {
        desc?.let { log -> logAppRegion(log, item, code) }

        // set country
        val region = item ?: Region.USA
        // From here on only validRegion is used, never the raw item.
        val validRegion = NavigatorHelper.selectRegion(Region.USA, region)

        local.updateRegion(validRegion, code)

        AnalyticsManager.trackEventProperty("service_country", validRegion.supportRegion)

        // Update country of application and server
        spoonServerRepo.updateLocalRegion(spoonSettings.getServerType(), validRegion)

        view.onRegionChanged(validRegion)
        // Queued again on each region change. The REPLACE policy in scheduleStickerWorkers cancels
        // a chain still pending for the previous region.
        scheduleStickerWorkers(validRegion)

        // Only launches a coroutine, so this method returns before the version check and config
        // fetch finish.
        updateServerConfig()

        // Event 30 carries set_region here. requestServerRegion posts the same event type with
        // start_server_code before its own request.
        rxEventBus.post(Event(30, "set_region"))
    }

    /**
     * With no MCC, it falls back to server detection by IP. Otherwise the MCC is used both to find
     * the Region and as the code. If findByCode returns null, applyRegion uses USA but still
     * stores the MCC, and the log records is_support false.
     */
    private fun detectRegionByMcc() {
        val mcc = SupportUtils.getMcc()
        if (mcc.isNullOrEmpty()) {
            requestServerRegion()
        } else {
            applyRegion(Region.findByCode(mcc), mcc, "mcc")
        }
    }

    /**
     * A stored country wins. Only without one does detection by MCC and then by server run.
     */
    private fun loadSavedRegion() {
        val region = local.storedCountry
        if (region == null) {
            detectRegionByMcc()
        } else {
            applyRegion(region, resolveCountryCode(region), null)
        }
    }

    /**
     * Order matters. A forced update stops the coroutine before any config is fetched. Otherwise
     * the config is applied first, so the splash choice, the token refresh interval, the status
     * listener and the A/B keys below all read the new serverCommonSettings.
     */
    private fun updateServerConfig() {
        launch {
            val lastVersion = VersionUtils.versionCode
            // Compares the installed versionCode with the server's requirement. true shows the
            // force-update screen and ends this coroutine.
            val force = latestVersionChecker.isForcedToUpdate(lastVersion)

            if (force) {
                view.showForceUpdate()

                return@launch
            }

            // request config code
            val commonProperties: SpoonConfig = getConfig.fetchConfig()
            serverCommonSettings.applySettings(commonProperties)

            updateSplashImage()

            // Update token refresh interval
            authManager.updateRefreshIntervals(serverCommonSettings.jwtExpireTime)

            // update service status
            listenServiceStatus()

            // Switches to the main dispatcher so the view callback runs on the main thread,
            // whatever dispatcher the coroutine started on.
            withContext(Dispatchers.Main) {
                view.onServerConfigUpdated()
            }

            // Written after every config load that is not blocked by a forced update, whatever the
            // config contains.
            spoonSettings.setBoolean("key_signature_cast_mute", true)

            // Registers the three model keys taken from the config just applied.
            abTestManager.addKeys(
                listOf(
                    serverCommonSettings.liveMainVoiceModel,
                    serverCommonSettings.castMainRecommendLoginModel,
                    serverCommonSettings.castMainRecommendLogoutModel
                )
            )
        }
    }

    /**
     * Stores the splash drawable to use: the custom resource when isCustomSplash is set, otherwise
     * -1.
     */
    private fun updateSplashImage() {
        val res = when {
            serverCommonSettings.isCustomSplash -> R.drawable.splash_mena
            else -> -1
        }

        spoonSettings.setInt("key_splash_img_res", res)
    }

    private fun listenServiceStatus() {
        launch {
            serviceStopListener.observe()
                .collect { status ->
                    view.onServiceStatusChanged(status)
                }
        }
    }

    /**
     * Builds one APP_REGION entry with the detection source, the matched region code (null when no
     * region matched) and the raw code. is_support is false exactly when item is null.
     */
    private fun logAppRegion(desc: String, item: Region?, code: String) {
        val paramsBuilder = LogParamsBuilder()
            .putString("type", desc)
            .putString("country_code", item?.code)
            .putString("data", code)
            .putBoolean("is_support", item != null)
        sLogTracker.logEvent(LogEvent.APP_REGION, paramsBuilder)
    }

    /**
     * Chains three one-time jobs under the unique name updateStickerWorkRequest: stickers, then
     * donation messages, then reward stickers. Each job starts only after the previous one
     * succeeds, and a failed step fails the rest of the chain.
     */
    private fun scheduleStickerWorkers(item: Region) {
        // Both region-dependent jobs get the same country codes and server type.
        val updateStickerWork = buildUpdateStickerWork(item, spoonSettings.getServerType())
        val updateDonation = buildDonationWork(item, spoonSettings.getServerType())
        val updateRewardSticker = buildRewardStickerWork()

        WorkManager.getInstance(SpoonApplication.appContext)
            .beginUniqueWork("updateStickerWorkRequest", ExistingWorkPolicy.REPLACE, updateStickerWork)
            .then(updateDonation)
            .then(updateRewardSticker)
            .enqueue()
    }

    /**
     * Input data is country_code, country_code_for_sticker and the ServerType enum name. If the
     * worker asks for a retry, delays grow exponentially from 10 s: 10 s, 20 s, 40 s and so on, up
     * to WorkManager's cap.
     */
    private fun buildUpdateStickerWork(region: Region, serverType: ServerType): OneTimeWorkRequest {
        val data = Data.Builder()
            .putString("country_code", region.code)
            .putString("country_code_for_sticker", region.codeForSticker)
            .putString("server_type", serverType.name)
            .build()

        return OneTimeWorkRequest.Builder(UpdateStickerWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Same inputs and backoff as the sticker job, sent to the donation message worker.
     */
    private fun buildDonationWork(region: Region, serverType: ServerType): OneTimeWorkRequest {
        val data = Data.Builder()
            .putString("country_code", region.code)
            .putString("country_code_for_sticker", region.codeForSticker)
            .putString("server_type", serverType.name)
            .build()

        return OneTimeWorkRequest.Builder(UpdateDonationMessageWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Takes no input data and only shares the 10 s exponential backoff.
     */
    private fun buildRewardStickerWork(): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(UpdateRewardStickerWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Handles events 5 and 66. A logged-in user gets a reconnect only when chat is down or holds
     * no saved message from this user, and only if no live is playing and live is enabled in the
     * config. A guest is disconnected unless the login type is SKIP.
     */
    private fun updateChatConnection() {
        if (authManager.isLoggedIn()) {
            if (!chatMgr.isChatConnected() || !chatMgr.hasSavedMessageFrom(authManager.getUserId())) {
                // A missing play service counts as no live playing.
                val isLivePlaying = PlayServiceBinder.getService()?.isLivePlaying() == true

                if (!isLivePlaying && serverCommonSettings.isLiveEnabled) {
                    chatMgr.resumeConnection()
                }
            }

            // Logged-in users never reach the disconnect below.
            return
        }

        if (authManager.getLoginType() != LoginType.SKIP) {
            chatMgr.disconnect()
        }
    }

    /**
     * Used by event 44 and onCreateClicked. Any ContentTab other than LIVE, CAST or TALK is
     * ignored.
     */
    private fun dispatchMenu(menu: CreateType) {
        when (menu) {
            CreateType.LIVE -> openLiveCreate()
            CreateType.CAST -> openCastCreate()
            CreateType.TALK -> openTalkCreate()
            else -> {}
        }
    }

    /**
     * Outside taps do not close the dialog. OK runs listenerOK, and a cancel dismisses the dialog
     * and then runs listenerCancel.
     */
    private fun showConfirmDialog(
        activity: Activity,
        title: String,
        desc: String,
        listenerOK: () -> Unit,
        listenerCancel: () -> Unit
    ) {
        val dialog = MessageDialog2(activity, title, desc, true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setConfirmAction { listenerOK() }
        dialog.setOnCancelListener { _ ->
            dialog.dismiss()
            listenerCancel()
        }
        dialog.show()
    }

    /**
     * open on Create live.
     * check block status
     */
    private fun openLiveCreate() {
        // Checks in order: login, live block, then whether grants are loaded. When grants are null
        // they are fetched and this call ends without opening anything. Otherwise attachActivity
        // runs the token refresh and the age checks.
        if (!authManager.isLoggedIn()) {
            view.startLoginFor(ActionType.ADD_LIVE)

            return
        }

        val viewModel = LoginManager

        if (viewModel.userItem.isLiveBlock) {
            view.showToast(R.string.result_live_permission_block)

            return
        }

        if (viewModel.userItem.grants == null) {
            fetchUserGrantsById(viewModel.getUserId())
        } else {
            // Requires the view to be an Activity; the cast throws ClassCastException otherwise.
            attachActivity(view as Activity)
        }
    }

    /**
     * A negative userId switches to the CAST tab and loads nothing. Otherwise the storage detail
     * is fetched in a coroutine and shown on the main thread together with both ids.
     */
    private fun checkStorage(userId: Int, storageId: Int) {
        if (userId < 0) {
            setMenu(HomeTab.CAST)

            return
        }

        launch {
            val result = getCastStorage.getStorageDetail(storageId)

            withContext(Dispatchers.Main) {
                view.showCastStorage(result, userId, storageId)
            }
        }
    }

    /**
     * Checks in order: login, grants loaded, talk permission. Null grants start a fetch, and this
     * call then ends without opening the create screen.
     */
    private fun openTalkCreate() {
        if (!authManager.isLoggedIn()) {
            view.startLoginFor(ActionType.ADD_TALK)
        } else if (LoginManager.userItem.grants == null) {
            fetchUserGrantsById(LoginManager.getUserId())
        } else if (LoginManager.isTalkAuthorized()) {
            view.showCreate(ContentTab.TALK)
        } else {
            view.showToast(R.string.result_no_permission)
        }
    }

    /**
     * Unlike live and talk, this does not wait for grants to load; isCastAuthorized() decides on
     * its own.
     */
    private fun openCastCreate() {
        if (!authManager.isLoggedIn()) {
            view.startLoginFor(ActionType.ADD_CAST)
        } else if (LoginManager.isCastAuthorized()) {
            view.showCreate(ContentTab.CAST)
        } else {
            view.showToast(R.string.result_no_permission)
        }
    }

    @Suppress("MagicNumber", "LongMethod")
    private fun handleDeepLink(deeplink: DeepLink) {
        // Resets the subject to NONE before handling. subscribeDeepLink filters NONE out, so this
        // reset is not dispatched as a link.
        deepLinkMgr.deepLinkSubject.onNext(DeepLink.NONE)

        when (deeplink) {
            is DeepLink.PURCHASE, DeepLink.SPOON_WALLET -> {
                if (authManager.isLoggedIn()) {
                    // Purchase and wallet links open the wallet after 500 ms, while FREE_CHARGE
                    // below opens it at once.
                    scheduleAction(500L) { view.setStatus(R.id.nave_wallet) }
                } else {
                    view.startLoginFor(ActionType.PURCHASE)
                }
            }
            is DeepLink.ITEM_STORE -> {
                // Tracked before the login check, so the entry is recorded even for users sent to
                // login.
                AnalyticsManager.trackEvent(
                    "store_entry",
                    mapOf("location" to "deeplink"),
                    AnalyticsProvider.AMPLITUDE
                )

                if (authManager.isLoggedIn()) {
                    view.setStatus(R.id.nav_item_store)
                } else {
                    view.startLoginFor(ActionType.ITEM_STORE)
                }
            }
            is DeepLink.CAST_TOP_100 -> {
                menuState.value = HomeTab.CAST
                view.showEmpty()
            }
            is DeepLink.TOP_1_DJ -> {
                // Shows the top real-time live. Failures are only logged.
                liveUsecase.getTopRealTimeLive()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe({ liveItem ->
                        onTop1LiveLoaded(liveItem)
                    }, { error ->
                        logDeepLinkFailure(deeplink, error)
                    })
                    .addTo(disposable)
            }
            is DeepLink.ACTIVITY_PAGE -> {
                if (authManager.isLoggedIn()) {
                    view.openActivity(NotificationsActivity::class.java)
                } else {
                    view.startLoginFor(ActionType.ACTIVITY_PAGE)
                }
            }
            is DeepLink.RECOMMEND_PAGE -> {
                view.openRecommend()
            }
            is DeepLink.CREATE_CAST -> {
                openCastCreate()
            }
            is DeepLink.CREATE_TALK -> {
                openTalkCreate()
            }
            is DeepLink.ANNOUNCEMENT -> {
                view.setStatus(R.id.nav_notice)
            }
            is DeepLink.CREATE_LIVE -> {
                openLiveCreate()
            }
            is DeepLink.FREE_CHARGE -> {
                if (authManager.isLoggedIn()) {
                    view.setStatus(R.id.nave_wallet)
                } else {
                    view.startLoginFor(ActionType.FREE_CHARGE)
                }
            }
            is DeepLink.EDIT_PROFILE -> {
                if (authManager.isLoggedIn()) {
                    view.showSettings()
                } else {
                    view.startLoginFor(ActionType.EDIT_PROFILE)
                }
            }
            is DeepLink.RANKING_PAGE -> {
                view.showRanking(deeplink.tab)
            }
            is DeepLink.SETTING_NOTIFICATION -> {
                if (authManager.isLoggedIn()) {
                    view.openActivity(AlarmSettingsActivity::class.java)
                } else {
                    view.startLoginFor(ActionType.EDIT_NOTIFICATION)
                }
            }
            is DeepLink.CONNECT_ACCOUNT -> {
                if (authManager.isLoggedIn()) {
                    view.openActivity(AccountLinkedActivity::class.java)
                } else {
                    view.startLoginFor(ActionType.LINK_ACCOUNT)
                }
            }
            is DeepLink.VOICE_PROFILE -> {
                showVoiceProfile()
            }
            is DeepLink.MY_PROFILE -> {
                menuState.value = HomeTab.PROFILE
            }
            is DeepLink.CHOICE_DJ -> {
                // Shows a randomly chosen live. Failures are only logged.
                liveUsecase.getRandomChoiceLive()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe(
                        {
                            onChoiceDjLoaded(it)
                        },
                        {
                            logChoiceDjFailure(deeplink, it)
                        }
                    )
                    .addTo(disposable)
            }
            is DeepLink.CAST_CATEGORY -> {
                // An unknown category code gives null, and the link is ignored.
                CastKeyword.codeOf(deeplink.categoryCode)?.let {
                    view.onResume2()
                    menuState.value = HomeTab.CAST
                    view.openCastItem(it)
                }
            }
            is DeepLink.LIVE_CATEGORY -> {
                // Same rule as for cast categories: an unknown code does nothing.
                Keyword.getKeywordByCode(deeplink.categoryCode)?.let {
                    view.onResume2()
                    menuState.value = HomeTab.LIVE
                    view.searchKeyword(it)
                }
            }
            is DeepLink.PROFILE_WALL -> {
                // Opens only when the link's country matches the current one; other links are
                // dropped without a message. The userId string goes through toIntOrDefault.
                if (deeplink.country == local.countryCode) {
                    view.openProfileWall(deeplink.userId.toSafeInt(), deeplink.tab)
                }
            }
            is DeepLink.LIVE -> {
                // A live link is refused with the same toast whether a join is under way or the
                // user is already in a live.
                when {
                    LiveStarter.isLiveJoining() -> {
                        view.showToast(R.string.result_push_link_not_allowed_onair)
                    }
                    LiveStarter.isAlreadyInLive() -> {
                        view.showToast(R.string.result_push_link_not_allowed_onair)
                    }
                    else -> {
                        view.onResume2()
                        view.startLiveSubscribe(
                            deeplink.id,
                            if (deeplink.isFromBraze) "braze" else null
                        )
                    }
                }
            }
            is DeepLink.CAST -> {
                view.moveCast(deeplink.id)
            }
            is DeepLink.TALK -> {
                view.scrollTo(deeplink.id)
            }
            is DeepLink.PROFILE -> {
                // Stores the id under key_shared_user_id before opening the profile. USER links
                // below open the profile without storing it.
                spoonSettings.setInt("key_shared_user_id", deeplink.id)
                view.startProfile(deeplink.id)
            }
            is DeepLink.USER -> {
                view.startProfile(deeplink.id)
            }
            is DeepLink.MAIN -> {
                // The tab compares case-insensitively. cast selects CAST, and talk selects
                // TALK_FEED or TALK depending on isEnableTalkFeed. Any other value, including an
                // empty one, selects LIVE.
                val tab = deeplink.tab.lowercase()
                menuState.value = when {
                    tab == "cast" -> HomeTab.CAST
                    tab == "talk" -> {
                        if (serverCommonSettings.isEnableTalkFeed) {
                            HomeTab.TALK_FEED
                        } else {
                            HomeTab.TALK
                        }
                    }
                    else -> HomeTab.LIVE
                }
            }
            is DeepLink.SIGN_IN -> {
                // Users who are already logged in ignore sign-in links.
                if (!authManager.isLoggedIn()) {
                    view.showLogin()
                }
            }
            is DeepLink.SETTING_MARKETING -> {
                if (authManager.isLoggedIn()) {
                    view.setAgreement(authManager.userItem?.agreement)
                } else {
                    view.startLoginFor(ActionType.MARKETING_NOTIFICATION)
                }
            }
            is DeepLink.SETTING_DEVICE -> {
                view.showDevice()
            }
            is DeepLink.MY_SUBSCRIBER -> {
                view.showFollowTab(0)
            }
            is DeepLink.MY_SUBSCRIPTION -> {
                view.showFollowTab(1)
            }
            is DeepLink.SEARCH -> {
                view.searchByDeeplink(Pair(deeplink.keyword, deeplink.type))
            }
            is DeepLink.POST -> {
                // An id of -1 is skipped.
                if (deeplink.id != -1) {
                    view.scrollToPosition(deeplink.id)
                }
            }
            is DeepLink.SAVED_CAST -> {
                // Saved-cast links for another country are logged and dropped. This return leaves
                // handleDeepLink entirely.
                if (deeplink.country != local.countryCode) {
                    Log.e(TAG_DEEP_LINK, "[[MainViewPresenter]][handleDeepLink] - invalid country code")

                    return
                }

                checkStorage(deeplink.userId, deeplink.storageId)
            }
            is DeepLink.ITEM_INVENTORY -> {
                if (authManager.isLoggedIn()) {
                    view.setTab(2)
                } else {
                    view.startLoginFor(ActionType.ITEM_INVENTORY)
                }
            }
            is DeepLink.ITEM_INVENTORY_LIVE_PLUS -> {
                if (authManager.isLoggedIn()) {
                    view.setTab(3)
                } else {
                    view.startLoginFor(ActionType.ITEM_INVENTORY_LIVE_PLUS)
                }
            }
            is DeepLink.ITEM_INVENTORY_FAN_PLUS -> {
                if (authManager.isLoggedIn()) {
                    view.setTab(4)
                } else {
                    view.startLoginFor(ActionType.ITEM_INVENTORY_FAN_PLUS)
                }
            }
            is DeepLink.CAST_SPOON_PICK -> {
                menuState.value = HomeTab.CAST
                view.showCastList(CastListType.SPOON_PICK)
            }
            is DeepLink.HASHTAG -> {
                // Blank hashtags are ignored.
                if (deeplink.hashtag.isNotBlank()) {
                    view.showTitle(deeplink.hashtag)
                }
            }
            is DeepLink.DISCOVERY -> {
                view.openActivity(DiscoveryActivity::class.java)
            }
            is DeepLink.USER_DISCOVERY -> {
                view.openActivity(UserDiscoveryActivity::class.java)
            }
            is DeepLink.LIVE_VOICE_RECOMMEND -> {
                // Logged-out users get neither the screen nor a login prompt.
                if (authManager.isLoggedIn()) {
                    menuState.value = HomeTab.LIVE
                    view.showLiveDetail(LiveMainGroup.RECOMMEND_VOICE)
                }
            }
            is DeepLink.USER_LIVE -> {
                // Looks up the user's current live id and joins it. The progress bar shows from
                // subscription until success or error.
                getLives.getLiveId(deeplink.userId)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .doOnSubscribe { showLoadingOnSubscribe() }
                    .doFinally { hideLoadingIndicator() }
                    .subscribe({ liveId ->
                        onUserLiveIdLoaded(liveId)
                    }, { error ->
                        onUserLiveError(error)
                    })
                    .addTo(disposable)
            }
            is DeepLink.PAGE_LIKE -> {
                if (authManager.isLoggedIn()) {
                    view.setStatus(R.id.nav_like)
                } else {
                    // Uses requestLogin, unlike the other login-gated links, which use
                    // startLoginFor.
                    view.requestLogin(ActionType.PAGE_LIKE)
                }
            }
            is DeepLink.BUY_ONE_GET_ONE -> {
                // Goes through openWebPage, so it also gets the blank check and the login check.
                openWebPage("bogo")
            }
            is DeepLink.CAST_CURATION -> {
                // Types 1 to 3 work only when the matching curation name is configured. Otherwise
                // both values are null and the link is ignored.
                val (category, type) = getCastCurationType(deeplink.type)

                if (category == null || type == null) {
                    return
                }

                menuState.value = HomeTab.CAST
                view.showCastCuration(category, type)
            }
            is DeepLink.EVENT_PAGE -> {
                // Opens the link's own url with the device key as token and the access key as
                // refresh_token.
                view.onShowWebView(
                    SpoonWebViewActivity::class.java,
                    R.string.common_event,
                    deeplink.url,
                    mapOf(
                        "token" to authManager.deviceKey,
                        "refresh_token" to authManager.getAccessKey()
                    )
                )
            }
            else -> {
                // do nothing.
            }
        }
    }

    private fun showLoadingOnSubscribe() {
        view.showProgressBar(true)
    }

    private fun hideLoadingIndicator() {
        view.showProgressBar(false)
    }

    /**
     * Example: type 2 with curationType2 null or blank returns (null, null). Any type outside 1 to
     * 3 returns the same.
     */
    private fun getCastCurationType(type: Int): Pair<CastListType?, String?> {
        return when {
            type == 1 && !serverCommonSettings.curationType1.isNullOrBlank() -> {
                Pair(CastListType.CURATION_TYPE_1, serverCommonSettings.curationType1)
            }
            type == 2 && !serverCommonSettings.curationType2.isNullOrBlank() -> {
                Pair(CastListType.CURATION_TYPE_2, serverCommonSettings.curationType2)
            }
            type == 3 && !serverCommonSettings.curationType3.isNullOrBlank() -> {
                Pair(CastListType.CURATION_TYPE_3, serverCommonSettings.curationType3)
            }
            else -> Pair(null, null)
        }
    }

    private fun onTop1LiveLoaded(it: LiveItem) {
        view.showLiveItem(it)
    }

    private fun onUserLiveIdLoaded(liveId: Int) {
        view.joinLive(liveId)
    }

    /**
     * Error code 1000 shows live_network_30004, and any other code shows the generic failure
     * toast.
     */
    private fun onUserLiveError(error: Throwable) {
        Log.e(TAG_SERVER, "[MainViewPresenter] [handleDeepLink] Error occurred : ${error.toLogMessage()}", error)

        val message = if (error.code() == 1000) {
            R.string.live_network_30004
        } else {
            R.string.result_failed
        }

        view.showToast(message)
    }

    private fun onChoiceDjLoaded(it: LiveItem) {
        view.showLiveItem(it)
    }

    private fun logDeepLinkFailure(deeplink: DeepLink?, err: Throwable) {
        Log.e(TAG_DEEP_LINK, "[spoon] handleDeepLink - failed: $deeplink", err)
    }

    private fun logChoiceDjFailure(deeplink: DeepLink?, err: Throwable) {
        Log.e(TAG_DEEP_LINK, "[spoon] handleDeepLink - failed: $deeplink", err)
    }

    /**
     * A remote notice is new when no cached notice has its id. This scans the whole cache once for
     * each remote notice.
     */
    private fun isNoticeNew(cacheNoticeList: List<Notice>, noticeItem: NoticeItem): Boolean {
        return cacheNoticeList.none { it.noticeId == noticeItem.id }
    }

    private fun logDirectMsgError(err: Throwable) {
        Log.e(TAG_SERVER, "[MainViewPresenter] [checkDirectMsg] Error occurred : ${err.toLogMessage()}", err)
    }

    /**
     * Copies grants from the user endpoint and then refreshes agreements whether or not that call
     * failed. Without observeOn, both callbacks run on the io scheduler.
     */
    private fun refreshUserGrants() {
        getSpoonApiService()
            .getUser(mainViewModel.getUserId())
            .mapApiError()
            .subscribeOn(rxSchedulers.io())
            .subscribe({
                mainViewModel.userItem.grants = it.grants
                refreshAgreement()
            }, {
                refreshAgreement()
            })
            .addTo(disposable)
    }

    /**
     * Errors are ignored, and the profile stays as it was.
     */
    private fun refreshProfile() {
        userUsecase.getProfile(authManager.getUserId())
            .subscribeOn(rxSchedulers.io())
            .subscribe({
                mainViewModel.updateProfile(it)
            }, {
            })
            .addTo(disposable)
    }

    /**
     * Stores the result as the shared user item's agreement. Errors are ignored.
     */
    private fun refreshAgreement() {
        getSpoonApiService()
            .getAgreements()
            .mapApiError()
            .subscribeOn(rxSchedulers.io())
            .subscribe({
                mainViewModel.userItem.agreement = it
            }, {
            })
            .addTo(disposable)
    }

    /**
     * Each flag is logged as the string true or false. A null agreement gives false for
     * is_agreement, is_over_14_col and is_legal_representative_col.
     */
    private fun logLiveAuthEvent(item: ServiceAgreement?) {
        val paramsBuilder = LogParamsBuilder()
            .putString(
                "is_agreement",
                if (item != null) {
                    "true"
                } else {
                    "false"
                }
            )
            .putString(
                "is_under_14",
                if (isUnderAge(mainViewModel.userItem.dateOfBirth, 14)) {
                    "true"
                } else {
                    "false"
                }
            )
            .putString(
                "is_over_14_col",
                if (item?.overFourteenCol == true) {
                    "true"
                } else {
                    "false"
                }
            )
            .putString(
                "is_legal_representative_col",
                if (item?.legalRepresentativeInfoCol == true) {
                    "true"
                } else {
                    "false"
                }
            )

        sLogTracker.logEvent(LogEvent.LIVE_AUTH, paramsBuilder)
    }

    /**
     * Status 90003 is never logged. Success is logged with 200.
     */
    private fun logLeave(statusCode: Int, liveId: Int) {
        if (statusCode == 90003) {
            return
        }

        sLogTracker.logEvent(
            LogEvent.LEAVE,
            LogParamsBuilder()
                .putString("sv", "wala")
                .putInt("status_code", statusCode)
                .putInt("live_id", liveId)
                .putString("screen_name", "main")
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun leaveLive(info: Triple<Int, String, Boolean>?) {
        if (info == null) {
            return
        }

        val (liveId, roomId, isLeaveOnly) = info

        // With chat connected, the channel is deactivated first. Leave-only exits the chat room at
        // once. Otherwise the server block-and-leave runs, and the chat room is left only when it
        // succeeds. destroy(false) runs straight away in both cases, before that server call
        // returns.
        if (chatMgr.isChatConnected()) {
            chatMgr.sendRoomEvent("DEACTIVATE_CHANNEL", roomId)

            if (isLeaveOnly) {
                chatMgr.leaveRoom()
            } else {
                leaveRoom.blockAndLeave(roomId)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe({
                        logLeave(200, liveId)
                        chatMgr.leaveRoom()
                    }, {
                        // On failure, the error code is logged and the chat room is not left.
                        logLeave(it.code(), liveId)
                    })
                    .addTo(disposable)
            }

            chatMgr.destroy(false)
        } else {
            // Without a connection, chat is destroyed with the default argument.
            chatMgr.destroy()
        }
    }

    /**
     * After a failed token check, code 500 shows a connection error dialog and any other error
     * opens login.
     */
    private fun authError1(activity: Activity, err: Throwable) {
        when (err.code()) {
            500 -> {
                view.showErrorDialog(R.string.server_connect_fail_msg)
            }
            else -> {
                LoginManager.startLoginActivity(activity)
            }
        }
    }

    @Suppress("LongMethod")
    private fun checkUserAuthFlow(activity: Activity) {
        // check live adult verification
        if (!LiveConfig.getInstance().isLiveEnabled()) {
            showSelfAuthDialog(activity)

            return
        }

        if (!local.isKoreaOnly) {
            checkLatestLive()

            return
        }

        val userItem = authManager.userItem ?: return

        // An under-14 user whose legalRepresentativeInfoCol is true proceeds. Without it, the
        // attempt is logged, the parent-agreement dialog is offered, and this flow ends.
        if (isUnderAge(userItem.dateOfBirth, 14)) {
            if (userItem.agreement?.legalRepresentativeInfoCol == true) {
                checkLatestLive()
            } else {
                logLiveAuthEvent(userItem.agreement)

                val desc1 = activity.getString(R.string.login_profile_under_14_user)
                val desc2 = activity.getString(R.string.login_profile_under_14_parent_auth_deactive)
                showConfirmDialog(
                    activity,
                    desc1,
                    desc2,
                    {
                        LoginManager.startParentAgreementActivity(activity)
                    }
                ) {}
            }
        } else if (userItem.dateOfBirth == null) {
            logLiveAuthEvent(userItem.agreement)

            val title = activity.getString(R.string.notification_title)
            val desc = activity.getString(R.string.login_profile_required_birthday_guide)

            // The dialog cannot be cancelled, so the user must choose: positive opens birthday
            // input, negative shows the view's birthday prompt.
            val dialog2 = ConfirmDialog(activity, title, desc)
            dialog2.setCancelable(false)
            dialog2.setOnPositiveListener {
                dialog2.dismiss()
                LoginManager.startBirthdayInput(activity)
            }
            dialog2.setOnNegativeListener {
                dialog2.dismiss()
                view.showBirthdayPrompt()
            }
            dialog2.show()
        } else {
            // The agreement update runs in the background and does not hold back checkLatestLive.
            checkAgreementUnder14()

            checkLatestLive()
        }
    }

    /**
     * One event is tracked when the dialog shows and another on cancel. Positive starts
     * self-authentication.
     */
    private fun showSelfAuthDialog(activity: Activity) {
        AnalyticsManager.trackGaEvent("Self-Authentication", "Inflow Live Auth", "TRUE")

        val dialog = ConfirmDialog2(
            activity,
            activity.getString(R.string.common_authenticate),
            activity.getString(R.string.popup_live_no_permission_q),
            NavigatorHelper.getString(R.string.popup_live_no_permission_q2)
        )

        dialog.setOnPositiveListener {
            dialog.dismiss()
            LoginManager.startSelfAuthActivity(activity)
        }

        dialog.setOnCancelListener {
            AnalyticsManager.trackGaEvent("Self-Authentication", "Canceled Live Auth", "TRUE")
        }

        dialog.show()
    }

    /**
     * Asks only logged-in phone-login users in the Korea-only setting whose birth date is still
     * null.
     */
    private fun checkBirthday() {
        if (authManager.isLoggedIn() &&
            authManager.getLoginType() == LoginType.PHONE &&
            mainViewModel.userItem.dateOfBirth == null &&
            local.isKoreaOnly
        ) {
            view.showBirthdayInput()
        }
    }

    /**
     * Decides whether the last public live saved for this user can be resumed. It fails with 1000
     * when there is no saved live or no create time, 1002 when the live is older than
     * baseTimeOffset/1000 seconds, and 1001 when the server status rules out reconnecting.
     * Example: baseTimeOffset 7200000 gives a 7200 s window, so a live created 3 hours ago fails
     * with 1002.
     */
    private fun checkRunningLive(latestLive: LiveItem?): Single<Pair<LiveItem, LiveCheck>> {
        val createTime = latestLive?.getCreateDateTime()

        return if (latestLive != null && createTime != null) {
            // Side effect: loads the value stored under the live id followed by the user id into
            // AppSettings.extendsLiveTime, defaulting to 0. Example: live 55 and user 7 use the
            // key 557.
            AppSettings.extendsLiveTime =
                SpoonPrefs.getPreferences(SpoonApplication.appContext).getLong("${latestLive.id}${authManager.getUserId()}", 0L)
            val maxDuration = serverCommonSettings.baseTimeOffset / 1000

            if (createTime.elapsedUnits(timeUnit = TimeUnit.SECONDS) <= maxDuration) {
                liveUsecase.checkLive(latestLive.id)
                    .flatMap { status ->
                        if (status.isPossibleReconnect()) {
                            Single.just(status)
                        } else {
                            Single.error<LiveCheck>(
                                SpoonException(
                                    1001,
                                    "Reconnecting to the live is not possible - status: ${status.status}"
                                )
                            )
                        }
                    }
                    .map { check ->
                        latestLive.closeAirTime = check.closeAirTime
                        Pair(latestLive, check)
                    }
            } else {
                Single.error(SpoonException(1002, "live already done"))
            }
        } else {
            Single.error(
                SpoonException(1000, "latest live is not exist or createTime is null (createTime: $createTime)")
            )
        }
    }

    /**
     * Fallback that asks the server whether the user has a live. A running one is offered.
     * Otherwise the saved live is cleared and, if showCreate is set, the create screen opens.
     * Error 9998 only shows a toast with that code, and other errors are treated as no live.
     */
    private fun checkRunningLiveOtherPlatform(showCreate: Boolean) {
        getSpoonApiService()
            .getUserLive(authManager.getUserId())
            .mapApiError()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ live ->
                val (liveId, isLive) = live
                if (isLive && liveId != null) {
                    view.showRunningLive(liveId)
                } else {
                    spoonSettings.clearLatestPublicLive(authManager.getUserId())
                    if (showCreate) {
                        view.showLiveCreate()
                    }
                }
            }, { t ->
                sLogTracker.logFailure(LogEvent.LIVE_CHECK, "closed", t)
                if (t.code() == 9998) {
                    view.showToast(R.string.result_failed_with_reason, t.code().toString())
                } else {
                    spoonSettings.clearLatestPublicLive(authManager.getUserId())
                    if (showCreate) {
                        view.showLiveCreate()
                    }
                }
            })
            .addTo(disposable)
    }

    /**
     * Handles event 31: fetches the balance with retries and shows it. Errors are only logged.
     */
    private fun onFreeSpoonCharge() {
        getBudget.fetchSpoonCountWithRetry()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ spoon ->
                view.showFreeChargeResult(spoon)
            }, {
                logFreeChargeError(it)
            })
            .addTo(disposable)
    }

    /**
     * Fire-and-forget. It saves the server's country code as the origin code on io, and failures
     * only print a stack trace.
     */
    @SuppressLint("CheckResult")
    private fun fetchCountryCode() {
        getCountryService()
            .getCountry()
            .subscribeOn(rxSchedulers.io())
            .subscribe({ code ->
                local.saveOriginCountryCode(code.code)
            }, {
                printCountryError(it)
            })
            .addTo(disposable)
    }

    /**
     * Calls updateStatus and sets the DM count to 0 only when that call succeeds.
     */
    private fun confirmDirectMsg() {
        directMsgConnector.updateStatus()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                view.setDmCount(0)
            }, { t ->
                Log.e(TAG_SERVER, "[MainViewPresenter] [confirmDirectMsg] Error occurred : ${t.toLogMessage()}", t)
            })
            .addTo(disposable)
    }

    /**
     * Only cast playback is paused and stopped, but the binder is disconnected every time.
     */
    private fun stopPlayer() {
        val service = PlayServiceBinder.getService()
        if (service != null && service.isCastMode()) {
            service.pause()
            service.stop()
        }
        PlayServiceBinder.disconnect()
    }

    /**
     * First-run mode takes a single emission and fails with TimeoutException if none arrives
     * within 1.5 s, which calls onTimeout. Normal mode listens until disposable is disposed. Both
     * modes skip NONE.
     */
    private fun subscribeDeepLink(isFirstRun: Boolean = false, onTimeout: (() -> Unit)? = null) {
        val source: Observable<DeepLink> = if (isFirstRun) {
            deepLinkMgr.deepLinkSubject.take(1L).timeout(1500L, TimeUnit.MILLISECONDS)
        } else {
            deepLinkMgr.deepLinkSubject
        }

        val subscription = source
            .filter { it != DeepLink.NONE }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ link ->
                handleDeepLink(link)
                // On first run, handling the link also posts SpoonEventData(1) and shows the main
                // screen.
                if (isFirstRun) {
                    spoonBus.post(SpoonEventData(1))
                    view.showMain()
                }
            }, { e ->
                if (e is TimeoutException) {
                    onTimeout?.invoke()
                }
            })

        // The first-run stream ends after one item or the timeout, so only the long-lived
        // subscription is added to disposable.
        if (!isFirstRun) {
            subscription.addTo(disposable)
        }
    }

    private fun logFreeChargeError(err: Throwable) {
        Log.e(TAG_SERVER, "[MainViewPresenter] [onFreeSpoonCharge] Error occurred : ${err.toLogMessage()}", err)
    }

    private fun logAgreementError(err: Throwable) {
        Log.e(TAG_SERVER, "[MainViewPresenter] [updateAgreement] Error occurred : ${err.toLogMessage()}", err)
    }

    private fun logRewardValidateError(err: Throwable) {
        Log.e(TAG_SERVER, "[MainViewPresenter] [validateReward] Error occurred : ${err.toLogMessage()}", err)
    }

    private fun printCountryError(err: Throwable) {
        err.printStackTrace()
    }

    /**
     * Tries the locally saved live first. Any error from checkRunningLive, its own codes or a
     * network failure, falls through to the server-side check.
     */
    override fun checkLatestLive(showCreate: Boolean) {
        checkRunningLive(spoonSettings.getLatestPublicLive(authManager.getUserId()))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ (item, check) ->
                view.showReconnectLive(item, check, showCreate)
            }, {
                checkRunningLiveOtherPlatform(showCreate)
            })
            .addTo(disposable)
    }

    /**
     * Picks the first screen. Logged-in users and users who skipped login go straight to main.
     * Otherwise a deep-link launch clears its flag and shows main. A first run waits up to 1.5 s
     * for a deep link, and on timeout shows the one-time tooltip and main. Later runs mark login
     * as skipped, show onboarding and call onAction.
     */
    override fun onMainStarted(onAction: () -> Unit) {
        if (!authManager.isLoggedIn() && !mainViewModel.isLoginSkipped()) {
            if (spoonSettings.getBoolean2("is_from_deeplink", false)) {
                spoonSettings.setBoolean("is_from_deeplink", false)
                spoonBus.post(SpoonEventData(1))
                view.showMain()
            } else if (spoonSettings.getBoolean2("first_run", true)) {
                subscribeDeepLink(true) {
                    // The tooltip shows once, because its flag is cleared right after.
                    if (spoonSettings.getBoolean2("key_main_live_tooltip", true)) {
                        view.showLiveTooltip()
                        spoonSettings.setBoolean("key_main_live_tooltip", false)
                    }
                    view.onFirstRun()
                    view.showMain()
                }
            } else {
                authManager.skipLogin()
                view.showOnboarding()
                onAction()
            }
        } else {
            view.showMain()
            mainViewModel.onEnterMain()
        }
    }

    /**
     * Sends updateMarketingSetting(3, true). Success needs no UI, and failures are only logged.
     */
    fun updateAgreement() {
        updateMarketingTools.updateMarketingSetting(3, true)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
            }, {
                logAgreementError(it)
            })
            .addTo(disposable)
    }

    /**
     * Event 72 refreshes the badge in create(). Logged-in users get it 1 s later and only when
     * status is positive; guests get it at once.
     */
    override fun checkNotification() {
        if (authManager.isLoggedIn()) {
            if (authManager.status > 0) {
                scheduleAction(1000L) {
                    rxEventBus.post(Event(72, ""))
                }
            }
        } else {
            rxEventBus.post(Event(72, ""))
        }
    }

    /**
     * For logged-in users: check for a live to reconnect without opening create, ask for a
     * birthday right after sign-up, log the login and user properties, and in the USA region
     * require a birth date and alert users under 13. Then the deep-link listener starts.
     */
    override fun initialize() {
        if (authManager.isLoggedIn()) {
            checkLatestLive(false)

            if (mainViewModel.isJustSignedUp()) {
                checkBirthday()
            }

            view.onLoggedIn()
            sLogTracker.logEvent(LogEvent.APP_LOGIN)
            sLogTracker.setUserProperties(
                authManager.userItem,
                authManager.getLoginType().title,
                authManager.isNewUser()
            )

            val dateOfBirth = authManager.userItem?.dateOfBirth

            if (local.country == Region.USA) {
                if (dateOfBirth.isNullOrBlank()) {
                    view.showBirthdayRequired()
                } else if (isUnderAge(dateOfBirth, 13)) {
                    view.showAlert(R.string.login_failed, R.string.login_failed_description)
                }
            }
        }

        // The notice popup is skipped on the first run, and first_run is cleared here.
        if (spoonSettings.getBoolean2("first_run", true)) {
            spoonSettings.setBoolean("first_run", false)
        } else {
            checkNoticePopup()
        }

        subscribeDeepLink(false)
    }

    /**
     * Acts only in cast mode with a current item, posting event 9 with PlayEvent(item, 3).
     */
    override fun pauseCast() {
        val service = PlayServiceBinder.getService() ?: return

        if (!service.isCastMode()) {
            return
        }

        val item = service.getCurrentItem() ?: return

        rxEventBus.post(Event(9, PlayEvent(item, 3)))
    }

    /**
     * Refreshes the token if needed, using the config's time offset with margin, and then runs
     * checkUserAuthFlow. Calls made while one is running are ignored.
     */
    override fun attachActivity(activity: Activity) {
        if (authInProgress) {
            return
        }

        authInProgress = true
        view.showProgressBar(true)

        authManager.checkAndRefresh(serverCommonSettings.timeOffsetWithMargin)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                view.showProgressBar(false)
                authInProgress = false
            }
            .subscribe({
                checkUserAuthFlow(activity)
            }, {
                authError1(activity, it)
            })
            .addTo(disposable)
    }

    /**
     * Both requests run in parallel on io. Grants also trigger an agreement refresh.
     */
    override fun refreshUser() {
        refreshUserGrants()
        refreshProfile()
    }

    /**
     * Checks roulette play with retries before opening the reward-ads page. The progress bar hides
     * either way, and failures are only logged.
     */
    override fun startRouletteAd() {
        view.showProgressBar(true)

        checkRewardAd.checkRoulettePlayWithRetry()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { view.showProgressBar(false) }
            .subscribe({
                view.openWebView(
                    RouletteWebViewActivity::class.java,
                    url = "${urlManager.getWebViewUrl()}roulette/reward-ads",
                    params = mapOf(
                        "token" to authManager.deviceKey,
                        "refresh_token" to authManager.getAccessKey()
                    )
                )
            }, {
                logRewardValidateError(it)
            })
            .addTo(disposable)
    }

    /**
     * Fetches remote notices, looks up which of their ids are cached, and keeps at most the first
     * 4 uncached ones in remote order. Example: 7 remote with 1 cached leaves 6 new, and 4 are
     * shown. With none new, the birthday check runs instead. Right after sign-up, new notices are
     * neither shown nor followed by the birthday check.
     */
    fun checkNoticePopup() {
        getNotice.getNotices()
            .flatMap { remoteNoticeList ->
                val ids = remoteNoticeList.map { it.id }
                noticeDao.getNoticeList(ids).map { cachedNoticeList -> Pair(cachedNoticeList, remoteNoticeList) }
            }
            .map { (cachedNoticeList, remoteNoticeList) ->
                remoteNoticeList.filter { isNoticeNew(cachedNoticeList, it) }.take(4)
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ notices ->
                if (notices.isEmpty()) {
                    checkBirthday()
                } else if (!mainViewModel.isJustSignedUp()) {
                    view.showNoticePopup(notices)
                }
            }, {
                checkBirthday()
            })
            .addTo(disposable)
    }

    override fun refreshNotification() {
        rxEventBus.post(Event(72, ""))
    }

    /**
     * CAST maps to CAST, and TALK or TALK_FEED maps to TALK. Anything else, including null, maps
     * to LIVE.
     */
    override fun onCreateClicked(menu: HomeTab?) {
        dispatchMenu(
            when (menu) {
                HomeTab.CAST -> CreateType.CAST
                HomeTab.TALK, HomeTab.TALK_FEED -> CreateType.TALK
                else -> CreateType.LIVE
            }
        )
    }

    /**
     * Guests are sent to login. For logged-in users, a loaded profile goes to the view and errors
     * are ignored.
     */
    override fun showVoiceProfile() {
        if (authManager.isLoggedIn()) {
            userUsecase.getProfile(authManager.getUserId())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    onProfileLoaded(it)
                }, {
                    ignoreProfileError(it)
                })
                .addTo(disposable)
        } else {
            view.startLoginFor(ActionType.VOICE_PROFILE)
        }
    }

    /**
     * Only stores the grants; it does not repeat the create action that needed them. Failure shows
     * a server connection toast.
     */
    fun fetchUserGrantsById(userId: Int) {
        getSpoonApiService()
            .getUser(userId)
            .mapApiError()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                mainViewModel.userItem.grants = it.grants
            }, {
                view.showToast(R.string.server_connect_fail_msg)
            })
            .addTo(disposable)
    }

    /**
     * A developer test region overrides everything and is logged as test. Otherwise the saved
     * region is used, then MCC, then server detection.
     */
    override fun initRegion() {
        val region = DevConfig.testRegion
        if (region == null) {
            loadSavedRegion()
        } else {
            applyRegion(region, resolveCountryCode(region), "test")
        }
    }

    override fun signOut() {
        authManager.signOut()
        view.onSignOut()
    }

    /**
     * Both subscriptions last until destroy(). Each event type must carry the payload type cast
     * here, or the cast throws inside the subscriber. Unlisted types are ignored.
     */
    override fun create() {
        rxEventBus.toObservable
            .subscribe { event ->
                @Suppress("UNCHECKED_CAST")
                when (event.type) {
                    5, 66 -> updateChatConnection()
                    31 -> onFreeSpoonCharge()
                    44 -> dispatchMenu(event.data as CreateType)
                    46 -> postSignUpEvent(event.data as AgreementSignUpItem)
                    51 -> updateRegion(event.data as Region)
                    59 -> setPendingSignUp(event.data as AgreementSignUpItem)
                    60 -> notifySignUpIfPending()
                    70 -> view.refresh()
                    // The badge shows when authManager.status is positive.
                    72 -> view.showNotificationBadge(authManager.status > 0)
                    92 -> leaveLive(event.data as Triple<Int, String, Boolean>?)
                }
            }
            .addTo(disposable)

        // spoonBus event 0 shows the main screen.
        spoonBus.observable
            .subscribe { event ->
                if (event.event == 0) {
                    view.showMain()
                }
            }
            .addTo(disposable)
    }

    /**
     * Releases login state, caches, chat, auth subscriptions, the store and the player. Disposing
     * disposable last cancels the presenter's outstanding Rx work.
     */
    override fun destroy() {
        mainViewModel.release()
        LiveCache.clearAll()
        CastCache.clearAll()
        TalkCache.clearAll()
        chatMgr.disconnect()
        authManager.clearDisposables()
        StoreManager.release()
        stopPlayer()
        disposable.dispose()
    }

    override fun getMenu(): LiveData<HomeTab> {
        return menuStateLive
    }

    override fun isSignedIn(): Boolean {
        return authManager.isLoggedIn()
    }

    override fun setMenu(menu: HomeTab) {
        menuState.value = menu
    }

    /**
     * A blank path shows a failure toast. Logged-out users go to login with the path as extras.
     * Known paths open a web view with auth parameters, and unknown paths do nothing.
     */
    override fun openWebPage(path: String?) {
        if (path.isNullOrBlank()) {
            view.showToast(R.string.result_failed)
            return
        }

        if (!authManager.isLoggedIn()) {
            view.startLoginWithExtras(ActionType.WEBVIEW, mapOf("extras" to path))
            return
        }

        when (path) {
            "bogo" -> {
                // bogo uses localizedWebUrl with auth_key and user_id. The other paths use
                // getWebViewUrl() with token.
                view.openWebView(
                    SpoonWebViewActivity::class.java,
                    url = "${ServerUrls.localizedWebUrl}payment/event/$path",
                    params = mapOf(
                        "auth_key" to authManager.deviceKey,
                        "refresh_token" to authManager.getAccessKey(),
                        "user_id" to authManager.getUserId().toString()
                    )
                )
            }
            "event" -> {
                view.onShowWebView(
                    SpoonWebViewActivity::class.java,
                    R.string.common_event,
                    "${urlManager.getWebViewUrl()}$path",
                    mapOf(
                        "token" to authManager.deviceKey,
                        "refresh_token" to authManager.getAccessKey()
                    )
                )
            }
            "direct-message" -> {
                // The DM count is cleared on the server at the same time as the page opens.
                confirmDirectMsg()
                view.openWebView(
                    DirectMessageWebViewActivity::class.java,
                    url = "${urlManager.getWebViewUrl()}$path",
                    params = mapOf(
                        "token" to authManager.deviceKey,
                        "refresh_token" to authManager.getAccessKey()
                    )
                )
            }
            "roulette/reward-ads" -> {
                view.openWebView(
                    RouletteWebViewActivity::class.java,
                    url = "${urlManager.getWebViewUrl()}$path",
                    params = mapOf(
                        "token" to authManager.deviceKey,
                        "refresh_token" to authManager.getAccessKey()
                    )
                )
            }
        }
    }

    /**
     * Detects the region by IP on the server. An unknown code still applies USA with that code,
     * and a failure shows the region error.
     */
    override fun requestServerRegion() {
        rxEventBus.post(Event(30, "start_server_code"))

        getCountryService()
            .getCountry()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ code ->
                applyRegion(Region.findByCode(code.code), code.code, "ip")
            }, {
                view.showRegionError()
            })
            .addTo(disposable)
    }

    /**
     * While a cast plays, a one-time cast guide shows instead of the ad. Its flag is cleared, so
     * the next click shows the ad.
     */
    override fun onRewardAdClicked() {
        if (!authManager.isLoggedIn()) {
            view.requestLogin(ActionType.REWARD_ADVERTISE)
        } else {
            val service = PlayServiceBinder.getService()
            if (service?.isCastPlaying() == true &&
                spoonSettings.getBoolean2("enable_cast_guide_after_ad_reward", true)
            ) {
                spoonSettings.setBoolean("enable_cast_guide_after_ad_reward", false)
                view.showCastGuide()
            } else {
                view.showRewardAd()
            }
        }
    }

    override fun onBackPressed() {
        if (exitPending) {
            // Releases the play service before finishing the app.
            PlayServiceBinder.getService()?.release()
            view.finishApp()
        } else {
            exitPending = true
            view.showExitToast()
            // a second back press within 3 seconds exits
            scheduleAction(3000L) {
                // The timer is added to disposable, so it is dropped if the presenter is destroyed
                // first.
                exitPending = false
            }.addTo(disposable)
        }
    }

    /**
     * Guests skip this. For logged-in users the view gets the server's DM count, and errors are
     * only logged.
     */
    override fun checkDirectMessage() {
        if (authManager.isLoggedIn()) {
            directMsgConnector.getStatus()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ status ->
                    view.setDmCount(status.count)
                }, {
                    logDirectMsgError(it)
                })
                .addTo(disposable)
        }
    }

    /**
     * Builds a share link from the user's tag (empty if null) and id. A null link or an error
     * calls nothing.
     */
    override fun copyProfileLink(copyLink: (String, Int) -> Unit) {
        val author: Author = authManager.userItem ?: return

        getShareLink.appsFlyerSingle(author.tag ?: "", authorId = author.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { link ->
                    if (link != null) {
                        copyLink(link, authManager.getUserId())
                    }
                },
                {}
            )
            .addTo(disposable)
    }

    /**
     * Closes the live with source main and clears LiveStarter state only on success. Errors are
     * ignored, with no view update.
     */
    override fun closeLive(liveId: Int) {
        liveUsecase.closeLive(liveId, "main")
            .subscribeOn(rxSchedulers.io())
            .subscribe({
                LiveStarter.clearLiveState()
            }, {
            })
            .addTo(disposable)
    }

    override fun onDeepLink(uri: Uri) {
        deepLinkMgr.handleSchemeDeepLink(uri)
    }

    /**
     * Used by updateRegion and the view. It clears content caches and user data and resets the
     * cast position and live starter.
     */
    override fun clearCache() {
        LiveCache.clearAll()
        CastCache.clearAll()
        TalkCache.clearAll()
        mainViewModel.clearUserData()
        CastLauncher.getInstance().resetPosition()
        LiveStarter.reset()
    }

    companion object {
        private const val TAG_DEEP_LINK = "[SPOON_DEEP_LINK]"
        private const val TAG_SERVER = "[SPOON_SERVER]"
    }
}
