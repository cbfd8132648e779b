/*
 * Keeps a paged list of users who liked a live item and pushes it to a LiveLikeView. loadLikeUsers
 * clears the list and fetches the first page, and loadMoreLikeUsers fetches the next page using
 * the cursor saved from the last response. Both run the loader on the io scheduler and deliver
 * results on main. One loading flag blocks overlapping requests, and every subscription goes into
 * the shared CompositeDisposable that unsubscribe disposes.
 */
package app.livelike

import co.elvovik.core.model.user.LiveLikeUser
import co.elvovik.domain.models.LiveItem
import co.elvovik.user.TrackLocation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.events.cu.LiveCallEventBus
import app.listeners.domain.ParticipantListLoader
import rx.RxSchedulers

class LikeUsersPresenterImpl(
    private val view: LiveLikeView,
    private val likeUsers: MutableList<LiveLikeUser>,
    private val cuEventBus: LiveCallEventBus,
    private val getLikeUsersWithSubInfo: ParticipantListLoader,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LikeUsersPresenter {
    private var loading = false
    /**
     * Blank until a page arrives, and loadMoreLikeUsers does nothing while it is blank, so a
     * response whose cursor is blank ends paging.
     */
    private var cursor: String = ""

    private fun onLikeUsersLoaded(pair: Pair<List<LiveLikeUser>, String>) {
        cursor = pair.second
        loading = false
        view.showProgressBar(false)
        likeUsers.addAll(pair.first)
        // The view gets a snapshot via toList, so later addAll calls leave the list it was handed
        // unchanged.
        view.showLikeUsers(likeUsers.toList())
        view.setEmptyMessageVisible(likeUsers.isEmpty())
    }

    private fun onLoadFailed(e: Throwable) {
        loading = false
        view.showProgressBar(false)
        view.showLoadError()
    }

    private fun onMoreLikeUsersLoaded(pair: Pair<List<LiveLikeUser>, String>) {
        cursor = pair.second
        loading = false
        view.showProgressBar(false)
        likeUsers.addAll(pair.first)
        view.showLikeUsers(likeUsers.toList())
        view.setEmptyMessageVisible(likeUsers.isEmpty())
    }

    /**
     * A paging failure only clears the flag and the spinner and shows no message, so the next
     * scroll can retry with the same cursor.
     */
    private fun onMoreLoadFailed(e: Throwable) {
        loading = false
        view.showProgressBar(false)
    }

    override fun loadLikeUsers(item: LiveItem?) {
        if (!loading && item != null) {
            loading = true
            view.showLoading()
            // Cleared before the request so the first page replaces what was shown instead of
            // extending it.
            likeUsers.clear()
            getLikeUsersWithSubInfo(item.id, item.author?.id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(::onLikeUsersLoaded, ::onLoadFailed)
                .addTo(disposable)
        }
    }

    override fun loadMoreLikeUsers(djId: Int?) {
        if (!loading && cursor.isNotBlank()) {
            loading = true
            getLikeUsersWithSubInfo(cursor, djId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(::onMoreLikeUsersLoaded, ::onMoreLoadFailed)
                .addTo(disposable)
        }
    }

    override fun onClickProfile(userId: Int) {
        // Event type 13 with the clicked user's id and where it was opened from
        cuEventBus(13, userId.toString() to TrackLocation.LIVE_LIKE_LIST)
        view.dismiss()
    }

    override fun unsubscribe() {
        disposable.dispose()
    }
}
