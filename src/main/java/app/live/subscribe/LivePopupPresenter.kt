/*
 * Drives the popup shown when a live broadcast ends or fails, choosing view behaviour from the
 * LiveEndReason given to showPopup. showPopup stores the live, author, DJ stats and server status.
 * It then either runs a follow-suggestion flow, which loads the author profile and up to four
 * recommended lives, or a DJ summary flow, which loads follower and spoon counts for the user's
 * own ended live. The other entry points branch on the stored mode again to log, reconnect chat,
 * follow, post or navigate. Follow and enter actions tried while logged out are kept in two flags
 * and replayed from an event-bus subscription after login. Every Rx subscription is added to the
 * shared CompositeDisposable, which destroy disposes.
 */
package app.live.subscribe

import android.util.Log
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.LiveInteractor
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.ServerConfig2
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus as RxEventBus
import app.interaction.PostSaver
import logging.LogParamsBuilder
import rx.RxSchedulers
import app.util.AppLogTracker
import app.util.unwrapResponse
import co.elvovik.R
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.DjLiveInfo
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveEndReason
import co.elvovik.login.LoginManager
import co.elvovik.user.TrackLocation
import com.lorsatro.sdk.sori.Sori
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.net.HttpURLConnection
import live.LiveDjProfileLoader
import api.SpoonApi

/**
 * Holds all mutable popup state for one popup. Results of API calls reach the view on
 * rxSchedulers.main(), because each request applies observeOn before subscribing.
 */
class LivePopupPresenter(
    private val view: RecommendView,
    private val authManager: AuthManager,
    private val sLogTracker: AppLogTracker,
    private val spoonServerRepo: ServerConfig2,
    private val liveUsecase: LiveInteractor,
    private val followUsecase: FollowUsecase,
    private val savePost: PostSaver,
    private val rxEventBus: RxEventBus,
    private val rxSchedulers: RxSchedulers,
    private val getLiveDjInfo: LiveDjProfileLoader,
    private val chatMgr: ChatManager,
    private val disposable: CompositeDisposable,
) : LivePopupView {

    /**
     * The getter calls spoonServerRepo.getMedia() on every access, so each request uses whatever
     * API instance that returns at call time.
     */
    private val spoonApiService: SpoonApi get() = spoonServerRepo.getMedia()

    /**
     * Set only through setLiveMode. Calling getPopupMode before showPopup or setLiveMode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var livePopupMode: LiveEndReason
    /**
     * Set to true by showLivePopup and reset by destroy. In PUBLIC_FINISH mode, dismissPopup uses
     * it to choose between logging a user close and scrolling to top, or just clearing the list.
     */
    private var isLiveStarted = false

    // 로그인 후 동작을 구별하기 위한 flag
    private var pendingFollowOnLogin: Boolean = false
    /**
     * Set by hideJoinPopup when the user is logged out. retryPendingAction checks the follow flag
     * first, so if both flags are set, one login event replays only the follow.
     */
    private var pendingEnterOnLogin: Boolean = false

    override fun getPopupMode(): LiveEndReason = livePopupMode

    // :::: Presenter Private property ::::
    private var liveItem: LiveItem? = null
    private var author: Author? = null
    private var djLiveInfo: DjLiveInfo? = null
    /**
     * A null value makes showRecommendPopup fetch recommended lives. A non-null value hides the
     * list instead.
     */
    private var serverStatus: ServerStatus? = null
    private var isDj: Boolean = false

    fun getDjLiveInfo(): DjLiveInfo? = djLiveInfo

    override fun getServerStatus(): ServerStatus? = serverStatus

    fun setServerStatus(status: ServerStatus?) {
        serverStatus = status
    }

    override fun isDj(): Boolean = isDj

    /**
     * Kept so that repeated create calls (showPopup calls create every time) remove the previous
     * bus subscription from the composite before adding a new one, leaving a single subscription.
     */
    private var eventSubscription: Disposable? = null

    override fun create() {
        eventSubscription?.let { disposable.remove(it) }
        // Subscribes to the static RxEventBus stream rather than the injected rxEventBus. No
        // scheduler is applied, so retryPendingAction runs on the thread that posted the event.
        eventSubscription = RxEventBus.toObservable
            .subscribe {
                try {
                    val eventType = it.eventType
                    // Event types 5 and 66 resume whatever action was deferred until login.
                    // retryPendingAction clears the flag it acts on.
                    if (eventType == 5 || eventType == 66) {
                        // 로그인 후 follow 동작 이어여하는 경우
                        retryPendingAction()
                    }
                } catch (ignored: Throwable) {
                    // Catching here keeps an exception from the retry from reaching Rx as an
                    // error, which would end this subscription, since no error handler is given.
                    ignored.printStackTrace()
                }
            }
            .addTo(disposable)
    }

    override fun destroy() {
        isLiveStarted = false
        // After this call, subscriptions later added to the same composite are disposed as soon as
        // they are added.
        disposable.dispose()
    }

    fun setLiveMode(liveMode: LiveEndReason) {
        livePopupMode = liveMode
    }

    /**
     * Starts at -1 and takes the id of the last post that saved successfully. showFollowResult
     * receives it, so the view gets -1 when no post was saved.
     */
    private var pendingPostId = -1

    override fun showPopup(
        live: LiveItem?,
        author: Author?,
        djLiveInfo: DjLiveInfo?,
        serviceBlock: ServerStatus?,
        isDj: Boolean?,
        livePopupMode: LiveEndReason
    ) {
        // create must run first so the login listener exists before any login popup opens.
        // setLiveMode must run before any getPopupMode call because the mode is lateinit. A null
        // isDj is treated as false.
        create()
        setLiveMode(livePopupMode)
        this.liveItem = live
        this.author = author
        setDjLiveInfo(djLiveInfo)
        setServerStatus(serviceBlock)
        setDj(isDj ?: false)

        view.updateLiveMode(getPopupMode())
        showErrorForMode(getPopupMode())

        // Example: with PUBLIC_CLOSED_BY_FORCE and an author who is the logged-in user,
        // isFollowSuggestionNeeded is false and isOwnLiveEnded is true, so the DJ summary opens.
        // For another user's author, the suggestion opens only if view.isLoading is true;
        // otherwise nothing opens and only the log is sent.
        if (isFollowSuggestionNeeded() && view.isLoading) {
            showRecommendPopup()
            view.refreshList()
        } else if (isOwnLiveEnded()) {
            showLivePopup(getPopupMode())
        }
        sendPopupModeLog(getPopupMode())
    }

    /**
     * Falls back to an empty string when either the author or the nickname is null.
     */
    override fun getPopupTitle(): String = author?.nickname ?: ""

    /**
     * Prevents sendPost from starting a second save while one is in flight. It is cleared in
     * doFinally on both success and error.
     */
    private var isSavingPost = false
    /**
     * The message is the post text. A logged-in follower posts it directly. A logged-in
     * non-follower gets a click listener that follows first and then posts. A logged-out user only
     * sees the login popup: no pending flag is set, so the text is not kept. A null author does
     * nothing.
     */
    override fun setPopupTitle(message: String) {
        if (authManager.isLoggedIn()) {
            author?.let {
                if (it.isFollowing()) {
                    sendPost(message)
                } else {
                    onNoticePopupButton()
                }
            }
        } else {
            view.showLoginPopup()
        }
    }

    override fun dismissPopup() {
        when (getPopupMode()) {
            // The forced-close and update modes log a destroy with close_type "auto". The
            // subscribe modes log a "user" close only when the author is the logged-in user.
            LiveEndReason.PUBLIC_CLOSED_BY_FORCE -> {
                sendDestroyLog2(true)
                view.showRecommendTab()
            }
            LiveEndReason.PUBLIC_FINISH_UPDATE -> {
                sendDestroyLog2(true)
                view.finish()
            }
            LiveEndReason.SUBSCRIBE_FINISH,
            LiveEndReason.SUBSCRIBE_BLOCK,
            LiveEndReason.SUBSCRIBE_OUT -> {
                if (author?.id == LoginManager.getUserId()) {
                    sendDestroyLog2(false)
                }
                view.showRecommendTab()
            }
            LiveEndReason.SUBSCRIBE_FINISH_PUBLIC_NETWORK_ERROR -> {
                // Logs the destroy event directly, so there is no close_type and no Sori end
                // event, unlike sendDestroyLog2.
                sLogTracker.logEvent(
                    LogEvent.LIVE_DJ_DESTROY,
                    LogParamsBuilder()
                        .putString("live_type", liveItem?.logType)
                        .putString("sv", if (chatMgr.isWala) "wala" else "heimdallr")
                )
                view.showRecommendTab()
            }
            LiveEndReason.PUBLIC_FINISH -> {
                if (isLiveStarted) {
                    sendDestroyLog2(false)
                    view.scrollToTop()
                } else {
                    view.clearList()
                }
            }
            else -> view.clearList()
        }
    }

    override fun onClickOk() {
        when (getPopupMode()) {
            // All three PUBLIC error modes record a failure. Only the shadow-error mode
            // reconnects, with clicked = true; the other two only disable the first button and
            // show the message.
            LiveEndReason.PUBLIC_NETWORK_ERROR -> {
                sLogTracker.logFailure(LogEvent.LIVE_DJ_DESTROY_ERROR, "0", SpoonException(400, getPopupMode().name))
                view.setButtonsState(false, true)
                view.showMessage("normal_reconnect_all")
            }
            LiveEndReason.PUBLIC_CHAT_SERVER_ERROR -> {
                sLogTracker.logFailure(LogEvent.LIVE_DJ_DESTROY_ERROR, "0", SpoonException(400, getPopupMode().name))
                view.setButtonsState(false, true)
                view.showMessage("normal_reconnect_all")
            }
            LiveEndReason.PUBLIC_CHAT_SERVER_SHADOW_ERROR -> {
                sLogTracker.logFailure(LogEvent.LIVE_DJ_DESTROY_ERROR, "0", SpoonException(400, getPopupMode().name))
                view.setButtonsState(true, true)
                reconnectChat(true)
            }
            // The subscribe chat modes reconnect with the default reason "reconnect_heimdallr".
            LiveEndReason.SUBSCRIBE_CHAT_STATE_TIMEOUT -> {
                reconnectChat()
            }
            LiveEndReason.SUBSCRIBE_CHAT_SERVER_ERROR -> {
                view.setButtonsState(true, true)
                reconnectChat()
            }
            LiveEndReason.PUBLIC_CLOSED_BY_FORCE,
            LiveEndReason.PUBLIC_FINISH_UPDATE -> {
                // Opens the DJ summary, which also sets isLiveStarted.
                showLivePopup(getPopupMode())
            }

            LiveEndReason.PUBLIC_PREPARE_FAILED,
            LiveEndReason.SUBSCRIBE_FINISH,
            LiveEndReason.SUBSCRIBE_NETWORK_ERROR,
            LiveEndReason.SUBSCRIBE_PLAY_ERROR,
            LiveEndReason.SUBSCRIBE_BLOCK,
            LiveEndReason.SUBSCRIBE_BLOCK_START,
            LiveEndReason.LIVE_CANNOT_ACCESS,
            LiveEndReason.LIVE_NOT_FOUND,
            LiveEndReason.SUBSCRIBE_OUT -> {
                sLogTracker.logFailure(LogEvent.LIVE_LISTENER_CLOSE, "finish", SpoonException(400, getPopupMode().name))
                view.showRecommendTab()
            }
            LiveEndReason.PUBLIC_FINISH -> {
                // The live is closed on the server first. The summary appears only if that close
                // succeeds.
                closeLiveAndShowMode(getPopupMode())
            }
            else -> {
                // Any mode not listed above logs a generic error and finishes the screen.
                sLogTracker.logFailure(LogEvent.ERROR, "finish", SpoonException(400, getPopupMode().name))
                view.finish()
            }
        }
    }

    override fun onPopupButton() {
        // With a null author nothing happens, even when logged out. When logged out, the flag is
        // set so the create listener replays followAuthor after a login event.
        author?.let {
            if (authManager.isLoggedIn()) {
                pendingFollowOnLogin = false
                followAuthor()
            } else {
                pendingFollowOnLogin = true
                view.showLoginPopup()
            }
        }
    }

    // :::: Private methods ::::

    fun setDj(bool: Boolean) {
        isDj = bool
    }

    fun setDjLiveInfo(info: DjLiveInfo?) {
        djLiveInfo = info
    }

    /**
     * Makes exactly one view adjustment per listed mode. Modes not listed leave the view
     * unchanged. LIVE_UNAUTH_ENTER appears only here.
     */
    private fun showErrorForMode(mode: LiveEndReason) {
        when (mode) {
            LiveEndReason.PUBLIC_NETWORK_ERROR -> { view.hideEmptyMessage() }
            LiveEndReason.PUBLIC_CHAT_SERVER_ERROR -> { view.hideEmptyMessage() }
            LiveEndReason.PUBLIC_CHAT_SERVER_SHADOW_ERROR -> { view.showEmptyList() }
            LiveEndReason.SUBSCRIBE_CHAT_STATE_TIMEOUT -> { view.hideRetryButton() }
            LiveEndReason.SUBSCRIBE_CHAT_SERVER_ERROR -> { view.hideRetryButton() }
            LiveEndReason.PUBLIC_CLOSED_BY_FORCE,
            LiveEndReason.PUBLIC_PREPARE_FAILED,
            LiveEndReason.PUBLIC_FINISH_UPDATE,
            LiveEndReason.SUBSCRIBE_FINISH,
            LiveEndReason.SUBSCRIBE_FINISH_PUBLIC_NETWORK_ERROR,
            LiveEndReason.SUBSCRIBE_NETWORK_ERROR,
            LiveEndReason.SUBSCRIBE_PLAY_ERROR,
            LiveEndReason.SUBSCRIBE_BLOCK,
            LiveEndReason.SUBSCRIBE_BLOCK_START,
            LiveEndReason.LIVE_CANNOT_ACCESS,
            LiveEndReason.LIVE_NOT_FOUND,
            LiveEndReason.LIVE_UNAUTH_ENTER -> { view.showEmptyMessage() }
            LiveEndReason.SUBSCRIBE_OUT,
            LiveEndReason.PUBLIC_FINISH -> { view.hideMoreButton() }
            LiveEndReason.PUBLIC_RECONNECT_FAILED,
            LiveEndReason.PUBLIC_ERROR,
            LiveEndReason.PUBLIC_LIVE_CLOSED -> { view.showMoreButton() }
            else -> {
            }
        }
    }

    private fun showRecommendPopup() {
        // The profile request always starts. Recommended lives are fetched only when no server
        // status was given.
        initRecommendProfile()
        if (serverStatus == null) {
            view.showProgress()
            loadRecommendLives()
        } else {
            view.setListVisible(false)
        }
        AnalyticsManager.trackScreen("Recommend Live View")
    }

    private fun initRecommendProfile() {
        // Does nothing without an author. On success it shows the fetched user; on error it shows
        // the cached author.
        author?.let { author ->
            spoonApiService.getUserProfile(author.id)
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ item ->
                    view.showAuthorDialog(item)
                    // this.author may have been replaced since the request started, so the fresh
                    // follow status goes to the author the request was made for. On failure the
                    // cached author is shown instead.
                    author.followStatus = item.followStatus
                    if (isFollowSuggestionNeeded()) {
                        // Passes the freshly fetched follow state, unlike followAuthor, which
                        // always passes true.
                        view.setRefreshing(item.isFollowing())
                    }
                }, {
                    Log.e("[SPOON_LIVE]", "[spoon] initRecommendProfile > getUser - failed: ${it.toLogMessage()}", it)
                    view.showAuthorDialog(author)
                })
                .addTo(disposable)
        }
    }

    /**
     * True only when the author is the logged-in user and the mode is either
     * PUBLIC_CLOSED_BY_FORCE or PUBLIC_FINISH_UPDATE.
     */
    private fun isOwnLiveEnded(): Boolean =
        author?.id == LoginManager.getUserId() &&
            (getPopupMode() == LiveEndReason.PUBLIC_CLOSED_BY_FORCE || getPopupMode() == LiveEndReason.PUBLIC_FINISH_UPDATE)

    /**
     * SUBSCRIBE_FINISH qualifies whatever the author is. PUBLIC_CLOSED_BY_FORCE qualifies only
     * when the author is someone other than the logged-in user.
     */
    private fun isFollowSuggestionNeeded(): Boolean =
        LiveEndReason.SUBSCRIBE_FINISH == getPopupMode() ||
            (author?.id != LoginManager.getUserId() &&
                LiveEndReason.PUBLIC_CLOSED_BY_FORCE == getPopupMode())

    private fun showLivePopup(mode: LiveEndReason) {
        view.setLiveMode(mode)
        isLiveStarted = true
        initRecommendProfile()
        view.showProgress()
        // DJ stats load only when djLiveInfo was supplied. The DJ id falls back to -1 when there
        // is no author.
        getDjLiveInfo()?.let {
            loadDjLiveInfo(author?.id ?: -1, it)
        }
    }

    private fun loadDjLiveInfo(djId: Int, djLiveInfo: DjLiveInfo) {
        getLiveDjInfo.loadProfileWithSpoons(djId, djLiveInfo.liveId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                // Mutates the passed object in place. Example: followerCount 130 and startFanCount
                // 100 give newFans 30. Spoons keeps its earlier value when totalSpoons is null.
                djLiveInfo.newFans = it.first.followerCount - djLiveInfo.startFanCount
                djLiveInfo.spoons = it.second.totalSpoons?.toLong() ?: djLiveInfo.spoons

                view.showDjInfo(djId, djLiveInfo)
            }, {
                // On failure the view still receives the info, with its unchanged counts.
                view.showDjInfo(djId, djLiveInfo)
            })
            .addTo(disposable)
    }

    private fun loadRecommendLives() {
        view.showProgress(true)
        liveUsecase.getRecommendedLives()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                if (it.isNotEmpty()) {
                    author?.let { view.showAuthor(it) }
                    // At most the first four lives are shown, tagged with the "exit_popup" source.
                    // Both an empty result and an error hide the empty list, and both turn the
                    // progress off.
                    view.buildRecommendList(it.take(4).toMutableList(), "exit_popup")
                } else {
                    view.hideEmptyList()
                }
                view.showProgress(false)
            }, {
                view.hideEmptyList()
                view.showProgress(false)
            })
            .addTo(disposable)
    }

    private fun sendPopupModeLog(mode: LiveEndReason) {
        // Nothing is logged when no live item was given.
        liveItem?.let {
            sLogTracker.logEvent(
                LogEvent.LIVE_POPUP_MODE,
                LogParamsBuilder()
                    .putInt("live_id", it.id)
                    .putInt("live_author_id", it.userId)
                    .put("sv", if (chatMgr.isWala) "wala" else "heimdallr")
                    .put("data", mode.name)
            )
        }
    }

    private fun retryPendingAction() {
        when {
            // The follow replay takes precedence. The enter replay shows the follow result with
            // the last saved post id.
            pendingFollowOnLogin -> {
                pendingFollowOnLogin = false
                followAuthor()
            }
            pendingEnterOnLogin -> {
                pendingEnterOnLogin = false
                author?.let {
                    view.showFollowResult(it, pendingPostId)
                }
            }
        }
    }

    private fun onNoticePopupButton() {
        if (!authManager.isLoggedIn()) return
        // Does not follow immediately; it only registers a listener on the view. The author id is
        // read when the item is clicked, and becomes -1 if the author is null by then.
        view.setItemClickListener { message ->
            val authorId = author?.id ?: -1
            followUsecase.follow(authorId, TrackLocation.EXIT_POPUP, author?.followStatus)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    // When no user item is available, a fresh UserItem is incremented and posted
                    // instead.
                    val followerUser = authManager.userItem ?: UserItem()
                    followerUser.followingCount = followerUser.followingCount + 1
                    rxEventBus.post(Event(6, followerUser))
                    rxEventBus.post(Event(21, it))

                    // Stores 1 or 0 from the follow state of the returned user. A null message
                    // from the view is posted as an empty string.
                    author?.followStatus = if (it.isFollowing()) 1 else 0
                    view.showToast(R.string.result_follow, it.nickname ?: "")
                    sendPost(message.orEmpty())

                    AnalyticsManager.trackEvent(
                        "follow",
                        mapOf("target_user_id" to it.id),
                        AnalyticsProvider.BRAZE
                    )
                }, {
                    Log.e("[SPOON_LIVE]", "[spoon] follow - failed: ${it.toLogMessage()}", it)
                    // Codes 403 and 33019 have their own toasts; any other code gets the generic
                    // failure toast.
                    when (it.code()) {
                        403 -> view.showToast(R.string.result_no_permission)
                        33019 -> view.showToast(R.string.follow_prohibition_dormant_account)
                        else -> view.showToast(R.string.result_failed)
                    }
                })
                .addTo(disposable)
        }
    }

    private fun sendDestroyLog2(isForced: Boolean) {
        // isForced chooses close_type "auto" for a forced close or "user" otherwise.
        val (desc, closeType) = if (isForced) {
            "live public close by timer" to "auto"
        } else {
            "live public close by user" to "user"
        }
        "[LivePopupPresenter] sendDestroyLog() isDj[${isDj()}], closeType[$closeType], desc[$desc]"
        sLogTracker.logEvent(
            LogEvent.LIVE_DJ_DESTROY,
            LogParamsBuilder()
                .putString("sv", if (chatMgr.isWala) "wala" else "heimdallr")
                .putString("live_type", liveItem?.logType)
                .put("close_type", closeType)
        )

        // Only a DJ also logs the Sori end event with the SDK and platform versions.
        if (isDj()) {
            sLogTracker.logEvent(
                LogEvent.LIVE_SORI_END,
                LogParamsBuilder()
                    .putString("live_type", liveItem?.logType)
                    .putString("sdk_version", Sori.version)
                    .put("platform_version", Sori.platformVersion)
            )
        }
    }

    private fun sendPost(text: String) {
        // A null author gives a failure toast and returns before the in-flight guard is touched.
        val authorId = author?.id ?: run {
            view.showToast(R.string.result_failed)
            return
        }
        // Repeated calls are ignored while a save is still pending.
        if (isSavingPost) return
        isSavingPost = true
        savePost.save(null, authorId, text, null, "ALL", "FAN", false, false)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                // doFinally runs after both success and error, so the analytics event, the retry
                // button and the guard reset happen either way.
                AnalyticsManager.trackEvent(
                    "Notice Board",
                    mapOf("Author ID" to authorId, "Location" to "notice_board"),
                    AnalyticsProvider.AMPLITUDE
                )
                view.showRetryButton()
                isSavingPost = false
            }
            .subscribe({
                pendingPostId = it.id
            }, {
                // Only 403 and 400 produce a toast. Any other error code is ignored silently.
                when (it.code()) {
                    HttpURLConnection.HTTP_FORBIDDEN -> view.showToast(R.string.result_write_only_fan)
                    HttpURLConnection.HTTP_BAD_REQUEST -> view.showToast(R.string.result_write_only_one_time)
                }
            })
            .addTo(disposable)
    }

    /**
     * Called directly from onPopupButton and from the login replay. It returns silently when
     * logged out, so the replay depends on the login state already being updated when the event
     * arrives.
     */
    fun followAuthor() {
        if (!authManager.isLoggedIn()) return

        author?.let {
            followUsecase.follow(it.id, TrackLocation.EXIT_POPUP, it.followStatus)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    val followerUser = authManager.userItem ?: UserItem()
                    followerUser.followingCount = followerUser.followingCount + 1
                    rxEventBus.post(Event(6, followerUser))
                    rxEventBus.post(Event(21, it))

                    val nickname = it.nickname
                    // The follow status, the toast and the refresh happen only when the returned
                    // user has a nickname. The counter increment and both event posts happen
                    // either way.
                    if (nickname != null) {
                        author?.followStatus = if (it.isFollowing()) 1 else 0
                        view.showToast(R.string.result_follow, nickname)
                        if (isFollowSuggestionNeeded()) {
                            view.setRefreshing(true)
                        }
                    }
                }, {
                    Log.e("[SPOON_LIVE]", "[spoon] follow - failed: ${it.toLogMessage()}", it)
                    when (it.code()) {
                        403 -> view.showToast(R.string.result_no_permission)
                        33019 -> view.showToast(R.string.follow_prohibition_dormant_account)
                        else -> view.showToast(R.string.result_failed)
                    }
                })
                .addTo(disposable)
        }
    }

    private fun closeLiveAndShowMode(mode: LiveEndReason) {
        // Does nothing without a live item. On success it opens the DJ summary for the same mode;
        // on failure it shows a network toast.
        liveItem?.let {
            liveUsecase.closeLive(it.id, "public_finish")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    showLivePopup(mode)
                }, {
                    view.showToast(R.string.live_network_30012)
                    Log.e("[SPOON_LIVE]", "[spoon][LivePopupPresenter] closeLive - failed: ${it.toLogMessage()}")
                })
                .addTo(disposable)
        }
    }

    private fun reconnectChat(clicked: Boolean = false) {
        // clicked is true only from the PUBLIC_CHAT_SERVER_SHADOW_ERROR branch of onClickOk.
        val reason = if (clicked) "normal_reconnect_all" else "reconnect_heimdallr"
        chatMgr.handleReconnect(reason, authManager.getUserId())

        view.clearList()
    }

    override fun hideJoinPopup() {
        // When logged in, this shows the follow result at once with the last saved post id. When
        // logged out, the flag is set so retryPendingAction shows it after login.
        if (authManager.isLoggedIn()) {
            pendingEnterOnLogin = false
            author?.let { view.showFollowResult(it, pendingPostId) }
        } else {
            pendingEnterOnLogin = true
            view.showLoginPopup()
        }
    }

    override fun showJoinPopup() {
        // Branches on the ordinal of the current LiveEndReason
        when (getPopupMode().ordinal) {
            // Ordinals follow the declaration order of LiveEndReason, so inserting or reordering
            // constants changes which branch runs. Any ordinal not listed clears the list.
            3, 4, 5 -> {
                sLogTracker.logFailure(LogEvent.LIVE_DJ_DESTROY_ERROR, "0", SpoonException(400, getPopupMode().name))
                view.setButtonsState(false, false)
                view.showRecommendTab()
            }
            6 -> {
                sLogTracker.logFailure(LogEvent.LIVE_DJ_DESTROY_ERROR, "0", SpoonException(400, getPopupMode().name))
                view.setButtonsState(true, false)
                view.showRecommendTab()
            }
            11, 18 -> view.showRecommendTab()
            17 -> {
                view.setButtonsState(true, false)
                view.showRecommendTab()
            }
            8, 9 -> view.finish()
            else -> view.clearList()
        }
    }
}
