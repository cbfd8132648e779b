/*
 * Keeps the weekly best cast section filled. setItems either shows a given list or, on null, loads
 * one from the server, and the section is removed through a "remove_category" bus event when that
 * load is empty or fails. After create(), bus refresh events supply the list and "destroy_view"
 * calls destroy(). Loads and the bus subscription are added to one CompositeDisposable, so a
 * single dispose ends them.
 */
package app.cast.home

import account.manager.CastHomeLoader as CastsUsecase
import android.util.Log
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.CastItemOverlaySink
import app.cast.view.WeeklyBestListContract
import rx.RxSchedulers
import app.ui.cells.CastGroup
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastGroupType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class WeeklyBestCastPresenter(
    private val view: CastItemOverlaySink,
    private val castsUsecase: CastsUsecase,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : WeeklyBestListContract {

    /**
     * Each read creates a new request that runs on io() and reports on main(), so repeated null
     * calls start separate loads.
     */
    private val loadFromServer
        get() = castsUsecase.getWeeklyBestCasts()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())

    private fun handleCastEvent(castBusEvent: CastBusEvent) {
        when (castBusEvent.type) {
            "update_refresh" -> {
                val castHome = castBusEvent.data as? CastHome
                // A missing CastHome or a non-list entry casts to null, so setItems falls back to
                // the server.
                setItems(castHome?.getItems(CastGroup.WEEKLY_BEST.index) as? List<CastItem>)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun onItemsLoaded(prepareCasts: Pair<List<CastItem>, Any?>) {
        val castList = prepareCasts.first
        if (castList.isEmpty()) {
            castBus.post(CastBusEvent("remove_category", CastGroup.WEEKLY_BEST))
        } else {
            view.setItems(castList)
        }
    }

    private fun onLoadError(error: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "WeeklyBest loadItem - failed: ${error.message}", error)
        castBus.post(CastBusEvent("remove_category", CastGroup.WEEKLY_BEST))
    }

    /**
     * An empty non-null list is shown as it is; only the server path posts "remove_category" when
     * the list is empty.
     */
    override fun setItems(castList: List<CastItem>?) {
        if (castList == null) {
            loadFromServer.subscribe(this::onItemsLoaded, this::onLoadError).addTo(disposable)
        } else {
            view.setItems(castList)
        }
    }

    /**
     * The new list is stored for the weekly best type before the view removes a copy of the cast
     * renamed to the weekly best group.
     */
    override fun replaceItem(cast: CastItem, castList: List<CastItem>) {
        CastListType.WEEKLY_BEST.updateItems(castList)
        view.removeItem(cast.copy(groupName = CastGroupType.WEEKLY_BEST.groupName))
    }

    override fun create() {
        castBus.observable.subscribe(this::handleCastEvent).addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }
}
