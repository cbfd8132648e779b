/*
 * Keeps the saved-casts section of the cast home in step with the shared CastBus. Each
 * "update_refresh" event starts a coroutine that fetches storages and then, on the main thread,
 * either hands them to the view or posts "remove_category" for CastGroup.SAVED when the list is
 * empty or the fetch fails. The loading flag lets only one fetch run at a time. destroy, also
 * reached through a "destroy_view" event, cancels coroutines and disposes the bus subscription.
 */
package app.cast.home

import android.util.Log
import app.cast.view.CastSavedContract
import app.cast.view.CastStorageSink
import app.domain.cast.GetCastStorageUseCase
import app.error.mapping.toLogMessage
import app.ui.cells.CastGroup
import co.elvovik.core.model.result.ResultWrapper
import core.coroutine.CoroutineScopeBase
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.RxSchedulers

class CastSavedPresenter (
    private val view: CastStorageSink,
    private val getCastStorage: GetCastStorageUseCase,
    private val castHomeBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : CastSavedContract, CoroutineScopeBase() {

    private var loading = false

    override fun create() {
        // Subscription work runs on the io scheduler, but events are delivered on main, so the
        // handlers below may touch the view directly.
        castHomeBus
            .observable
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onNext: CastBusEvent -> onCastHomeEvent(onNext) },
                { onError: Throwable -> onBusError(onError) }
            )
            .addTo(disposable)
    }

    override fun destroy() {
        cancelJobs()
        disposable.dispose()
    }

    // CastBus 처리하기
    private fun onCastHomeEvent(busEvent: CastBusEvent) {
        // Any other event type, including the "remove_category" events this class posts itself, is
        // ignored.
        when (busEvent.type) {
            "update_refresh" -> loadItems()
            "destroy_view" -> destroy()
        }
    }

    private fun onBusError(err: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "CastSavedPresenter [castHomeBus] Error occurred : ${err.toLogMessage()}", err)
    }

    private fun loadItems() {
        // skip while a load is already running
        if (loading) {
            return
        }

        // Set before launching so that a refresh arriving before the coroutine starts is also
        // turned away.
        loading = true

        launch {
            val result = getCastStorage.getStoragesForBundle()
            withContext<Unit>(Dispatchers.Main) {
                when (result) {
                    is ResultWrapper.Success -> {
                        if (result.value.isNotEmpty()) {
                            view.setStorages(result.value)
                        } else {
                            // An empty result asks bus listeners to drop the SAVED category rather
                            // than passing an empty list to the view.
                            castHomeBus.post(CastBusEvent("remove_category", CastGroup.SAVED))
                        }
                    }
                    is ResultWrapper.Failure -> {
                        Log.e(
                            "[SPOON_CAST_HOME]",
                            "CastSavedPresenter [loadItems] Error occurred : ${result.code}, ${result.message}",
                            result.throwable
                        )
                        castHomeBus.post(CastBusEvent("remove_category", CastGroup.SAVED))
                    }
                }
            }

            // Cleared only after the result is handled, so the next refresh can fetch again.
            loading = false
        }
    }


    companion object {
        const val ITEM_LIMIT = 8
    }

}
