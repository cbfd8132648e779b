/*
 * Presents a live broadcast's listener list. start sets the header, guide text and ad banner from
 * the LiveItem. refresh loads the first page, and reload appends later pages using the stored
 * cursor. Follow and unfollow results replace the affected entry with a copy that carries the new
 * follow status. Each request runs on the io scheduler, delivers on the main thread and joins the
 * shared CompositeDisposable that unsubscribe clears, while the listeners list is changed in place
 * and passed to the view only as a copy.
 */
package app.live.listeners

import android.util.Log
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.events.cu.LiveCallEventBus
import app.format.NumberFormatter
import app.listeners.domain.ListenerListLoader
import app.local.CountryManager
import app.local.Region
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import account.manager.FollowUsecase
import co.elvovik.R
import co.elvovik.core.model.live.Listener
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.AppSettings
import co.elvovik.user.TrackLocation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

/**
 * 리스너 리스트 프리젠터 구현체
 */
class ListenerListPresenterImpl(
    private val view: ListenerListView,
    private val listeners: MutableList<Listener>,
    private val rxEventBus: EventBus,
    private val cuEventBus: LiveCallEventBus,
    private val getListeners: ListenerListLoader,
    private val followUsecase: FollowUsecase,
    private val authManager: AuthManager,
    private val commonSettings: AppSettings,
    private val local: CountryManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ListenerListPresenter {

    /**
     * Set before a page request and reset in doFinally, so a refresh or reload arriving while one
     * is in flight is dropped, and loading resumes after success or failure.
     */
    private var isLoading = false
    /**
     * Next-page token from the last load. Blank or null means no further page, which stops reload
     * and lets trackGhostListeners detect that the page just loaded was the last.
     */
    private var cursor: String? = ""
    /**
     * Stored by start and read only by follow as the contentId.
     */
    private var liveItem: LiveItem? = null
    private var isHost = false

    /**
     * Tracks only for Korea or Japan, for the host, once no next page remains and ghosts exist.
     * For example, a host in Japan with cursor "" after the last page and ghostCount 3 is tracked,
     * but the same host is not while a cursor is still set.
     */
    private fun trackGhostListeners(ghostCount: Int) {
        if (local.country == Region.KOREA || local.country == Region.JAPAN) {
            if (isHost && cursor.isNullOrBlank() && ghostCount > 0) {
                AnalyticsManager.trackEvent("dj_see_ghost", null, AnalyticsProvider.AMPLITUDE)
            }
        }
    }

    /**
     * Both fields are stored even when liveItem is null, in which case the view setup below is
     * skipped.
     */
    override fun start(liveItem: LiveItem?, isHost: Boolean) {
        this.liveItem = liveItem
        this.isHost = isHost

        liveItem?.let {
            val isLiveMine = isHost
            view.setInformationVisible(isLiveMine)

            // Type 0 gets the share guide in gray80, and every other type gets the empty-people
            // guide in gray50. updateEmptyState uses the same type 0 split.
            val (guideText, guideColor) = if (it.type == 0) {
                Pair(R.string.live_share_guide, R.color.gray80)
            } else {
                Pair(R.string.live_empty_people_guide, R.color.gray50)
            }

            view.setHeaderText(textRes = guideText, colorRes = guideColor)
            view.setEmptyActionText(textRes = R.string.common_share)

            if (commonSettings.isLiveListenerList && local.isKorea) {
                view.showAdBanner()
            }
        }
    }

    override fun refresh(liveItem: LiveItem?) {
        // A busy presenter or a null item returns without touching the view or the list.
        if (isLoading || liveItem == null) return
        isLoading = true
        view.setInformationVisible(false)
        view.showEmptyMessage(false)
        view.setTotalCount(NumberFormatter.formatWithSeparators(liveItem.totalMemberCount), R.string.common_accumulate_member_count)
        // Cleared before the request, so if the request fails the view gets an empty list and
        // updateEmptyState shows the empty message.
        listeners.clear()
        getListeners.getListenersWithGhostCount(liveId = liveItem.id, djId = liveItem.author?.id, managerIds = liveItem.managerIds)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .doFinally {
                isLoading = false
            }
            .subscribe({ response ->
                response.apply {
                    // The response is a triple: first is the page of listeners, second is the next
                    // cursor and third is the ghost count.
                    this@ListenerListPresenterImpl.listeners.addAll(this.first)
                    this@ListenerListPresenterImpl.cursor = this.second
                }
                // toList hands the view a copy, so later addAll or replaceListener calls do not
                // alter what it already holds.
                view.showListeners(listeners.toList())
                updateEmptyState(liveItem)
                view.showProgressBar(false)
                trackGhostListeners(response.third)
            }, {
                Log.e("[SPOON_LIVE_GUEST]", "[spoon] getListeners - failed: ${it.toLogMessage()}", it)
                // 로딩 실패 시에 커서를 초기화 해 놓는다.
                cursor = ""
                view.showListeners(listeners.toList())
                updateEmptyState(liveItem)
                view.showProgressBar(visible = false)
            }).addTo(disposable)
    }

    override fun reload(liveItem: LiveItem?) {
        if (isLoading || liveItem == null) return
        // Without a cursor there is no next page and nothing is requested, and the check also
        // means the cursor is non-null at the call below.
        if (!cursor.isNullOrBlank()) {
            isLoading = true
            getListeners.getNextListenersWithGhostCount(nextUrl = cursor!!, djId = liveItem.author?.id, managerIds = liveItem.managerIds)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doFinally { isLoading = false }
                .subscribe({
                    // Appends after the existing entries. On failure neither the list nor the
                    // cursor changes, so a later reload asks for the same page again.
                    listeners.addAll(it.first)
                    cursor = it.second
                    view.showListeners(this@ListenerListPresenterImpl.listeners.toList())
                    trackGhostListeners(it.third)
                }, { throwable ->
                    Log.e("[SPOON_LIVE_GUEST]", "[spoon] getListenersMore - failed: ${throwable.toLogMessage()}", throwable)
                })
                .addTo(disposable)
        }
    }

    override fun onEmptyAction() {
        cuEventBus.emit(11)
    }

    override fun onClickProfile(userId: Int) {
        // Sends the user id as a string paired with the mini-profile track location, then closes
        // the list.
        cuEventBus.emit(13, userId.toString() to TrackLocation.LIVE_LISTENER_LIST_MINI_PROFILE)
        view.dismiss()
    }

    override fun onClickFan(user: Listener) {
        // A followed user gets a confirmation dialog whose result goes to unfollow, while anyone
        // else is followed at once.
        if (user.isFollowing) {
            view.showUnfollowDialog(user)
        } else {
            follow(user)
        }
    }

    override fun unfollow(targetUser: Listener) {
        // An id of -1 is skipped with no request and no analytics.
        if (targetUser.id == -1) return
        AnalyticsManager.trackGaEvent("Social", "Unfollow", "")
        followUsecase.unFollow(targetUser.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({ response ->
                val profile = authManager.userItem ?: UserItem()
                // Decrements the cached user's following count, or a new UserItem's count if none
                // is cached, before posting events 6 and 21.
                profile.followingCount = profile.followingCount - 1
                rxEventBus.post(Event(6, profile))
                rxEventBus.post(Event(21, response))
                replaceListener(targetUser, response)
            }, {
                Log.e("[SPOON_LIVE]", "[spoon] unfollow - failed: ${it.toLogMessage()}", it)
            }).addTo(disposable)
    }

    private fun follow(targetUser: Listener) {
        if (targetUser.id == -1) return
        AnalyticsManager.trackGaEvent("Social", "Follow", "Live Listener List")
        followUsecase.followProfile(
            userId = targetUser.id,
            location = TrackLocation.LIVE_LISTENER_LIST,
            contentId = this.liveItem?.id,
            followStatus = targetUser.followStatus
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({ response ->
                val profile = authManager.userItem ?: UserItem()
                profile.followingCount = profile.followingCount + 1
                rxEventBus.post(Event(6, profile))
                rxEventBus.post(Event(21, response))
                replaceListener(targetUser, response)
            }, {
                Log.e("[SPOON_LIVE]", "[spoon] follow - failed: ${it.toLogMessage()}", it)
                // Error code 403 and 33019 each map to their own toast, and any other code shows
                // the generic failure text.
                when (it.code) {
                    403 -> {
                        view.showToast(stringRes = R.string.result_no_permission)
                    }
                    33019 -> {
                        view.showToast(stringRes = R.string.follow_prohibition_dormant_account)
                    }
                    else -> {
                        view.showToast(stringRes = R.string.result_failed)
                    }
                }
            }).addTo(disposable)
    }

    private fun replaceListener(targetUser: Listener, profile: ShortUserProfile) {
        // Matches by id. If the user is gone from the list, for example after a refresh, nothing
        // changes.
        val target = listeners.indexOfFirst { it.id == targetUser.id }
        if (target < 0) return
        // Copies the Listener passed in, not the current list entry, and changes only
        // followStatus.
        listeners[target] = targetUser.copy(followStatus = profile.followStatus)
        view.showListeners(listeners.toList())
    }

    override fun unsubscribe() {
        // clear disposes pending requests but leaves the container usable for later calls.
        disposable.clear()
    }

    /**
     * With no listeners, the share button appears only for type 0 and the information area is
     * hidden. Otherwise both the button and the empty message are hidden.
     */
    private fun updateEmptyState(liveItem: LiveItem) {
        if (this@ListenerListPresenterImpl.listeners.isEmpty()) {
            if (liveItem.type == 0) {
                view.showShareButton(true)
            } else {
                view.showShareButton(false)
            }
            view.showEmptyMessage(true)
            view.setInformationVisible(false)
        } else {
            view.showShareButton(false)
            view.showEmptyMessage(false)
        }
    }

}
