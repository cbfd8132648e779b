/*
 * Supplies the "for you" cast section. A list passed to setItems is shown as it is, while null
 * fetches the list from the server; an empty result or a failed request hides the section through
 * a "remove_category" bus event. create() subscribes to the cast bus so refresh events reach
 * setItems, and every subscription shares one CompositeDisposable that destroy() or a
 * "destroy_view" event disposes, after which any new load is disposed as soon as it is added.
 */
package app.cast.home

import account.manager.CastHomeLoader as CastsUsecase
import android.util.Log
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.CastItemListSink
import app.cast.view.ForUListContract
import rx.RxSchedulers
import app.ui.cells.CastGroup
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastGroupType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ForUCastPresenter(
    private val view: CastItemListSink,
    private val castsUsecase: CastsUsecase,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ForUListContract {

    /**
     * A getter, so each access builds a fresh request that is subscribed on io() and observed on
     * main().
     */
    private val loadFromServer
        get() = castsUsecase.getSpoonForYouCasts()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())

    private fun handleCastEvent(castBusEvent: CastBusEvent) {
        // A payload that is not a CastHome, or an entry that is not a list, gives null and so
        // triggers a server load.
        when (castBusEvent.type) {
            "update_refresh" -> setItems(
                (castBusEvent.data as? CastHome)?.getItems(CastGroup.SPOON_FOR_U.index) as? List<CastItem>
            )
            "destroy_view" -> destroy()
        }
    }

    /**
     * Only the list in the pair is used; the second value is ignored.
     */
    private fun onItemsLoaded(prepareCasts: Pair<List<CastItem>, Any?>) {
        val castList = prepareCasts.first
        if (castList.isEmpty()) {
            castBus.post(CastBusEvent("remove_category", CastGroup.SPOON_FOR_U))
        } else {
            view.setItems(castList)
        }
    }

    private fun onLoadError(error: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "ForU loadItem - failed: ${error.message}", error)
        castBus.post(CastBusEvent("remove_category", CastGroup.SPOON_FOR_U))
    }

    override fun setItems(castList: List<CastItem>?) {
        if (castList == null) {
            loadFromServer.subscribe(this::onItemsLoaded, this::onLoadError).addTo(disposable)
        } else {
            view.setItems(castList)
        }
    }

    override fun replaceItem(cast: CastItem, castList: List<CastItem>) {
        CastListType.FOR_U.updateItems(castList)
        // The view receives a copy of the cast tagged with the "for you" group name, after the
        // stored list is replaced.
        view.removeItem(cast.copy(groupName = CastGroupType.SPOON_FOR_U.groupName))
    }

    override fun create() {
        castBus.observable.subscribe(this::handleCastEvent).addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }
}
