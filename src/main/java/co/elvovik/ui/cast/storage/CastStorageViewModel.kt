/*
 * Loads another user's cast storages once and exposes them as a StateFlow of UiState, using the
 * user id and name passed in through the SavedStateHandle. The flow starts as Loading, then
 * becomes Success with the filtered storages or Empty with an error toast. It is shared in
 * viewModelScope and kept alive for 9 seconds after the last collector leaves, so a quick
 * resubscribe reuses the value instead of refetching.
 */
package co.elvovik.ui.cast.storage

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import event.Event
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import toast.ToastMessage
import app.domain.cast.GetCastStorageUseCase

class CastStorageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCastStorage: GetCastStorageUseCase
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException while the view model is being built if
     * "key_user_name" is missing.
     */
    val userName: MutableState<String> = mutableStateOf(
        checkNotNull(savedStateHandle.get<String>("key_user_name"))
    )

    val storageFlow: StateFlow<UiState<List<CastStorage>>> = flow {
        // The id is read inside the flow, so a missing "key_user_id" fails only when the flow is
        // first collected, not at construction.
        val userId = checkNotNull(savedStateHandle.get<Int>("key_user_id"))
        val result = getCastStorage.getFilteredStorages(userId)
        when (result) {
            is ResultWrapper.Success -> emit(UiState.Success(result.value))
            is ResultWrapper.Failure -> {
                Log.e("[SPOON_CAST_STORAGE]", "OtherCastStorageViewMod [storageFlow] Error occurred : ${result.code}, ${result.message}, ${result.throwable}")
                // A failure turns into Empty so the screen leaves Loading, and the toast fills the
                // format string with the result code.
                emit(UiState.Empty)
                showToast(
                    ToastMessage.FormattedResourceMessage(
                        messageId = R.string.result_failed_with_reason,
                        arrayOf(result.code.toString())
                    )
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(9000),
        initialValue = UiState.Loading
    )

    fun navigatePage(page: UiEvent) {
        _navigatePage.value = Event(page)
    }

    companion object
}
