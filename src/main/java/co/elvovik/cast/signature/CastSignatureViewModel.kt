/*
 * Backs the signature-cast picker. loadInitialData checks sign-in, then reads the current
 * signature cast and the first page of the user's casts, and loadMore appends later pages by
 * cursor. selectCast changes only the in-memory choice, while finishSelect compares that choice
 * with the saved one and sends a set or remove request only when they differ. loadInitialData has
 * to finish first, because savedCastId stays null until then.
 */
package co.elvovik.cast.signature

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.manager.AuthManager
import app.cast.GetCasts
import cast.CastUseCase
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiState
import event.Event
import kotlinx.coroutines.launch
import toast.ToastMessage

/**
 * The signed-in user's signature cast picker: lists the user's casts page by page, marks the
 * current signature cast, and on done sets the chosen one (POST casts/{id}/signature/) or, when
 * "nothing" is chosen, removes the current one (DELETE casts/{id}/signature/).
 */
class CastSignatureViewModel(
    private val authManager: AuthManager,
    private val getCasts: GetCasts,
    private val signatureCast: CastUseCase,
) : BaseViewModel() {

    /**
     * Observed by Compose. It moves from Loading to Empty, Success or Error on load, and each
     * Success carries a copy of casts.
     */
    var castList: UiState<List<CastItem>> by mutableStateOf(UiState.Loading)
        private set

    /** Null means no signature cast is chosen. */
    var selectedCastId: Int? by mutableStateOf(null)
        private set

    val nickname: String
        get() = authManager.getUserItem()?.nickname.orEmpty()

    private val _onUpdateSuccessLiveData = MutableLiveData<Boolean>()
    val onUpdateSuccessLiveData: LiveData<Boolean> = _onUpdateSuccessLiveData

    /**
     * Accumulates every page fetched. The UI only ever receives toList copies, so appending later
     * does not change a list already published.
     */
    private val casts = mutableListOf<CastItem>()
    private var nextPage: String? = null
    /**
     * Set before and cleared after each page request, so repeated loadMore calls (e.g. from
     * scrolling) start at most one request at a time.
     */
    private var isLoadingMore = false

    /** The signature cast the server holds, as read on load. */
    private var savedCastId: Int? = null

    fun loadInitialData() {
        if (!authManager.isLoggedIn()) {
            _notAuthenticated.value = Event(Unit)
            return
        }
        val userId = authManager.getUserId()
        castList = UiState.Loading
        viewModelScope.launch {
            val signature = getCasts.getUserCast(userId)
            // Any failure here reads as no signature, so both ids become null and the nothing
            // option appears chosen.
            savedCastId = (signature as? ResultWrapper.Success)?.value?.id
            selectedCastId = savedCastId

            when (val result = getCasts.getCastsByUser(userId)) {
                is ResultWrapper.Success -> {
                    val (items, next) = result.value
                    casts.clear()
                    casts.addAll(items)
                    // A null or blank cursor becomes null; for example, "" or "  " ends paging.
                    nextPage = next.takeUnless { it.isNullOrBlank() }
                    castList = if (casts.isEmpty()) UiState.Empty else UiState.Success(casts.toList())
                }
                is ResultWrapper.Failure -> {
                    Log.e("[SPOON_CAST]", "CastSignatureViewModel [getCastsByUser] code: ${result.code}, message: ${result.message}")
                    castList = UiState.Error(result.code, result.message)
                }
            }
        }
    }

    fun loadMore() {
        val next = nextPage ?: return
        if (isLoadingMore) return
        isLoadingMore = true
        viewModelScope.launch {
            // On failure the cursor is dropped, so paging stops and the casts already shown stay,
            // with no error state.
            when (val result = getCasts.getCastsByNextPage(next)) {
                is ResultWrapper.Success -> {
                    val (items, following) = result.value
                    casts.addAll(items)
                    nextPage = following.takeUnless { it.isNullOrBlank() }
                    castList = UiState.Success(casts.toList())
                }
                is ResultWrapper.Failure -> nextPage = null
            }
            isLoadingMore = false
        }
    }

    fun selectCast(castId: Int?) {
        selectedCastId = castId
    }

    /**
     * Nothing is sent when the choice equals the saved one; the screen still closes, reporting no
     * update.
     */
    fun finishSelect() {
        val selected = selectedCastId
        val saved = savedCastId
        // Example: saved 12 and selected 12, or both null, emits false at once with no request and
        // no progress bar.
        if (selected == saved) {
            _onUpdateSuccessLiveData.value = false
            return
        }
        showProgressBar.value = true
        viewModelScope.launch {
            val result = if (selected != null) {
                signatureCast.loadCastDetail(selected)
            } else {
                // selected is null here, so the saved id is not.
                signatureCast.loadCast(requireNotNull(saved))
            }
            showProgressBar.value = false
            when (result) {
                is ResultWrapper.Success -> {
                    // Recording the new id means a second finishSelect with the same choice sends
                    // nothing. On failure the saved id stays, the LiveData gets no value and only
                    // a toast shows.
                    savedCastId = selected
                    _onUpdateSuccessLiveData.value = true
                }
                is ResultWrapper.Failure ->
                    showToast(ToastMessage.ResourceMessage(R.string.result_failed))
            }
        }
    }
}
