/*
 * Supplies the category keyword list to its view, either from a list handed in or, when that list
 * is null, by fetching keywords through CastHomeLoader on the io scheduler and delivering them on
 * main. A bus "update_refresh" event pulls the keywords from the CastHome payload and routes them
 * through the same null check. "destroy_view" disposes every subscription.
 */
package app.cast.home

import android.util.Log
import app.cast.view.CastCategoryListPresenter
import app.cast.view.CastModelSink
import account.manager.CastHomeLoader
import co.elvovik.cast.model.CastKeyword
import co.elvovik.domain.models.CastHome
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.ui.cells.CastGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class CategoryKeywordPresenter2(
    private val view: CastModelSink,
    private val castsUsecase: CastHomeLoader,
    private val castBus: CastBus,

    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable

) : CastCategoryListPresenter {


    override fun setCastModels(castModels: List<CastKeyword>?) {
        if (castModels == null) {
            loadCategoryKeywords()
        } else {
            view.setCastModelList(castModels)
        }
    }

    override fun create() {
        // No schedulers are set here, so bus events are handled on whichever thread posts them.
        castBus.observable
            .subscribe { onCastBusEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    private fun onCastBusEvent(event: CastBusEvent) {
        // If the payload is not a CastHome or its items are not a List, the cast yields null and
        // keywords are fetched instead; the as? check does not verify element types.
        when (event.type) {
            "update_refresh" -> setCastModels((event.payload as? CastHome)?.getItems(CastGroup.CATEGORY_KEYWORD.index) as? List<CastKeyword>)
            "destroy_view" -> destroy()
        }
    }


    private fun loadCategoryKeywords() {
        castsUsecase.getCategoryKeywords()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe (
                { on: List<CastKeyword> -> onKeywordsLoaded(on) },
                { err: Throwable -> onLoadError(err) }
            )
            .addTo(disposable)
    }

    private fun onKeywordsLoaded(keywords: List<CastKeyword>) {
        view.setCastModelList(keywords)
    }

    private fun onLoadError(error: Throwable) {
        // A failure makes no view or bus call, only a log entry.
        Log.e("[SPOON_CAST_HOME]", "CategoryKeyword loadItem - failed: ${error.message}", error)
    }

}
