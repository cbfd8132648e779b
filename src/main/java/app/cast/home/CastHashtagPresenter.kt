/*
 * Feeds the hashtag section of the cast home with casts and their tag, and caps what the view
 * receives at 20 items. Data comes from a bus refresh event or, when showResult gets null, from a
 * server request; an empty or failed request posts "remove_category" for the hashtag group.
 * create() must run first so that bus events arrive, and all subscriptions share one
 * CompositeDisposable, which destroy() or a "destroy_view" event disposes.
 */
package app.cast.home

import account.manager.CastHomeLoader as CastsUsecase
import android.util.Log
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.CastItemSearchSink
import app.cast.view.HashtagListContract
import rx.RxSchedulers
import app.ui.cells.CastGroup
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastGroupType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class CastHashtagPresenter(
    private val view: CastItemSearchSink,
    private val castsUsecase: CastsUsecase,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : HashtagListContract {

    /**
     * A getter, so each read builds a new request; the work runs on io() and results arrive on
     * main().
     */
    private val loadFromServer
        get() = castsUsecase.getCastHashtags()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())

    private fun handleCastEvent(castBusEvent: CastBusEvent) {
        when (castBusEvent.type) {
            "update_refresh" -> {
                // With no CastHome or no hashtag entry, nothing happens at all, and this path
                // never starts a server load.
                val castHome = castBusEvent.data as? CastHome
                // The hashtag entry holds the cast list first and the tag second
                castHome?.getItems(CastGroup.HASHTAG.index)?.let {
                    val items = it[0] as? List<CastItem> ?: emptyList()
                    val tag = it[1] as? String
                    // The pair is never null, so this always goes to the view; a list that fails
                    // the cast becomes empty and is shown without a removal event.
                    showResult(items to (tag ?: ""))
                }
            }
            "destroy_view" -> destroy()
        }
    }

    private fun onItemsLoaded(prepareCasts: Pair<List<CastItem>, String>) {
        val castList = prepareCasts.first
        if (castList.isEmpty()) {
            castBus.post(CastBusEvent("remove_category", CastGroup.HASHTAG))
        } else {
            view.showSearchResult(castList.take(20), prepareCasts.second)
        }
    }

    private fun onLoadError(error: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "CastHashtagViewPresenter loadItem - failed: ${error.message}", error)
        castBus.post(CastBusEvent("remove_category", CastGroup.HASHTAG))
    }

    override fun showResult(result: Pair<List<CastItem>, String>?) {
        if (result == null) {
            loadFromServer.subscribe(this::onItemsLoaded, this::onLoadError).addTo(disposable)
        } else {
            // For example, 25 casts tagged "music" show the first 20 with "music".
            view.showSearchResult(result.first.take(20), result.second)
        }
    }

    override fun moveItem(cast: CastItem, castList: List<CastItem>) {
        CastListType.TAG.updateItems(castList)
        // The tag list is updated first, then the view removes a copy of the cast that carries the
        // hashtag group name.
        view.removeItem(cast.copy(groupName = CastGroupType.HASHTAG.groupName))
    }

    override fun create() {
        castBus.observable.subscribe(this::handleCastEvent).addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }
}
