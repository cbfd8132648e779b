/*
 * Backs a detail screen for one cast storage, identified by a storage id and a user id read from
 * the SavedStateHandle. setupStorage must be called first: it loads the storage record and the
 * first page of casts, then keeps collecting share-link results for as long as viewModelScope
 * lives. Further pages are appended through the nextPage cursor. Edits, visibility changes and
 * likes go through use cases, and their results are written back into storageState, which Compose
 * reads together with viewState.
 */
package co.elvovik.ui.cast.storage.detail

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import app.cast.GetCasts
import app.domain.cast.GetCastStorageUseCase
import app.domain.cast.GetStorageDetailUseCase
import app.domain.cast.UpdateCastStorageUseCase
import co.elvovik.R
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import toast.ToastMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import event.Event
import event.SignalEvent
import share.OneLink

class CastStorageDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCastStorage: GetCastStorageUseCase,
    private val saveCastStorage: UpdateCastStorageUseCase,
    private val likeCastStorage: GetStorageDetailUseCase,
    private val getCasts: GetCasts,
    private val getOneLink: OneLink,
    private val authManager: AuthManager,
) : BaseViewModel() {

    /**
     * Starts as Loading and is never set back to Loading in this class. Only the first load
     * therefore counts as loading for loadCastsMore's guard.
     */
    private val _viewState = mutableStateOf<UiState<List<CastItem>>>(UiState.Loading)
    val viewState: UiState<List<CastItem>> get() = _viewState.value

    private val _storageState = mutableStateOf(CastStorage())
    val storageState: CastStorage get() = _storageState.value

    /**
     * Computed once at construction, by comparing the user id from the SavedStateHandle with the
     * signed-in user's id. readUserId throws IllegalStateException if the argument is absent, so
     * the ViewModel cannot be created without it.
     */
    private val _owner = mutableStateOf(readUserId() == authManager.getUserId())
    val owner: Boolean get() = _owner.value

    /**
     * Has no replay or buffer, so a link emitted while nothing collects authorInfoFlow is dropped.
     */
    private val mutableAuthorInfoFlow = MutableSharedFlow<Pair<String, String>>()
    val authorInfoFlow: SharedFlow<Pair<String, String>> = mutableAuthorInfoFlow.asSharedFlow()

    /**
     * Holds every page loaded so far. nextPage is the cursor for the following page, and null or
     * blank means there is nothing more to fetch.
     */
    private val casts = ArrayList<CastItem>()
    private var nextPage : String? = null

    fun setupStorage() {
        // A negative user id, for example -1, stops setup before any request: the screen shows an
        // error and a toast.
        if (readUserId() < 0) {
            Log.e(TAG, "[$LOG_TAG] [setupStorage] Invalid user id")
            setViewState(UiState.Error(message = "Invalid user id"))
            showToast(ToastMessage.ResourceMessage(R.string.result_contents_deleted))
            return
        }

        // loadStorages and loadCasts each launch their own coroutine, so the two requests run
        // concurrently. This coroutine then suspends in collect indefinitely, so each call to
        // setupStorage adds another collector.
        viewModelScope.launch {
            loadStorages()
            loadCasts()
            // Pairs each generated share link with the author's nickname
            getOneLink.linkFlow.collect { result ->
                when (result) {
                    is ResultWrapper.Success -> {
                        // The nickname is read when the link arrives, so it reflects whichever
                        // storage record was loaded most recently.
                        mutableAuthorInfoFlow.emit(result.value to storageState.author.nickname)
                    }

                    is ResultWrapper.Failure -> {
                        // The failure code is converted to text and passed as the format argument
                        // of the toast string.
                        showToast(ToastMessage.FormattedResourceMessage(R.string.result_failed_with_reason, arrayOf(result.code.toString())))
                    }
                }
            }
        }
    }

    private fun loadCasts() {
        if (readStorageId() < 0) {
            Log.e(TAG, "[$LOG_TAG] [loadCasts] Invalid storage id")
            setViewState(UiState.Error(message = "Invalid storage id"))
            showToast(ToastMessage.ResourceMessage(R.string.result_contents_deleted))
            return
        }

        viewModelScope.launch {
            when (val result = getCasts.getStorageCasts(readStorageId())) {
                is ResultWrapper.Success -> {
                    val (loadedCasts, loadedNextPage) = result.value
                    // An empty result sets Empty but leaves casts and nextPage as they were.
                    if (loadedCasts.isEmpty()) {
                        setViewState(UiState.Empty)
                    } else {
                        // Clearing first makes a reload, such as the one after saveRevision,
                        // replace the list instead of appending to it.
                        casts.clear()
                        casts.addAll(loadedCasts)
                        // The UI receives a copy, so later addAll calls never change a list it
                        // already holds.
                        setViewState(UiState.Success(casts.toList()))
                        nextPage = loadedNextPage
                    }
                }

                is ResultWrapper.Failure -> {
                    Log.e(SERVER_TAG, "[$LOG_TAG] [loadCasts] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                    setViewState(UiState.Error(code = result.code, message = result.message))
                    showToast(ToastMessage.ResourceMessage(R.string.result_contents_deleted))
                }
            }
        }
    }

    fun loadCastsMore() {
        if (nextPage.isNullOrBlank()) {
            Log.e(TAG, "[$LOG_TAG] [loadCastsMore] Error occurred - NextPage is null or blank")
            return
        }

        // Blocks paging until the first load has produced a result.
        if (viewState is UiState.Loading) {
            Log.e(TAG, "[$LOG_TAG] [loadCastsMore] loadCastsMore is already loading")
            return
        }

        viewModelScope.launch {
            when (val result = getCasts.getCastsByNextPage(nextPage)) {
                is ResultWrapper.Success -> {
                    val (loadedCasts, loadedNextPage) = result.value
                    // Appends to what is already loaded: 20 cast items plus a page of 20 give a
                    // list of 40. On failure, neither the state nor the cursor changes, so a later
                    // call retries the same page.
                    casts.addAll(loadedCasts)
                    setViewState(UiState.Success(casts.toList()))
                    nextPage = loadedNextPage
                }

                is ResultWrapper.Failure -> {
                    Log.e(SERVER_TAG, "[$LOG_TAG] [loadCastsMore] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                }
            }
        }
    }

    private fun loadStorages() {
        viewModelScope.launch {
            // Uses the storage id argument without the negative check that loadCasts performs.
            when (val result = getCastStorage.getStorageDetail(readStorageId())) {
                is ResultWrapper.Success -> {
                    setStorageState(result.value)
                }

                is ResultWrapper.Failure -> {
                    Log.e(SERVER_TAG, "[$LOG_TAG] [loadStorages::getDetail] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                    setViewState(UiState.Error(code = result.code, message = result.message))
                    showToast(ToastMessage.ResourceMessage(R.string.result_contents_deleted))
                }
            }
        }
    }

    fun navigateTo(page: UiEvent) {
        _navigatePage.setValue(Event(page))
    }

    fun refreshCurrStorage() {
        viewModelScope.launch {
            // Uses the id of the storage record already loaded, not the navigation argument. A
            // failure is only logged, and the current record stays on screen.
            when (val result = getCastStorage.getStorageDetail(storageState.id)) {
                is ResultWrapper.Success -> {
                    setStorageState(result.value)
                }

                is ResultWrapper.Failure -> {
                    Log.e(SERVER_TAG, "[$LOG_TAG] [refreshCurrStorage] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                }
            }
        }
    }

    /**
     * The casts parameter shadows the field. A null list is sent as null ids, and the storage
     * keeps its current status.
     */
    fun saveRevision(title: String, casts: List<CastItem>?) {
        viewModelScope.launch {
            val castIds = casts?.map { it.id }
            when (val result = saveCastStorage.updateStorage(readStorageId(), title, storageState.status, castIds)) {
                is ResultWrapper.Success -> {
                    // On success, the returned record replaces the whole storage state and the
                    // cast list is fetched again from the first page.
                    setStorageState(result.value)
                    loadCasts()
                    showToast(ToastMessage.ResourceMessage(R.string.result_edited))
                }

                is ResultWrapper.Failure -> {
                    showToast(ToastMessage.ResourceMessage(R.string.result_failed))
                }
            }
        }
    }

    fun shareStorage() {
        // A status of 0 cannot be shared. Any other status goes on to create a link.
        if (storageState.status == 0) {
            showToast(ToastMessage.ResourceMessage(R.string.result_only_public_playlist_can_shared))
            return
        }

        // Returns nothing directly; the result arrives on getOneLink.linkFlow, which only
        // setupStorage collects.
        getOneLink.createLink(
            userId = readUserId(),
            contentId = readStorageId().toString(),
            page = "saved_cast",
            campaign = "Playlist Share"
        )
    }

    fun switchStoragePublic() {
        // Toggles between status 1 and 0
        val newStatus = if (storageState.status == 1) 0 else 1
        // Tracked before the request is sent, so the event is recorded even if the update then
        // fails.
        AnalyticsManager.trackEvent(
            "playlist_visibility",
            mapOf("visibility" to if (newStatus == 1) "public" else "private"),
            AnalyticsProvider.AMPLITUDE
        )

        viewModelScope.launch {
            when (val result = saveCastStorage.updateStorage(storageState.id, storageState.title, newStatus)) {
                is ResultWrapper.Success -> {
                    // Only the status from the response is copied in; the other fields of the
                    // current record are kept.
                    setStorageState(storageState.copy(status = result.value.status))
                    // A toast appears only when the storage becomes public. Switching to private
                    // is silent.
                    if (result.value.status == 1) {
                        showToast(ToastMessage.ResourceMessage(R.string.toast_playlist_updated_public))
                    }
                }

                is ResultWrapper.Failure -> {
                    Log.e(SERVER_TAG, "[$LOG_TAG] [switchStoragePublic] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                }
            }
        }
    }

    fun syncSavedCasts(casts: List<CastItem>) {
        // Only casts with status 1 go into the saved list
        val libCasts = casts.filter { it.status == 1 }
        CastListType.SAVED.updateItems(libCasts, nextPage)
    }

    fun likeStorage() {
        // A signed-out user gets a not-authenticated signal and no request is made.
        if (!authManager.isLoggedIn) {
            _notAuthenticated.setValue(SignalEvent.create())
            return
        }

        viewModelScope.launch {
            when (val result = likeCastStorage.getDetail(storageState.id)) {
                is ResultWrapper.Success -> {
                    // Only isLike and likeCount are taken from the response.
                    setStorageState(storageState.copy(isLike = result.value.isLike, likeCount = result.value.likeCount))

                    // Checked after the state update, so the analytics event fires only when the
                    // response reports the storage as liked.
                    if (storageState.isLike) {
                        AnalyticsManager.trackEvent(
                            "playlist_like",
                            mapOf(
                                "author_id" to storageState.author.id.toString(),
                                "storage_id" to storageState.id.toString()
                            ),
                            AnalyticsProvider.AMPLITUDE
                        )
                    }
                }

                is ResultWrapper.Failure -> {
                    Log.e(SERVER_TAG, "[$LOG_TAG] [likeStorage] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                }
            }
        }
    }

    // region State Helper Functions -----------------------------------------------
    private fun setViewState(state: UiState<List<CastItem>>) {
        // Compose state is written here, so screens that read viewState recompose.
        _viewState.value = state
    }

    private fun setStorageState(storage: CastStorage) {
        // Each call replaces the storage record as a whole, which is why partial updates elsewhere
        // use copy.
        _storageState.value = storage
    }
    // endregion

    // region Read Helper Functions -----------------------------------------------
    private fun readStorageId() = checkNotNull(savedStateHandle.get<Int>(ARG_STORAGE_ID))
    private fun readUserId() = checkNotNull(savedStateHandle.get<Int>(ARG_USER_ID))
    // endregion

    companion object {
        // Prefixes that separate local checks (TAG) from failed server calls (SERVER_TAG) in the
        // log output.
        private const val TAG = "[APP_CAST]"
        private const val SERVER_TAG = "[APP_SERVER]"
        private const val LOG_TAG = "CastStorageViewModel"
        // These keys must match the names under which the storage id and user id are put into the
        // SavedStateHandle.
        private const val ARG_STORAGE_ID = "key_storage_id"
        private const val ARG_USER_ID = "key_user_id"
    }
}
