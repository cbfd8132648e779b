/*
 * Keeps a paged list of cast items for a Compose screen and exposes the list and the current
 * filter as mutable state. A filter change or a refresh event from the cast bus runs fetchItems.
 * It cancels any page request, replaces the shared items buffer and publishes Loading, then
 * Success, Empty or Error. loadMoreItems then appends later pages using the stored pageToken, with
 * isPaging allowing only one page request at a time. Rx work runs on the io scheduler, results
 * arrive on the main thread, and each subscription is added to the injected CompositeDisposable.
 */
package co.elvovik.ui.cast

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.cast.bus.CastBus
import co.elvovik.cast.model.CastKeyword
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiState
import app.error.mapping.code
import app.error.mapping.msg
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import ui.base.EventBus
import account.manager.CastHomeLoader

class CastListViewModel(
    private val castHomeBus: CastBus,
    private val spoonBus: EventBus,
    private val homeCastUsecase: CastHomeLoader,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : BaseViewModel() {

    /**
     * Continuation token from the last response; while it is null, loadMoreItems requests nothing.
     */
    private var pageToken: String? = null

    /**
     * True while a page request is in flight; it is reset when that request succeeds or fails, and
     * by fetchItems.
     */
    private var isPaging = false
    /**
     * Held separately so a new first-page fetch can dispose an unfinished page request, whose
     * result would otherwise be appended to the fresh list.
     */
    private var pageDisposable: Disposable? = null

    /**
     * Pairs the list type with a copy of the items, so the screen can tell which list the items
     * belong to.
     */
    private val _itemsState: MutableState<UiState<Pair<CastListType, List<CastItem>>>> = mutableStateOf(UiState.Loading)
    val itemsState: MutableState<UiState<Pair<CastListType, List<CastItem>>>> get() = _itemsState

    /**
     * Starts on TRENDING with no keyword or lookUpType; refresh reads this value again.
     */
    private val _filterState = mutableStateOf(
        CastTopic(
            listType = CastListType.TRENDING
        )
    )
    val filterState: MutableState<CastTopic> get() = _filterState

    private val _loadingState = mutableStateOf(false)
    val loadingState: MutableState<Boolean> get() = _loadingState

    /**
     * Buffer shared by first-page and page loads; each published state gets a toList() copy, so
     * later appends do not change a list already emitted.
     */
    private val items = mutableListOf<CastItem>()

    init {
        castHomeBus.observable
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({
                // Only "update_refresh", which reruns the current filter's fetch, and
                // "destroy_view", which calls onCleared, are handled; other types are ignored.
                when (it.type) {
                    "update_refresh" -> {
                        refresh()
                    }

                    "destroy_view" -> {
                        onCleared()
                    }
                }
            }, {
                Log.e("[SPOON_CAST_LIST]", "CastListViewModel  [init] [CastHomeBus] Error occurred : ${it.msg}")
            }).addTo(disposable)

        spoonBus.getEvents()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({
                when (it.event) {
                    else -> {
                    }
                }
            }, {
                Log.e("[SPOON_CAST_LIST]", "CastListViewModel  [init] [SpoonBus] Error occurred : ${it.msg}")
            }).addTo(disposable)
    }

    private fun fetchItems(
        listType: CastListType,
        keyword: CastKeyword?,
        lookUpType: Int?
    ) {
        // ✅ CATEGORY 선택기준 ranking일 때 keyword 누락 방어
        if (listType == CastListType.CATEGORY && keyword == null) {
            // CATEGORY needs a keyword to pick its request, so without one the state becomes Error
            // and nothing is fetched.
            _itemsState.value = UiState.Error(
                message = "Keyword is empty despite of CATEGORY"
            )
            return
        }
        _itemsState.value = UiState.Loading
        pageDisposable?.dispose()
        isPaging = false

        // CATEGORY with a keyword uses getKeywordCasts, TRENDING uses getTrendingCasts with
        // lookUpType, and any other type uses getCastsByListType.
        val resp =
            if (listType == CastListType.CATEGORY && keyword != null) {
                homeCastUsecase.getKeywordCasts(keyword)
            } else if (listType == CastListType.TRENDING) {
                homeCastUsecase.getTrendingCasts(lookUpType)
            } else {
                homeCastUsecase.getCastsByListType(listType)
            }
        resp.subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                { (newItems, next) ->
                    if (newItems.isEmpty()) {
                        // An empty first page also clears the token, so loadMoreItems stops.
                        items.clear()
                        pageToken = null
                        _itemsState.value = UiState.Empty
                    } else {
                        items.clear()
                        items.addAll(newItems)
                        pageToken = next
                        _itemsState.value = UiState.Success(listType to items.toList())
                    }
                },
                { error ->
                    Log.e("[SPOON_CAST_LIST]", "CastListViewModel  [loadItems] Error occurred : ${error.msg}")
                    _itemsState.value = UiState.Error(
                        code = error.code(),
                        message = error.msg
                    )
                }
            ).addTo(disposable)
    }

    fun updateCasts(casts: List<CastItem>, listType: CastListType) {
        // Hands the given casts to the list type's spoonCast together with the current pageToken.
        listType.spoonCast.updateItems(casts, pageToken)
    }

    /**
     * Returns early while a first page is loading or a page is in flight. For example, after a
     * first page whose next is null, pageToken is null and each call does nothing.
     */
    fun loadMoreItems(listType: CastListType) {
        // Don't load more if already loading
        if (_itemsState.value is UiState.Loading || isPaging) return

        // Load more if next page token exists
        pageToken?.let { token ->
            isPaging = true
            pageDisposable = homeCastUsecase.getCastsPage(listType, token)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe({ (newItems, next) ->
                    isPaging = false
                    // Add new items to existing list
                    items.addAll(newItems)
                    pageToken = next
                    // Update state with new items
                    _itemsState.value = UiState.Success(listType to items.toList())
                }, {
                    // On failure only isPaging is reset and pageToken stays, so a later call
                    // retries the same page.
                    isPaging = false
                    Log.e("[SPOON_CAST_LIST]", "CastListViewModel  [loadItemsMore] Error occurred : ${it.msg}")
                })
                .addTo(disposable)
        }
    }

    /**
     * Reruns fetchItems with the stored filter, as the cast bus does on "update_refresh".
     */
    fun refresh() {
        with(_filterState.value) {
            fetchItems(listType, keyword, lookUpType)
        }
    }

    fun setFilterAndFetch(listType: CastListType, keyword: CastKeyword? = null, lookUpType: Int? = null) {
        // The filter is stored before fetching, so later refresh calls repeat this selection.
        _filterState.value = CastTopic(listType, keyword, lookUpType)
        fetchItems(listType, keyword, lookUpType)
    }

    companion object
}
