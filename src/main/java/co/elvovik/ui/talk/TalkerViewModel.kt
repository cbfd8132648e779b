/*
 * Holds the state for a screen that lists one talker's talks with paging and a like action, along
 * with a list of selectable talkers read from SavedStateHandle. getTalksById loads the first page,
 * replaces the cached talkItems and stores a next-page cursor. getTalksMore appends further pages
 * using that cursor. likeTalk sends a like and publishes the updated list. All three report
 * through uiState, and getTalksById must run first because getTalksMore returns early when no
 * cursor is stored.
 */
package co.elvovik.ui.talk

import account.manager.AuthManager
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.TalkItem
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiState
import event.signalEvent
import mapper.updateTalk
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.selectable.SelectableUser
import toast.ToastMessage
import talk.usecase.GetTalkItem
import talk.usecase.GetTalks

class TalkerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getTalks: GetTalks,
    private val likeTalk: GetTalkItem,
    private val authManager: AuthManager,
) : BaseViewModel() {

    /**
     * When the key is absent, the list is empty. It is read only once, on first access.
     */
    private val talkers by lazy {
        savedStateHandle.get<List<Talker>>(KEY_TALKERS)
            .orEmpty()
            .map { SelectableUser.fromTalker(it) }
    }

    /**
     * Falls back to the first talker when no index was saved.
     */
    private val currentTalkerIdx by lazy {
        savedStateHandle.get<Int>(KEY_CUR_TALKER_IDX) ?: 0
    }

    /**
     * Set once at construction, so later changes to the saved state are not reflected here.
     */
    val talkersState: MutableState<Pair<List<SelectableUser>, Int>> = mutableStateOf(
        talkers to currentTalkerIdx
    )

    val uiState: MutableState<UiState<List<TalkItem>>> = mutableStateOf(UiState.Loading)

    /**
     * The one accumulating list. Each Success emits a toList copy, so a published snapshot does
     * not change when later pages are appended.
     */
    private val talkItems = mutableListOf<TalkItem>()
    /**
     * Null means there are no more pages. A blank cursor from the server is stored as null.
     */
    private var nextPage: String? = null
    private var moreJob: Job? = null

    fun getTalksById(talkerId: Int) {
        // Cancels any pending page load, so a page from the previous talker cannot be appended
        // after this reload clears the list.
        moreJob?.cancel()
        uiState.value = UiState.Loading

        viewModelScope.launch {
            val result = getTalks.getTalksByUser(talkerId)
            when (result) {
                is ResultWrapper.Failure -> {
                    Log.e(
                        "[ACME_SERVER]",
                        "TalkerViewModel [getTalksById] Error occurred - " +
                            "code: ${result.code}, " +
                            "message: ${result.message}, " +
                            "throwable: ${result.throwable}",
                    )
                    uiState.value = UiState.Error()
                }

                is ResultWrapper.Success -> {
                    val (talkList, nextPageRaw) = result.value

                    // An empty result leaves the old talkItems and nextPage as they were.
                    if (talkList.isEmpty()) {
                        uiState.value = UiState.Empty
                    } else {
                        talkItems.clear()
                        talkItems.addAll(talkList)
                        nextPage = nextPageRaw?.ifBlank { null }

                        uiState.value = UiState.Success(talkItems.toList())
                    }
                }
            }
        }
    }

    fun getTalksMore() {
        // Stops paging after the last page, or before any first load has set a cursor.
        if (nextPage.isNullOrBlank()) {
            Log.e("[ACME_CAST]", "TalkerViewModel [getTalksMore] Error occurred - NextPage is null or blank")
            return
        }
        // Blocks paging while the first page is still loading, which avoids appending to a list
        // that is about to be replaced.
        if (uiState.value is UiState.Loading) {
            Log.e("[ACME_CAST]", "TalkerViewModel [getTalksMore] Error occurred - UiState is already Loading")
            return
        }
        // Drops repeated scroll triggers while a page is still in flight.
        if (moreJob?.isActive == true) {
            return
        }

        moreJob = viewModelScope.launch {
            val result = getTalks.getTalksByNextPage(nextPage)
            when (result) {
                is ResultWrapper.Failure -> {
                    // A failed page leaves uiState and nextPage unchanged, so the next call
                    // retries the same cursor.
                    Log.e(
                        "[ACME_SERVER]",
                        "TalkerViewModel [getTalksMore] Error occurred - " +
                            "code: ${result.code}, " +
                            "message: ${result.message}, " +
                            "throwable: ${result.throwable}",
                    )
                }
                is ResultWrapper.Success -> {
                    val (talkList, nextPageRaw) = result.value

                    // For example, 20 cached items plus a page of 10 give a Success with 30 items.
                    talkItems.addAll(talkList)
                    nextPage = nextPageRaw?.ifBlank { null }

                    uiState.value = UiState.Success(talkItems.toList())
                }
            }
        }
    }

    fun likeTalk(index: Int, talkId: Int) {
        // Guests get a one-shot notAuthenticated event and no request is sent.
        if (!authManager.isLoggedIn) {
            _notAuthenticated.setValue(signalEvent())
            return
        }

        viewModelScope.launch {
            val result = likeTalk.invoke(talkId)
            when (result) {
                is ResultWrapper.Success -> {
                    // The item at index is updated with the returned talk, and the resulting list
                    // becomes the new Success state.
                    val updatedTalks = talkItems.updateTalk(result.value, index)
                    uiState.value = UiState.Success(updatedTalks)
                }
                is ResultWrapper.Failure -> {
                    Log.e(
                        "[ACME_SERVER]",
                        "TalkerViewModel [likeTalk] Error occurred - " +
                            "code: ${result.code}, " +
                            "message: ${result.message}, " +
                            "throwable: ${result.throwable}",
                    )

                    // The toast text is filled with the failure code as its only argument.
                    showToast(
                        ToastMessage.FormattedResourceMessage(
                            R.string.result_failed_with_reason,
                            arrayOf(result.code.toString()),
                        ),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Keys under which the caller stores the talker list and the selected index in
         * SavedStateHandle.
         */
        private const val KEY_TALKERS = "key_talkers"
        private const val KEY_CUR_TALKER_IDX = "key_cur_talker_idx"
    }
}
