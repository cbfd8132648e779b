/*
 * Drives the trending cast section. A list passed to setItems goes straight to the view, and null
 * starts a server request: a non-empty result is shown, while an empty one or an error posts
 * "remove_category" for the trending group. Refresh events on the cast bus reach setItems only
 * after create() subscribes, and the bus subscription and every load share the
 * CompositeDisposable, so destroy(), also called on "destroy_view", stops them all.
 */
package app.cast.home

import account.manager.CastHomeLoader as CastsUsecase
import android.util.Log
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.CastItemGuestSink
import app.cast.view.CastRankingPresenter
import rx.RxSchedulers
import app.ui.cells.CastGroup
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastGroupType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Presenter for trending casts.
 */
class TrendingCastPresenter(
    private val view: CastItemGuestSink,
    private val castsUsecase: CastsUsecase,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : CastRankingPresenter {

    /**
     * Computed on each read, so every load subscribes to a new chain that runs on io() and
     * delivers on main().
     */
    private val loadFromServer
        get() = castsUsecase.getTrendingCasts()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())

    private fun handleCastEvent(castBusEvent: CastBusEvent) {
        // When a refresh carries no usable trending list, the null result makes setItems fetch
        // from the server.
        when (castBusEvent.type) {
            "update_refresh" -> setItems(
                (castBusEvent.data as? CastHome)?.getItems(CastGroup.TRENDING.index) as? List<CastItem>
            )
            "destroy_view" -> destroy()
        }
    }

    private fun onItemsLoaded(prepareCasts: Pair<List<CastItem>, Any?>) {
        val castList = prepareCasts.first
        if (castList.isNotEmpty()) {
            view.setItems(castList)
        } else {
            castBus.post(CastBusEvent("remove_category", CastGroup.TRENDING))
        }
    }

    private fun onLoadError(error: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "Trending loadItem - failed: ${error.message}", error)
        castBus.post(CastBusEvent("remove_category", CastGroup.TRENDING))
    }

    override fun setItems(castList: List<CastItem>?) {
        // A non-null empty list skips the emptiness check and is handed to the view unchanged.
        if (castList == null) {
            loadFromServer.subscribe(this::onItemsLoaded, this::onLoadError).addTo(disposable)
        } else {
            view.setItems(castList)
        }
    }

    /**
     * Stores the new list for the trending type, then asks the view to remove the cast, sent as a
     * copy tagged with the trending group name.
     */
    override fun replaceItem(cast: CastItem, castList: List<CastItem>) {
        CastListType.TRENDING.updateItems(castList)
        view.removeItem(cast.copy(groupName = CastGroupType.TRENDING.groupName))
    }

    override fun create() {
        castBus.observable.subscribe(this::handleCastEvent).addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }
}
