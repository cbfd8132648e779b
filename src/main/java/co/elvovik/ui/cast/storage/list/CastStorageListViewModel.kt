/*
 * Keeps a cursor-paged list of cast storages for the UI. loadPopularStorage fetches the first
 * page, replaces the accumulated list and stores the returned cursor. loadMore then requests the
 * page after that cursor and appends it to the same list, so it does nothing until a first load
 * has set a cursor. Both publish their results through storageState.
 */
package co.elvovik.ui.cast.storage.list

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.domain.cast.GetCastStorageUseCase
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf

class CastStorageListViewModel(
    private val storageUseCase: GetCastStorageUseCase
) : BaseViewModel() {

    companion object

    /**
     * Cursor of the next page. Null or blank means no further page is known, which makes loadMore
     * return at once.
     */
    private var cursor: String? = null

    val storageState = mutableStateOf<UiState<List<CastStorage>>>(UiState.Loading)
    val progressVisible = mutableStateOf(false)

    /**
     * Accumulates every loaded page in order and is passed to UiState.Success after each change.
     */
    private val storages = mutableListOf<CastStorage>()

    /**
     * Held so that loadPopularStorage can cancel a page load that is still running, and so that
     * loadMore can skip while one is active.
     */
    private var loadMoreJob: Job? = null

    fun loadMore() {
        // Without a cursor there is no further page to request
        val nextCursor = cursor
        if (nextCursor.isNullOrBlank()) return
        // Drops repeat calls while a page request is still active, so the same cursor is not
        // fetched twice.
        if (loadMoreJob?.isActive == true) return

        showProgressBar.value = true

        loadMoreJob = viewModelScope.launch {
            when (val response = storageUseCase.getMoreStorages(nextCursor)) {
                is ResultWrapper.Success -> {
                    val (castStorages, lastCursor) = response.value
                    storages.addAll(castStorages)
                    storageState.value = UiState.Success(storages)
                    // The cursor advances only on success, so after a failed request the next
                    // loadMore retries the same page.
                    cursor = lastCursor
                }

                is ResultWrapper.Failure -> {
                    // A failure only logs, and the list and storageState stay as they were.
                    Log.e(
                        "[SPOON_CAST_STORAGE]",
                        "[CastStorageListViewMode][loadMore] - failed : ${response.code}",
                        response.throwable
                    )
                }
            }

            showProgressBar.value = false
        }
    }

    fun loadPopularStorage() {
        // Cancels a running loadMore so that its page cannot be appended to the list rebuilt
        // below.
        loadMoreJob?.cancel()
        showProgressBar.value = false
        storageState.value = UiState.Loading

        viewModelScope.launch {
            when (val response = storageUseCase.getPopularStorages()) {
                is ResultWrapper.Success -> {
                    val (castStorages, lastCursor) = response.value
                    // An empty first page shows Empty rather than a Success with an empty list.
                    storageState.value = if(castStorages.isNotEmpty()) {
                        storages.clear()
                        storages.addAll(castStorages)
                        cursor = lastCursor
                        UiState.Success(storages)
                    } else {
                        UiState.Empty
                    }
                }
                is ResultWrapper.Failure -> {
                    storageState.value = UiState.Error(code = response.code, message = response.message)
                }
            }
        }
    }
}
