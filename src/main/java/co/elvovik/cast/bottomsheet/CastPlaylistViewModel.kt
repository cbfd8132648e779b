/*
 * Backs a playlist bottom sheet with Compose state restored from SavedStateHandle: the
 * current-cast state, and a CastListType whose items seed castItemFlow. loadMore fetches the list
 * type's next page, appends it to that shared enum list and republishes a fresh snapshot. It also
 * posts the fetched page on the event bus, and loadingFlow keeps requests from overlapping.
 */
package co.elvovik.cast.bottomsheet

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CastRepository
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import app.events.Event
import app.events.EventBus
import kotlinx.coroutines.launch
import cast.bottomsheet.CastPlaylistBottomSheet.CurrCastState

class CastPlaylistViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val castRepo: CastRepository,
    private val rxEventBus : EventBus
) : ViewModel() {

    val currCastState by lazy {
        mutableStateOf(savedStateHandle.get<CurrCastState>("key_curr_cast_state"))
    }

    val castListType : CastListType? by lazy {
        savedStateHandle.get<CastListType>("key_spoon_cast")
    }

    val castItemFlow : MutableState<List<CastItem>> by lazy {
        // Starts from a copy of the shared list, or an empty list when no list type was saved.
        mutableStateOf(castListType?.items?.toList() ?: emptyList<CastItem>())
    }

    val loadingFlow : MutableState<Boolean> by lazy {
        mutableStateOf(false)
    }

    fun loadMore() {
        val nextPage = castListType?.nextPage() ?: return
        val typeList = castListType ?: return
        // A blank cursor means there is no further page, and a true loadingFlow means a request is
        // already running.
        if(nextPage.isBlank() || loadingFlow.value) {
            return
        }

        // Set before launching, so a second call made while the fetch runs returns early.
        loadingFlow.value = true

        viewModelScope.launch {
            val result = castRepo.fetchCastPage(nextPage)
            if(result is ResultWrapper.Success) {
                val (list, next) = result.value

                typeList.addNextItems(list, next)
                castItemFlow.value = typeList.items.toList()

                rxEventBus.post(
                    Event(14, list)
                )
            } else if(result is ResultWrapper.Failure) {
                Log.e(TAG,"[CastPlaylistViewModel]::loadMore failed ${result.code}, ${result.message}", result.throwable)
            }

            // Reset after both Success and Failure results.
            loadingFlow.value = false
        }
    }

    companion object {
        const val TAG = "[SPOON_CAST_PLAYLIST]"
    }
}
