/*
 * Presents the spoon-pick section. A list given to setItems is shown directly, while a null list
 * or any bus "update_refresh" event fetches picks through CastHomeLoader. The first pair element
 * is shown on main, or "remove_category" is posted for CastGroup.SPOON_PICK when it is empty or
 * the fetch fails. "destroy_view" disposes every subscription, including the bus one.
 */
package app.cast.home

import android.util.Log
import app.cast.view.CastItemHostSink
import app.cast.view.CastPickPresenter
import account.manager.CastHomeLoader
import app.ui.cells.CastGroup
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastSection
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SpoonPickPresenter(
    private val view: CastItemHostSink,
    private val castsUsecase: CastHomeLoader,
    private val castBus: CastBus,

    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : CastPickPresenter {

    override fun setItems(list: List<CastItem>?) {
        if (list == null) {
            loadSpoonPicks()
        } else {
            view.setItems(list)
        }
    }

    override fun replaceItem(cast: CastItem, castList: List<CastItem>) {
        // The PICK list is updated with castList before the view removes a copy of cast tagged
        // with the SPOON_PICK section's group name.
        CastListType.PICK.updateItems(castList)
        view.removeItem(cast.copy(
            groupName = CastSection.SPOON_PICK.groupName
        ))
    }

    override fun create() {
        castBus.observable
            .subscribe { onCastBusEvent(it) }
            .addTo(disposable)

    }

    override fun destroy() {
        disposable.dispose()
    }

    private fun onCastBusEvent(event: CastBusEvent) {
        when (event.type) {
            "update_refresh" -> loadSpoonPicks()
            "destroy_view" -> destroy()
        }
    }

    private fun loadSpoonPicks() {
        castsUsecase.getSpoonPickCasts()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { on: Pair<List<CastItem>, *> -> onSpoonPickResult(on) },
                { err: Throwable -> onSpoonPickError(err) }
            )
            .addTo(disposable)
    }

    private fun onSpoonPickResult(result: Pair<List<CastItem>, *>) {
        // Only the first pair element is used.
        val (spoonPicks) = result
        if (spoonPicks.isEmpty()) {
            castBus.post(CastBusEvent("remove_category", CastGroup.SPOON_PICK))
        } else {
            view.setItems(spoonPicks)
        }
    }

    private fun onSpoonPickError(error: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "SpoonPick loadItem - failed: ${error.message}", error)
        // An error hides the section the same way an empty result does.
        castBus.post(CastBusEvent("remove_category", CastGroup.SPOON_PICK))
    }

}
