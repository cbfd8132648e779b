/*
 * Loads the liked casts for a section of the cast home screen and reacts to events on the shared
 * cast bus. create subscribes to the bus: "update_refresh" runs refreshLiked, and "destroy_view"
 * disposes every subscription. Loads run on the io scheduler and deliver to the main scheduler,
 * then pass the results to the view. An empty result or a failed load posts "remove_category" for
 * LIKED. All subscriptions share one CompositeDisposable, so once destroy has run, any
 * subscription later added to it is disposed at once.
 */
package casthome

import android.util.Log
import account.manager.CastHomeLoader
import app.error.mapping.toLogMessage
import app.ui.cells.CastGroup
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastCategory
import core.coroutine.Lifecycle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class LikedCastPresenter(
    private val view: LikedCastView,
    private val homeCastUsecase: CastHomeLoader,
    private val castHomeBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : Lifecycle {
    /**
     * Prevents overlapping loads. It is set before subscribing and cleared in doFinally, which
     * runs on success, on error or on disposal.
     */
    private var isLoading = false

    override fun create() {
        castHomeBus.observable
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                handleMessage(it)
            }, {
                logError(it)
            })
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    /**
     * Any other event type is ignored.
     */
    private fun handleMessage(castBusEvent: CastBusEvent) {
        when (castBusEvent.type) {
            "update_refresh" -> refreshLiked()
            "destroy_view" -> destroy()
        }
    }

    private fun logError(thr: Throwable) {
        Log.e("[APP_CAST_HOME]", "CastLikedPresenter [castHomeBus] Error occurred : ${thr.toLogMessage()}", thr)
    }

    fun refreshLiked() {
        // Skip while a load is already running
        if (isLoading) return
        isLoading = true

        homeCastUsecase.getLikedCasts()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally(this::resetLoading)
            .subscribe(this::handleLoadSuccess, this::handleLoadError)
            .addTo(disposable)
    }

    private fun resetLoading() {
        isLoading = false
    }

    private fun handleLoadSuccess(it: Pair<List<CastItem>, String>) {
        // The second value of the pair is not used.
        val (items, _) = it
        val group = items

        onLikedLoaded(group)
    }

    private fun handleLoadError(thr: Throwable) {
        Log.e("[APP_CAST_HOME]", "CastLikedPresenter [loadItems] Error occurred : ${thr.toLogMessage()}", thr)
        castHomeBus.post(CastBusEvent("remove_category", CastGroup.LIKED))
    }

    private fun onLikedLoaded(items: List<CastItem>) {
        view.showItems(items)
        // An empty liked list removes the category from the home screen
        if (items.isEmpty()) {
            castHomeBus.post(CastBusEvent("remove_category", CastGroup.LIKED))
        }
    }

    /**
     * Fills the shared LIKE list first, so the player can find the cast's position in it. The copy
     * tags the cast with the LIKED group name and leaves the caller's item unchanged.
     */
    fun playCast(cast: CastItem, castList: List<CastItem>) {
        CastListType.LIKE.updateItems(castList)
        val newCast =
            cast.copy(groupName = CastCategory.LIKED.groupName)
        view.playCast(newCast)
    }
}
