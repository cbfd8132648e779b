/*
 * Presents the following-casts section: a supplied list goes straight to the view, while a null
 * list triggers a fetch through CastHomeLoader whose first pair element is shown if non-empty. An
 * empty fetch result or a fetch error posts "remove_category" for CastGroup.FOLLOWING on the bus
 * so the section can be dropped. Bus events either update from a CastHome payload or tear down the
 * presenter.
 */
package app.cast.home

import android.util.Log
import app.cast.view.CastItemSink
import app.cast.view.FollowingCastContract
import account.manager.CastHomeLoader
import app.ui.cells.CastGroup
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastSection
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class FollowingCastPresenter(
    private val view: CastItemSink,
    private val castsUsecase: CastHomeLoader,
    private val castBus: CastBus,

    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : FollowingCastContract {

    override fun setItems(list: List<CastItem>?) {
        if (list == null) {
            loadFollowingCasts()
        } else {
            view.setItems(list)
        }
    }

    override fun replaceItem(cast: CastItem, castList: List<CastItem>) {
        // The FOLLOWING list is replaced with castList first, then the view removes a copy of cast
        // whose groupName is set to the FOLLOWING section's group name.
        CastListType.FOLLOWING.updateItems(castList)
        view.removeItem(cast.copy(
            groupName = CastSection.FOLLOWING.groupName
        ))
    }

    override fun create() {
        // Handled on the posting thread, since no schedulers are applied.
        castBus.observable
            .subscribe { onCastBusEvent(it) }
            .addTo(disposable)

    }

    override fun destroy() {
        disposable.dispose()
    }

    private fun onCastBusEvent(event: CastBusEvent) {
        when (event.type) {
            "update_refresh" -> setItems((event.payload as? CastHome)?.getItems(CastGroup.FOLLOWING.index) as? List<CastItem>)
            "destroy_view" -> destroy()
        }
    }

    private fun loadFollowingCasts() {
        castsUsecase.getFollowingCasts()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { on: Pair<List<CastItem>, *> -> onFollowingResult(on) },
                { err: Throwable -> onFollowingError(err) }
            )
            .addTo(disposable)
    }

    private fun onFollowingResult(result: Pair<List<CastItem>, *>) {
        // Only the first element of the pair is used; the second is ignored.
        val (following) = result
        showFollowingCasts(following)
    }

    private fun showFollowingCasts(castListData: List<CastItem> = emptyList()) {
        // Only fetched lists are checked for emptiness; a list passed to setItems is shown even
        // when empty.
        if (castListData.isNotEmpty()) {
            view.setItems(castListData)
        } else {
            castBus.post(CastBusEvent("remove_category", CastGroup.FOLLOWING))
        }
    }

    private fun onFollowingError(error: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "Following loadItem - failed: ${error.message}", error)
        // Called with the default empty list, so an error removes the category just like an empty
        // result.
        showFollowingCasts()
    }

}
