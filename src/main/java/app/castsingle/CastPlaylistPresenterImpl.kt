/*
 * Drives a cast playlist screen: it keeps a local copy of the current CastListType's items for the
 * pager, reacts to event-bus events that add, remove or reload casts, and forwards paging,
 * playback, delete and follow actions to CastLoader, the API, the play service and the follow use
 * case. updateCastModel must run first, since paging, selection and playback read currentCastModel
 * and return early while it is null. Selecting a page near the list's end starts the next page
 * load, and may then schedule a delayed auto-play of the chosen cast. Subscriptions made in create
 * and by network calls live until destroy, while the player-event subscription lives only between
 * resume and pause.
 */
package app.castsingle

import android.util.Log
import co.elvovik.R
import co.elvovik.cast.model.CastListType
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.login.LoginManager
import co.elvovik.model.JsonCastContainer
import co.elvovik.model.UpdateCastEvent
import co.elvovik.player.CastType
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.user.TrackLocation
import app.api.ServerConfig2
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.util.onErrorThrowCompletable
import account.manager.AuthManager
import account.manager.FollowUsecase
import api.SpoonApi
import rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

class CastPlaylistPresenterImpl internal constructor(
    private val view: PlaylistView,
    private val rxEventBus: EventBus,
    private val server: CastLoader,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val authManager: AuthManager,
    private val disposable: CompositeDisposable,
    private val followUsecase: FollowUsecase,
) : CastPlayerView {
    /**
     * Set only through setCurrentCast, which updateCastModel calls; while null, the paging,
     * playback and list-editing handlers do nothing.
     */
    private var currentCast: CastListType? = null
    /**
     * Stored by updateCastModel; -1 makes stopPlayback page through CastLoader, and any other
     * value is passed to loadMoreCasts as the user id.
     */
    private var startPosition = 0

    /**
     * Held apart from both composites so a newer selection can cancel an older pending auto-play
     * before it fires.
     */
    private var autoPlayDisposable: Disposable? = null

    /**
     * Read once at construction; if null then, every method using this field returns early for the
     * presenter's lifetime.
     */
    private val playService: SpoonPlayService? = PlayServiceBinder.getService()

    /**
     * 캐스트 아이템 목록. 현재 재생 목록은 currentCastModel 에 있다.
     */
    private val items = Collections.synchronizedList(ArrayList<CastItem>())

    /**
     * Read from the server config on every access rather than cached.
     */
    private val apiService: SpoonApi
        get() = spoonServerRepo.media

    /**
     * Holds only the player-event subscription made in resume, and is cleared in pause.
     * Subscriptions made in create and network calls go to the injected `disposable`, which is
     * released in destroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * False when no list is set or the model reports no further page.
     */
    private fun hasNextPage(): Boolean {
        val currCast = currentCastModel
        return currCast != null && currentCastModel?.isNext() == true
    }

    /**
     * The success flag and container are ignored; the pager refreshes after success and failure
     * alike.
     */
    private fun onCastContainerLoaded(success: Boolean, container: JsonCastContainer?) {
        refreshView()
    }

    private fun refreshView() {
        view.refreshPager()
    }

    /**
     * Dispatches on the event type and casts the payload to match; a wrong payload type or a null
     * payload throws, is caught and only printed, so one bad event does not end the bus
     * subscription.
     */
    private fun onRxEvent(event: Event) {
        try {
            when (event.eventType) {
                12 -> onCastUpdated(event.eventObj as CastListType)
                14 -> appendItems(event.eventObj as List<CastItem>)
                26 -> removeUserCasts(event.eventObj as UserItem)
                32 -> onCastItemRemoved(event.eventObj as CastItem)
                7 -> onCastUpdateEvent(event.eventObj as UpdateCastEvent?)
                else -> {}
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Only an update to the list this presenter shows gets the targeted onCastListChanged; updates
     * to other lists just refresh the pager.
     */
    private fun onCastUpdated(cast: CastListType?) {
        if (currentCastModel === cast) {
            view.onCastListChanged(cast!!)
            return
        }
        view.refreshPager()
    }

    /**
     * Skipped while CastLoader has a request in flight or no next page exists, so repeated
     * selections near the end issue no duplicate loads.
     */
    private fun loadCastContainer() {
        if (server.isLoading() || !hasNextPage()) {
            return
        }

        currentCastModel?.let { castModel ->
            server.loadCasts(castModel) { success, container ->
                onCastContainerLoaded(
                    success,
                    container
                )
            }
        }
    }

    /**
     * A null or blank next-page token falls back to getUserCastList with 0 as its second argument;
     * otherwise the token itself is requested.
     */
    private fun loadMoreCasts(userId: Int) {
        if (server.isLoading() || !hasNextPage() || currentCastModel == null) {
            return
        }

        val nextPage = currentCastModel?.nextPage()
        val api = if (nextPage.isNullOrBlank()) {
            apiService.getUserCastList(userId, 0)
        } else {
            apiService.getCastsPageNext(nextPage)
        }
        // Work runs on io and results arrive on main; adding to the injected disposable lets
        // destroy cancel a pending request.
        api.subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { resp -> onLoadMoreSuccess(resp) },
                { throwable -> onLoadMoreError(throwable) }).addTo(disposable)
    }

    private fun onLoadMoreSuccess(resp: SpoonResp<CastItem>) {
        view.refreshPager()
    }

    private fun onLoadMoreError(throwable: Throwable) {
        view.refreshPager()
    }

    override val currentCastModel: CastListType?
        get() = this.currentCast

    /**
     * The near-end check runs before the view switches, so paging starts once fewer than four
     * items remain: with 20 items, position 17 loads more (20 - 17 = 3) but position 16 does not
     * (4).
     */
    override fun selectIndex(position: Int) {
        // 마지막 4개 아이템일 경우 다른 케스트 아이템 추가
        if (isCastAt(position)) {
            stopPlayback()
        }

        view.onCastChanged(getCastAt(position))
        playCastAt(position)
    }

    /**
     * Incoming items already present by equals are dropped before appending; the pager refreshes
     * even when the incoming list is empty.
     */
    private fun appendItems(items: List<CastItem>) {
        if (items.isNotEmpty()) {
            val unique = items.filter { !this.items.contains(it) }
            this.items.addAll(unique)
        }
        view.refreshPager()
    }

    /**
     * Releases the players before removal, then removes that user's items from both the model and
     * the local copy and makes the view re-read its current item.
     */
    private fun removeUserCasts(userItem: UserItem) {
        currentCastModel?.let { cast ->
            if (cast.isEmpty()) {
                return@removeUserCasts
            }

            val service = PlayServiceBinder.getService()
            service?.releasePlayers()

            removeUserItems(userItem.id, cast.items.iterator())
            removeUserItems(userItem.id, items.iterator())

            view.onCastListChanged(cast)
            view.onCastChanged(view.currentItem)
        }
    }

    /**
     * Removes through the iterator, so the list is edited during the walk without a
     * ConcurrentModificationException.
     */
    private fun removeUserItems(userId: Int, iterator: MutableIterator<CastItem>) {
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.userId == userId) {
                "REMOVE SLIDING BLOCK CAST : $item"
                iterator.remove()
            }
        }
    }

    /**
     * Acts only when the shown list is SAVED, is not empty, and the removed item is not a storage
     * item.
     */
    private fun onCastItemRemoved(item: CastItem) {
        currentCastModel?.let { cast ->
            if (cast === CastListType.SAVED) {
                if (cast.isEmpty() || item.isStorage) {
                    return@onCastItemRemoved
                }

                // 재생 정지
                playService?.releasePlayers()

                // 마지막 항목이 아니면 해당 위치부터 다시 재생
                val replayItem = cast.getPosition(item)
                // replayItem is the removed item's index; after the removal, initPlay at that same
                // index starts the item that slid into its place, so removing index 2 of 5 replays
                // the former index 3.
                val replay = !cast.isLast(replayItem)

                cast.removeItem(item)
                items.remove(item)
                if (replay) {
                    initPlay(replayItem)
                }
                view.onCastListChanged(cast)

                if (cast.isEmpty()) {
                    // Event 91 is posted only once the list has become empty, while event 7 below
                    // is posted on every removal.
                    rxEventBus.post(Event(91, ""))
                }

                rxEventBus.post(Event(7, UpdateCastEvent(6, cast, item)))
            }
        }
    }

    /**
     * A null event throws at the !! and is caught in onRxEvent.
     */
    private fun onCastUpdateEvent(updateCastEvent: UpdateCastEvent?) {
        when (updateCastEvent!!.status) {
            0, 4 -> view.refreshPager()
            2 -> {
                stopIfCurrent(updateCastEvent)
                updateCastEvent.cast?.let { cast ->
                    view.onCastListReloaded(cast)
                }
            }

            5, 10 -> updateCastEvent.cast?.let { cast ->
                view.onCastListLoaded(cast)
            }

            1 -> view.onCastChanged(updateCastEvent.item)
            else -> {}
        }
    }

    /**
     * Releases the players only when the event's item has the same id as the view's current item.
     */
    private fun stopIfCurrent(updateCastEvent: UpdateCastEvent?) {
        val item = view.currentItem
        if (item != null && updateCastEvent!!.item.id == item.id) {
            val service = PlayServiceBinder.getService()
            service?.releasePlayers()
        }
    }

    /**
     * Only type 10 with a CastPlayItem payload is handled; other payloads fall out through the
     * safe cast.
     */
    private fun onPlayerEvent(event: Event) {
        if (10 == event.eventType) {
            val item = event.eventObj as? PlayItem.CastPlayItem
            item?.let { onPlayPositionChanged(it) }
        }
    }

    /**
     * The pager moves only when the playing item belongs to this same list instance and its index
     * is below the item count.
     */
    private fun onPlayPositionChanged(item: PlayItem.CastPlayItem) {
        currentCastModel?.let { model ->
            if (item.spoonCast === model) {
                val position = item.index
                if (position < model.items.size) {
                    view.setCurrentCast(position)
                }
            }
        }
    }

    override fun create() {
        disposable.add(rxEventBus.toObservable.subscribe { event -> onRxEvent(event) })
    }

    /**
     * Re-added on each resume and cleared in pause, so two resumes without a pause between them
     * leave two player-event subscriptions.
     */
    override fun resume() {
        compositeDisposable.add(rxEventBus.toObservable.subscribe { event -> onPlayerEvent(event) })
        val player = playService ?: return
        val item = view.currentItem ?: return
        // 재생 중인 캐스트가 화면의 캐스트와 다르면 재생 중인 위치로 이동
        if (player.playItem?.type == CastType.CAST && !player.isCurrentUrl(item.voiceUrl)) {
            currentCastModel?.let { model ->
                view.moveToPosition(model.getPosition(player.playItem?.spoonItem as CastItem?))
            }
        }
    }

    override val castCount: Int
        get() = items.size

    /**
     * Only the upper bound is checked; positions at or past castCount give null.
     */
    override fun getCastAt(position: Int): CastItem? {
        return if (position >= castCount) {
            null
        } else items[position]
    }

    /**
     * 남은 아이템이 4개 미만인지 확인한다.
     */
    override fun isCastAt(position: Int): Boolean {
        // Counts the items left in the current model, not in the local copy; returns false when no
        // model is set.
        val currCast = currentCastModel?.items ?: return false
        val size = currCast.size
        return size - position < 4
    }

    override fun containsCast(cast: CastItem?): Boolean {
        val currCast = currentCastModel
        return currCast?.isUserCast() ?: false
    }

    /**
     * Cancels a pending auto-play first; after the injected composite is disposed, anything later
     * added to it is disposed at once.
     */
    override fun destroy() {
        disposeAutoPlay()
        disposable.dispose()
    }

    override fun pause() {
        compositeDisposable.clear()
    }

    override fun stop() {
        playService?.pausePlayback()
    }

    /**
     * Toggles the cast the player already holds, not the one at position; position only tells the
     * view which page to mark, and resuming replays the same voice URL from the player's current
     * position.
     */
    override fun moveToIndex(position: Int) {
        val player = playService ?: return
        if (player.playItem?.type != CastType.CAST) {
            return
        }
        val castItem = player.playItem?.spoonItem as? CastItem ?: return
        if (player.isPlaying()) {
            player.pausePlayback()
            view.playItem(position, false)
        } else {
            player.play(castItem.voiceUrl, player.getCurrentPosition().toInt(), null)
            view.playItem(position, true)
        }
    }

    /**
     * The follow status falls back to -1 when the item has no author; when not logged in, the
     * caller's login action runs instead.
     */
    override fun follow(item: CastItem?, loginAction: () -> Unit) {
        if (item == null) {
            return
        }

        if (authManager.isLoggedIn) {
            followUser(item.userId, item.author?.followStatus ?: -1)
        } else {
            loginAction()
        }
    }

    /**
     * Resets repeat and prepares the list at position before selecting; with no explicit cast, the
     * item comes from the local copy, and nothing is selected when position is past its end.
     */
    override fun initPlay(position: Int, cast: CastItem?) {
        val player = playService ?: return
        val currCast = currentCastModel
        if (currCast != null) {
            player.resetRepeat()
            player.prepareCastItem(currCast, position)
            if (cast == null) {
                val spoonCast = getCastAt(position)
                spoonCast?.let { spc ->
                    player.selectCastItem(currCast, spc)
                }
            } else {
                player.selectCastItem(currCast, cast)
            }
        }
    }

    /**
     * OTHER_USER_CAST is not shown directly: USER_CAST_PLAY is cleared and refilled with its
     * items, or with MY_WROTE's when the view's current item belongs to the logged-in user, and
     * then becomes the current model.
     */
    override fun updateCastModel(spoonCast: CastListType, sPosition: Int) {
        var s = spoonCast
        startPosition = sPosition
        if (spoonCast === CastListType.OTHER_USER_CAST) {
            s = CastListType.USER_CAST_PLAY
            s.clear()
            if (isCurrentItem(view.currentItem)) {
                s.addNextItems(CastListType.MY_WROTE.items, CastListType.MY_WROTE.nextPage())
            } else {
                s.addNextItems(spoonCast.items, spoonCast.nextPage())
            }
        }
        // Replaces the previous items with the new list's items.
        items.clear()
        // Copies from s, so for OTHER_USER_CAST the local copy holds USER_CAST_PLAY's items.
        items.addAll(s.items)
        setCurrentCast(s)
    }

    fun setCurrentCast(cast: CastListType?) {
        this.currentCast = cast
    }

    override fun isCurrentItem(item: CastItem?): Boolean {
        return item != null && LoginManager.isCurrentUser(item.userId)
    }

    /**
     * Touches no player state; it only starts the next page load that startPosition selects.
     */
    override fun stopPlayback() {
        if (startPosition == -1) {
            loadCastContainer()
        } else {
            loadMoreCasts(startPosition)
        }
    }

    /**
     * Both outcomes report to onCastDeleted with the same cast, flagged by success.
     */
    override fun deleteCast(cast: CastItem) {
        apiService.deleteCast(cast.id)
            .onErrorThrowCompletable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onDeleteCastSuccess(cast) }) { e: Throwable ->
                onDeleteCastError(
                    cast,
                    e
                )
            }.addTo(disposable)
    }

    /**
     * 성공적으로 캐스트 삭제 후 내 채널 캐스트 수 변경
     */
    private fun onDeleteCastSuccess(cast: CastItem) {
        // Decrements the logged-in user's cached cast count locally instead of refetching it.
        val user = LoginManager.getUser()
        user.castCount = user.castCount - 1
        view.onCastDeleted(true, cast)
    }

    private fun onDeleteCastError(cast: CastItem, e: Throwable) {
        view.onCastDeleted(false, cast)
    }

    /**
     * Removes castItem from the current list and the local copy, and from MY_WROTE when it is the
     * user's own, then stops playback once the list is empty and posts event 7 carrying position.
     */
    override fun insertCast(castItem: CastItem, position: Int) {
        currentCastModel?.let { cast ->
            if (cast.isEmpty()) return@insertCast

            if (isCurrentItem(castItem)) {
                CastListType.MY_WROTE.removeItem(castItem)
            }

            cast.removeItem(castItem)
            items.remove(castItem)

            view.refreshPager()

            if (cast.isEmpty()) {
                playService?.apply {
                    releasePlayers()
                    stopPlayback()
                }
            }

            rxEventBus.post(Event(7, UpdateCastEvent(position, currentCastModel, castItem)))
        }
    }

    override fun unfollow(userId: Int) {
        "[unFollowUser] UnFollowing userId : $userId"
        // -1 is skipped, as in followUser.
        if (userId == -1) {
            return
        }

        followUsecase.unFollow(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { res: ShortUserProfile -> onUnfollowSuccess(userId, res) }, { e: Throwable -> onUnfollowError(e) }
            )
            .addTo(disposable)
    }

    /**
     * Writes the returned status into that user's items before the view switches back to the
     * follow button.
     */
    private fun onUnfollowSuccess(userId: Int, res: ShortUserProfile) {
        updateFollowStatus(userId, res.followStatus)
        view.showFollowUser()
    }

    private fun onUnfollowError(e: Throwable) {
        view.showFollowing()
    }

    private fun followUser(userId: Int, followStatus: Int) {
        "[followUser] Following userId : $userId"
        if (userId == -1) {
            return
        }

        followUsecase.followProfile(userId, TrackLocation.CAST_PLAY_LIST, userId, followStatus)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { res: ShortUserProfile -> onFollowSuccess(userId, res) }, { error: Throwable -> onFollowError(error) }
            )
            .addTo(disposable)
    }

    /**
     * Writes the returned status into that user's items before the view shows the following state.
     */
    private fun onFollowSuccess(userId: Int, res: ShortUserProfile) {
        updateFollowStatus(userId, res.followStatus)
        view.showFollowing()
        view.onFollowed(res)
    }

    /**
     * The follow button is restored first; code 33019 and 403 get their own messages, and any
     * other code gets the generic failure text.
     */
    private fun onFollowError(error: Throwable) {
        view.showFollowUser()

        when (error.code) {
            33019 -> {
                view.showToast(R.string.follow_prohibition_dormant_account)
            }

            403 -> {
                view.showToast(R.string.result_no_permission)
            }

            else -> {
                view.showToast(R.string.result_failed)
            }
        }
    }

    /**
     * Walks only currentCastModel's items; items without an author are skipped.
     */
    private fun updateFollowStatus(userId: Int, followStatus: Int) {
        currentCastModel?.let { model ->
            model.items.forEach { item ->
                if (item.userId == userId) {
                    item.author?.followStatus = followStatus
                }
            }
        }
    }

    /**
     * Auto-play is scheduled only when the player already holds a cast and is not playing this
     * cast's URL; otherwise selecting a page does not change playback.
     */
    private fun playCastAt(position: Int) {
        val player = playService ?: return
        val cast = currentCastModel?.getItem(position) ?: return

        val playItem = player.playItem
        if (playItem != null && playItem.type == CastType.CAST && !player.isVoiceUrlPlaying(cast.voiceUrl)) {
            // Cancels any earlier pending auto-play, so quick swipes play only the last selected
            // cast.
            disposeAutoPlay()
            autoPlayDisposable = scheduleAutoPlay(player, cast, position)
        }
    }

    private fun scheduleAutoPlay(player: SpoonPlayService, cast: CastItem, position: Int): Disposable {
        // Waits 600 ms, then plays on the main thread; currentCastModel is read again when the
        // delay ends, so a list swapped during the delay is the one prepared.
        return Completable.complete()
            .delay(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { playCastAfterDelay(player, position, cast) }
            .subscribe({}, { error -> onAutoPlayError(error) })
    }

    private fun playCastAfterDelay(player: SpoonPlayService, position: Int, cast: CastItem) {
        currentCastModel?.let { model ->
            player.prepareCastItem(model, position)
            player.selectCastItem(model, cast)
        }
    }

    /**
     * Does nothing when no auto-play was scheduled or the last one is already disposed.
     */
    private fun disposeAutoPlay() {
        autoPlayDisposable?.let { disposable ->
            if (disposable.isDisposed) {
                return@disposeAutoPlay
            }
            disposable.dispose()
        }
    }

    /**
     * Only logs; a failed auto-play leaves the selected cast unplayed and shows the user nothing.
     */
    private fun onAutoPlayError(error: Throwable) {
        val errorMessage = error.toLogMessage()
        Log.e("[SPOON_CAST]", "[spoon] getAutoPlaySubscribe - failed: $errorMessage")
    }

    companion object
}
