/*
 * Presents one cast page: it holds the cast being viewed, feeds it to the listener view, and
 * passes user actions to the server, the local like table and analytics. These actions are liking,
 * sharing, sending a sticker, saving to a storage and joining the author's running live. openCast
 * must run first to set the cast, and create subscribes to the shared event bus so cast updates,
 * player changes and scroll requests reach this page. Most Rx requests run on the io scheduler and
 * deliver on main, where their callbacks replace or copy the held cast. destroy clears every
 * subscription and cancels the coroutine job.
 */
package app.castsingle

import account.manager.AuthManager
import account.manager.ShareManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.app.Activity
import android.util.Log
import androidx.room.EmptyResultSetException
import app.api.ServerConfig2
import app.dao.LiveLikeDao
import app.domain.cast.AddCastUseCase
import app.domain.cast.GetCastStorageUseCase
import app.error.mapping.msg
import app.events.Event
import app.events.EventBus
import app.live.model.LiveLike
import app.local.CountryManager
import rx.RxSchedulers
import app.sticker2.StickerCountChecker
import app.sticker2.StickerUpdater
import app.util.unwrapList
import app.util.unwrapResponse
import co.elvovik.R
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.http.ReqCastPresent
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.server.ServerType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveStarter
import co.elvovik.login.LoginManager
import co.elvovik.model.Sponsor
import co.elvovik.model.UpdateCastEvent
import co.elvovik.player.CastType
import co.elvovik.player.PlayEvent
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.StoreManager
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.getSpoonCount
import co.elvovik.store.model.getId
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import live.ListenLiveUseCase
import net.api.BillingApi
import api.SpoonApi

class CastViewPresenter(
    private val view: CastPlaylistListener,
    private val rxEventBus: EventBus,
    private val authManager: AuthManager,
    private val hasLatestStickers: StickerCountChecker,
    private val getLives: ListenLiveUseCase,
    private val spoonServerRepo: ServerConfig2,
    private val liveLikeDao: LiveLikeDao,
    private val getShareLink: ShareManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val getCastStorage: GetCastStorageUseCase,
    private val addCastStorage: AddCastUseCase,
    private val spoonSettings: SettingsPrefs,
    private val updateLatestStickers: StickerUpdater
) : CastPlayerView2, CoroutineScope {
    companion object {
        const val MAX_ITEMS = 8
    }

    /**
     * Coroutines from launch run on the main thread under job. Because job is a SupervisorJob, one
     * failed child does not cancel the others. After destroy cancels it, new launch calls start
     * already cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() {
            return Dispatchers.Main + job
        }

    private val job: Job by lazy { SupervisorJob() }

    /**
     * Placeholder until openCast supplies the real item. Callbacks swap in modified copies rather
     * than editing it, except for the author object mutated in onCastRefreshed.
     */
    private var cast = CastItem()
    /**
     * Both service getters read spoonServerRepo on every access, so each request uses whatever
     * that repo returns at call time.
     */
    private val userApiService: BillingApi
        get() = spoonServerRepo.getTimeouts()

    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.media

    /**
     * Null when PlayServiceBinder has no service, so every use goes through a safe call or a null
     * check.
     */
    private val playService: SpoonPlayService?
        get() = PlayServiceBinder.getService()

    /**
     * Set on the first play event for this cast and never reset, so a running live is looked up at
     * most once per presenter, even when no live was running.
     */
    private var liveStarted = false
    var castPosition: CastListType? = null
    /**
     * Set only by onLiveLoaded for a public live; startSettings does nothing while it is null.
     */
    private var liveItem: LiveItem? = null

    // 7: cast update, 9: player event, 33: list position
    private fun onRxEvent(e: Event) {
        when (e.eventType) {
            7 -> onUpdateCastEvent(e.eventObj as UpdateCastEvent)
            9 -> onPlayerCastChanged((e.eventObj as PlayEvent).item)
            33 -> view.scrollToPosition(e.eventObj as Int)
        }
    }

    /**
     * Without an author id no request is made. The result is observed on the io thread, since no
     * observeOn is applied, and a failure is only logged.
     */
    private fun loadSignatureSticker(userId: Int?) {
        if (userId == null) return
        val countryInfo = CountryManager.instance.country
        updateLatestStickers.updateSignatures(
            countryInfo.code,
            countryInfo.codeForSticker, spoonSettings.getServerType().name, userId
        )
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { onSignatureSticker() },
                {
                    Log.e("[SPOON_SERVER]", "[sticker][CastViewPresenter] loadSignatureSticker - failed: ${it.msg}")
                },
            )
            .addTo(disposable)
    }

    private fun onSignatureSticker() = Unit

    /**
     * Continues only for a CAST-type play item whose spoonItem is a CastItem with this page's id,
     * and only before liveStarted latches. For example, a play event for cast 12 while this page
     * shows cast 40 is ignored and leaves the latch unset.
     */
    private fun onPlayerCastChanged(item: PlayItem?) {
        if (item == null
            || item.type != CastType.CAST
            || item.spoonItem == null
            || liveStarted
        )
            return
        val cast = item.spoonItem as? CastItem ?: return
        if (cast.id != this.cast.id) return
        liveStarted = true
        if (this.cast.isRunningLive)
            checkAndGetLive(item)

    }

    private fun onUpdateCastEvent(e: UpdateCastEvent) {
        when (e.status) {
            1 -> {
                // Status 1 replaces the whole held cast when it is this page's cast, unlike a
                // refresh, which merges fields. Every page hears it, as it hears play events.
                if (e.item.id != cast.id) return
                cast = e.item
                view.showShareDialog(e.item)
                view.showAuthorProfile(cast)
            }


            // Unlike status 1, there is no id check here, so a status-3 event for any cast reaches
            // the view.
            3 -> view.onCastPlayed(e.item)
        }
    }

    /**
     * Merges the server's counters and text into the held cast and keeps the remaining local
     * fields. The author's followStatus is written into the existing author object, which earlier
     * copies share. A response with no author sets it to -1, and a held cast with no author stays
     * without one.
     */
    private fun onCastRefreshed(n: CastItem) {
        cast = cast.copy(
            title = n.title,
            category = n.category,
            tags = n.tags,
            likeCount = n.likeCount,
            isLike = n.isLike,
            textCommentCount = n.textCommentCount,
            voiceCommentCount = n.voiceCommentCount,
            playCount = n.playCount,
            spoonCount = n.spoonCount,
            description = n.description,
            isStorage = n.isStorage,
            author = cast.author?.apply { followStatus = n.author?.followStatus ?: -1 }
        )
        view.showShareDialog(cast)
    }

    private fun onRefreshError(throwable: Throwable) {

    }

    /**
     * The server's isLike and likeCount overwrite the optimistic toggle made in hideToolbar.
     */
    private fun onLikeCastSuccess(n: CastItem) {
        cast = cast.copy(isLike = n.isLike, likeCount = n.likeCount)
        view.onCastSelected(cast)
    }

    /**
     * Records a local like keyed by the cast id as a string plus the current user, then calls
     * view.showStorageDialog once the insert completes.
     */
    private fun saveLike(liveItem: CastItem) {
        liveLikeDao.insert(LiveLike(liveId = "${liveItem.id}", userId = authManager.getUserId()))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onLikeSaved(liveItem) }, { onSaveLikeError(it) })
            .addTo(disposable)
    }

    private fun onLikeSaved(liveItem: CastItem) {
        view.showStorageDialog(liveItem)
    }

    private fun onSaveLikeError(e: Throwable) {
        Log.e("[SPOON_DB]", "[db] saveLike - failed: ${e.message}")
    }

    /**
     * Asks for a share link for this cast and hands it to the view when it arrives. The analytics
     * events are logged right away, without waiting for the link. A missing author is logged with
     * author id -1.
     */
    override fun showEmpty() {
        getShareLink.shareSingle("cast", cast.id, "cast/${cast.id}")
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onShareLinkLoaded, ::onShareLinkError)
            .addTo(disposable)
        AnalyticsManager.logEvent(
            "share", mapOf(
                "contents" to "cast", "recording_id" to getCurrentItem().id,
                "author_id" to (getCurrentItem().author?.id ?: -1), "user_id" to authManager.getUserId()
            ), AnalyticsProvider.APPSFLYER
        )
        AnalyticsManager.logEvent("Share", "Cast Share Basic", getCurrentItem().title)
        AnalyticsManager.logEvent("Share", "Cast", cast.id.toString())
        AnalyticsManager.trackFacebookShare(cast.id, "Cast")
        AnalyticsManager.logEvent(
            "share", mapOf(
                "recording_id" to cast.id, "author_id" to getCurrentItem().userId,
                "contents" to "Cast"
            ), AnalyticsProvider.BRAZE
        )
    }

    /**
     * Only spoonCount is taken from the returned cast; the new balance goes to StoreManager before
     * the view hears of success.
     */
    private fun onSendCastSuccess(sticker: Sticker, pair: Pair<CastItem, RespSpoonBalance>) {
        val cast = pair.first
        val rb = pair.second
        this.cast = this.cast.copy(spoonCount = cast.spoonCount)
        StoreManager.setSpoonBalance(rb)
        view.onCastPlayed(cast)
        view.onPurchaseResult(true, sticker)
    }

    private fun onSendCastError(sticker: Sticker, e: Throwable) {
        view.onPurchaseResult(false, sticker)
    }

    /**
     * A null item is ignored. The storage check runs only when a list position is given, and the
     * signature sticker update runs only when the author has an id.
     */
    override fun openCast(item: CastItem?, position: CastListType?) {
        if (item == null) return
        cast = item
        castPosition = position
        view.showDeleteConfirm(cast)
        castPosition?.also {
            checkStorageRefresh(item, it)
        }
        loadSignatureSticker(item.author?.id)
    }

    /**
     * true with the link on success, false with null on failure.
     */
    private fun onShareLinkLoaded(str: String) {
        view.showErrorMessage(true, str)
    }

    private fun onShareLinkError(e: Throwable) {
        view.showErrorMessage(false, null)
    }

    /**
     * Looks up the live id held on the cast; the player item is carried through so the view gets
     * both together.
     */
    private fun checkAndGetLive(playItem: PlayItem) {
        getLives.listenLive(cast.runningLiveId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onLiveLoaded(playItem, it) }, ::onLiveError)
            .addTo(disposable)
    }

    /**
     * Lives that are not public are dropped, and liveItem stays null. With a list position set,
     * the launcher's position is set to the cast id, not to the list position.
     */
    private fun onLiveLoaded(playItem: PlayItem, liveItem: LiveItem) {
        if (liveItem.isPublicLive()) {
            castPosition?.also {
                CastLauncher
                    .getInstance().position = cast.id
            }
            this.liveItem = liveItem
            view.onPlayerChanged(playItem, liveItem)
        }
    }

    /**
     * Runs after a present succeeds, pairing the returned cast with a fresh balance. If the
     * balance call fails, the whole chain ends in onSendCastError even though the present went
     * through.
     */
    private fun sendCastWithBalance(cast: CastItem): Single<Pair<CastItem, RespSpoonBalance>> {
        return userApiService.getSpoonBalance(authManager.getUserId())
            .map { n -> cast to n }
    }

    private fun onLiveError(e: Throwable) {

    }

    /**
     * Returns early only when the cast sits at position 0 and isLast accepts that position, for
     * example the only item of a one-item list. Every other case calls view.onListEmpty.
     */
    private fun checkStorageRefresh(cast: CastItem, it: CastListType) {
        val position = it.getPosition(cast)
        if (position == 0 && it.isLast(position)) return
        view.onListEmpty()
    }

    /**
     * Loads the sponsor list of type "casts" for the held cast; results go to onSponsorsLoaded.
     */
    override fun showProgress() {

        spoonApiService.getSponsors("casts", cast.id)
            .unwrapList()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onSponsorsLoaded, ::onSponsorsError)
            .addTo(disposable)
    }

    /**
     * Needs both a list position and a bound play service; otherwise the view is not told.
     */
    override fun hideProgress() {
        val position = castPosition
        val service = playService
        if (position != null && service != null)
            view.onCastLoaded(cast, service.isPlayingActive(), position)

    }

    override fun hasNewStickers(countryCode: String, serverType: ServerType): Boolean {
        return hasLatestStickers.hasStickers(countryCode, serverType)
    }

    /**
     * Reloads by the held id, and onCastRefreshed merges the result rather than replacing the
     * cast.
     */
    override fun refresh() {
        spoonApiService.getCast(getCastId())
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onCastRefreshed, ::onRefreshError)
            .addTo(disposable)
    }

    override fun getCurrentItem(): CastItem {
        return cast
    }

    fun getCastId() = cast.id
    /**
     * false when the cast has no author; otherwise true only if LoginManager matches the author id
     * to the current user.
     */
    override fun isStarted() =
        cast.author?.run { LoginManager.isCurrentUser(id) } ?: false

    /**
     * Loads the current user's storages in a coroutine on the main dispatcher. A Success goes to
     * the view, and a Failure is only logged.
     */
    override fun showNoNetwork() {
         launch {
             when (val result = getCastStorage.getUserStorages(authManager.getUserId())) {
             is ResultWrapper.Success -> view.showStorages(result.value)
                 is ResultWrapper.Failure -> {
                     Log.e(
                         "[SPOON_SERVER]",
                         "[CastViewPresenter] [loadStorages] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}",
                     )
                 }
             }
        }
    }

    /**
     * Toggles the like locally, shows it at once, then sends likeCast. On a new like, analytics
     * are logged and the local table is checked so a like row is saved only if none exists. A
     * failed request flips isLike back and shows the view again.
     */
    override fun hideToolbar() {
        cast = cast.copy(isLike = !cast.isLike)
        if (cast.isLike) {
            AnalyticsManager.trackCastLike(cast)
            AnalyticsManager.logEvent(
                "like", mapOf(
                    "recording_id" to cast.id,
                    "author_id" to (cast.author?.id ?: -1),
                    "user_id" to authManager.getUserId(),
                    "contents" to "cast"
                ), AnalyticsProvider.APPSFLYER
            )
            liveLikeDao.findLiveLike(cast.id, authManager.getUserId())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ onLikeCheck(it) }, {
                    onLikeCheckError(it)
                })
                .addTo(disposable)

        }
        view.onCastSelected(cast)
        spoonApiService.likeCast(cast.id)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onLikeCastSuccess, ::onLikeError)
            .addTo(disposable)
    }

    private fun onLikeError(throwable: Throwable) {
        cast = cast.copy(isLike = !cast.isLike)
        view.onCastSelected(cast)
    }

    /**
     * Saves against the cast held when the lookup returns, which may differ from the one held when
     * it started.
     */
    private fun onLikeCheck(liveLike: LiveLike?) {
        if (liveLike == null)
            saveLike(cast)
    }

    /**
     * Room signals a missing row for a Single query with EmptyResultSetException, so that case
     * also leads to a save; other errors are only logged.
     */
    private fun onLikeCheckError(throwable: Throwable) {
        Log.e("[SPOON_DB]", "[db] like - failed: ${throwable.message}")
        if (throwable is EmptyResultSetException)
            saveLike(cast)
    }

    /**
     * A negative price stops here; a price of 0 still sends the present. The analytics for a
     * positive price are logged before the server answers, so a price of 10 records four events
     * even if the present later fails.
     */
    override fun showPurchase(sticker: Sticker) {
        if (sticker.getSpoonCount() < 0) return
        val price = sticker.getSpoonCount()
        spoonApiService.presentCast(cast.id, ReqCastPresent(price, sticker.getId()))
            .unwrapResponse()
            .flatMap(::sendCastWithBalance)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onSendCastSuccess(sticker, it) }, { onSendCastError(sticker, it) })
            .addTo(disposable)
        if (price > 0) {
            val castAuthorId = cast.userId
            AnalyticsManager.trackSendSpoon(cast.id, castAuthorId, price, "Cast")
            AnalyticsManager.logEvent(
                "send_spoon", mapOf(
                    "is_exchangeable" to true,
                    "target_user_id" to castAuthorId,
                    "amount" to price,
                    "user_id" to authManager.getUserId()
                ), AnalyticsProvider.APPSFLYER
            )
            AnalyticsManager.trackSpendVirtualCurrency(cast, "cast", price)
            AnalyticsManager.logEvent(
                "send_spoon", mapOf(
                    "recording_id" to cast.id, "target_user_id" to castAuthorId,
                    "amount" to price, "contents" to "Cast", "amount_sts" to 0
                ), AnalyticsProvider.BRAZE
            )
        }

    }

    /**
     * Keeps only sponsors that have a user and drops duplicates by equality. For example, users
     * [A, none, A] become [A]; an empty result leaves the view untouched.
     */
    private fun onSponsorsLoaded(sponsorList: List<Sponsor>) {
        val authors = sponsorList.mapNotNull { n -> n.user }.distinct()
        if (authors.isNotEmpty())
            view.showAuthors(authors)

    }

    private fun onSponsorsError(throwable: Throwable) {

    }

    /**
     * No scheduler is applied, so onRxEvent runs on whichever thread posts the event. Because
     * destroy uses clear, the composite stays usable and create could subscribe again.
     */
    override fun create() {
        disposable.add(
            rxEventBus.subject
                .subscribe {
                    onRxEvent(it)
                }
        )
    }

    /**
     * Acts only after onLiveLoaded stored a public live; playback is paused before joining it.
     */
    override fun startSettings(activity: Activity) {
        if (liveItem == null) return
        playService?.pausePlayback()
        liveItem?.also {
            LiveStarter.subscribeToLive(activity, it)
        }

    }

    /**
     * true cancels auto play and false resumes it; either is skipped when no play service is
     * bound.
     */
    override fun holdPlay(autoStart: Boolean) {
        if (autoStart)
            playService?.cancelAutoPlay()
        else
            playService?.resumeAutoPlay()
    }

    /**
     * Negative ids or indexes are rejected with a toast and a log, and nothing is sent.
     */
    override fun updateProgress(storageId: Int, position: Int) {
        if (storageId < 0 || position < 0) {
            view.showToast(R.string.result_unable_execute)
            Log.e(
                "[SPOON_CAST_STORAGE]",
                "[CastViewPresenter] [saveCast] Invalid Params - storageId : $storageId, index : $position"
            )
            return
        }
        launch {
            when (val result = addCastStorage.addCast(storageId, getCastId())) {
                is ResultWrapper.Success -> {
                    view.showToast(R.string.cast_add_storage)
                    cast = cast.copy(isStorage = true)
                    // The index is logged one-based as a string, so position 0 is sent as "1".
                    AnalyticsManager.logEvent(
                        "saving_cast",
                        mapOf("storage_idx" to (position + 1).toString()),
                        AnalyticsProvider.AMPLITUDE
                    )
                }
                is ResultWrapper.Failure -> {
                    Log.e(
                        "[SPOON_SERVER]",
                        "[CastViewPresenter] [saveCast] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}"
                    )
                    // 406 and 409 get their own messages; any other code gets the generic failure
                    // toast.
                    when (result.code) {
                        406 -> view.showToast(R.string.cast_storage_max_count)
                        409 -> view.showToast(R.string.cast_storage_already_exists)
                        else -> view.showToast(R.string.result_failed)
                    }
                }
            }
        }
    }

    /**
     * clear disposes current subscriptions but keeps the composite reusable. job.cancel stops
     * running coroutines, and any later launch on this scope starts already cancelled.
     */
    override fun destroy() {
        disposable.clear()
        job.cancel()
    }
}
