/*
 * Loads popular cast storages when the shared CastBus posts update_refresh and hands them to the
 * view. When the list is empty or the load fails, it asks the home to drop the playlist category
 * instead. create must be called to subscribe. A destroy_view event or a direct destroy cancels
 * running coroutines and clears the shared CompositeDisposable, which also ends that subscription.
 */
package app.cast.storage

import android.util.Log
import app.domain.cast.GetCastStorageUseCase
import app.error.mapping.msg
import app.ui.cells.CastGroup
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import core.coroutine.CoroutineScopeBase
import core.coroutine.Lifecycle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.RxSchedulers

class CastStoragePresenter(
    private val view: CastStorageView,
    private val getCastStorage: GetCastStorageUseCase,
    private val rxSchedulers: RxSchedulers,
    private val castHomeBus: CastBus,
    private val disposable: CompositeDisposable
) : CoroutineScopeBase(), Lifecycle {

    // Prevents starting a second load while one is running
    private var loading: Boolean = false

    companion object

    /**
     * The use case runs in the scope from CoroutineScopeBase, and the result is handled on
     * Dispatchers.Main, so the view and the bus are touched on the main thread.
     */
    private fun loadItems() {
        if (loading) return

        loading = true
        launch {
            val result = getCastStorage.getPopularStorages()
            withContext(Dispatchers.Main) {
                when (result) {
                    is ResultWrapper.Success -> {
                        (result as? ResultWrapper.Success<Pair<List<CastStorage>, String>>)?.let {
                            // An empty first list is handled like a failure: remove_category with
                            // CastGroup.PLAYLIST is posted instead of showing nothing. The pair's
                            // second value is not used.
                            if (it.value.first.isNotEmpty()) {
                                view.showItems(it.value.first)
                            } else {
                                castHomeBus.post(CastBusEvent("remove_category", CastGroup.PLAYLIST))
                            }
                        }
                    }
                    is ResultWrapper.Failure -> {
                        Log.e(
                            "[SPOON_CAST_HOME]",
                            "[CastPlaylistPresenter] [loadItems] Error occurred : ${result.code}, ${result.message}",
                            result.throwable
                        )
                        castHomeBus.post(CastBusEvent("remove_category", CastGroup.PLAYLIST))
                    }
                }
            }
            // Reset only after the result is handled, so a refresh posted meanwhile is dropped
            // rather than queued.
            loading = false
        }
    }

    override fun create() {
        castHomeBus.observable
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    when (it.type) {
                        "update_refresh" -> loadItems()
                        "destroy_view" -> destroy()
                    }
                },
                { t ->
                    Log.e("[SPOON_CAST_HOME]", "[CastPlaylistPresenter] [castHomeBus] Error occurred : ${t.msg}", t)
                },
            ).addTo(disposable)
    }

    override fun destroy() {
        cancelJobs()
        // clear disposes everything in the shared composite, including subscriptions added
        // elsewhere, but leaves it usable for later additions.
        disposable.clear()
    }
}
