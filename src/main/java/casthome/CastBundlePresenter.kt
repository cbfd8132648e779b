/*
 * Drives one curation cell of the cast home screen. create subscribes to a shared bus: a refresh
 * event triggers a load, and a destroy event clears all subscriptions. Loaded items go to the
 * view, and an empty result or a load error posts a remove_category event for this cell back on
 * the same bus. Rx work subscribes on the io scheduler and delivers on main, and every
 * subscription joins one CompositeDisposable, so destroy cancels both the bus listener and any
 * pending load.
 */
package casthome

import account.manager.CastHomeLoader
import android.util.Log
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.error.mapping.msg
import rx.RxSchedulers
import app.ui.cells.CastGroup
import co.elvovik.domain.models.CastItem
import co.elvovik.settings.AppSettings
import co.elvovik.ui.cast.CastListType
import co.elvovik.ui.cast.CastListType.Companion.fromGroup
import core.coroutine.Lifecycle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class CastBundlePresenter(
    private val view: CastBundleView,
    private val homeCastUsecase: CastHomeLoader,
    private val castHomeBus: CastBus,
    private val commonSettings: AppSettings,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val cell: CastGroup,
) : Lifecycle {
    /**
     * Guards loadItems against overlapping requests; it is set before subscribing and reset in
     * doFinally, so it clears on success, error or disposal.
     */
    private var loading = false

    companion object {
        const val ITEM_LIMIT = 8

        private const val TAG = "[SPOON_CAST_HOME]"
    }

    override fun create() {
        observeCastHomeBus()
    }

    private fun observeCastHomeBus() {
        castHomeBus.observable
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onCastHomeBusEvent(it)
            }, {
                logCastHomeBusError(it)
            })
            .addTo(disposable)
    }

    private fun onCastHomeBusEvent(it: CastBusEvent) {
        // Any other event type is ignored, including the remove_category events this presenter
        // posts itself.
        when (it.type) {
            "update_refresh" -> {
                loadItems()
            }

            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun logCastHomeBusError(e: Throwable) {
        Log.e(
            TAG,
            "[CastBundlePresenter] [observeCastHomeBus] Error occurred : ${e.msg}",
            e,
        )
    }

    override fun destroy() {
        // clear keeps the container usable, but the bus subscription is disposed too, so no
        // further events are handled unless create runs again.
        disposable.clear()
    }

    fun showCastList() {
        val castType = cell.fromGroup()
        val title = getCellTitle(cell)
        // Both a mapped list type and a non-blank title are required; for example, a group outside
        // the three curation types has a null title, so no dialog opens.
        if (castType == null || title.isNullOrBlank()) return
        view.showCastListDialog(castType, title)
    }

    fun showCategoryTitle() {
        val title = getCellTitle(cell) ?: ""
        if (title.isBlank()) return
        view.showTitle(title)
    }

    fun loadItems() {
        // A refresh arriving while a request is in flight is dropped, not queued.
        if (loading.not()) {
            loading = true

            homeCastUsecase.getCurationCasts(cell.index)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { resetLoadingFlag() }
                .subscribe(
                    { onItemsLoaded(it) },
                    { onLoadItemsError(it) },
                )
                .addTo(disposable)
        }
    }

    private fun resetLoadingFlag() {
        loading = false
    }

    /**
     * Only the first element of the pair, the item list, is used.
     */
    private fun onItemsLoaded(pair: Pair<List<CastItem>, *>) {
        val items = pair.first
        view.showItems(items)

        // 카테고리 리스트가 없을 경우 -> 카테고리 사라지게
        if (items.isEmpty()) castHomeBus.post(CastBusEvent("remove_category", cell))
    }

    private fun onLoadItemsError(e: Throwable) {
        Log.e(TAG, "[CastBundlePresenter] [loadItems] Error occurred : ${e.msg}", e)
        // 카테고리가 사라지게
        castHomeBus.post(CastBusEvent("remove_category", cell))
    }

    fun playCast(
        cast: CastItem,
        castList: List<CastItem>,
    ) {
        // Groups with no list type make this a no-op; otherwise the shared list is replaced with
        // the whole visible list before the chosen cast opens, tagged with the list type's group
        // name.
        val castType = cell.fromGroup() ?: return
        castType.spoonCast.updateItems(castList)
        view.openCastDetail(castType, cast.copy(groupName = castType.groupName))
    }

    private fun getCellTitle(cell: CastGroup): String? =
        when (cell) {
            CastGroup.CURATION_TYPE_1 -> commonSettings.curationType1
            CastGroup.CURATION_TYPE_2 -> commonSettings.curationType2
            CastGroup.CURATION_TYPE_3 -> commonSettings.curationType3
            else -> null
        }
}
