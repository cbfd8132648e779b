/*
 * Backs a talk feed screen. loadTalkFeed fetches the first page for a talk type and replaces the
 * held feed; loadTalkMore appends further pages using the stored page token, so it does nothing
 * until a feed load has set one; likeTalk swaps in a liked talk. Each successful result copies the
 * private feedState and republishes it through uiState. Login status gates liking and picks which
 * filters are offered.
 */
package co.elvovik.ui.talk

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.talk.TalkType
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import event.Event
import event.SignalEvent
import talk.feed.TalkFeedState as TalkFeedData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapper.updateLikedTalk
import toast.ToastMessage
import talk.usecase.GetTalkFeed
import talk.usecase.GetTalks
import usecase.LikeTalk

class TalkFeedViewModel(
    private val getTalkFeed: GetTalkFeed,
    private val getTalks: GetTalks,
    private val likeTalk: LikeTalk,
    private val authManager: AuthManager,
) : BaseViewModel() {

    /**
     * Token for the next page; blank tokens are stored as null, and null makes loadTalkMore return
     * early.
     */
    private var nextPage: String? = null
    /**
     * Running next-page load, kept so loadTalkFeed can cancel it and loadTalkMore can reject
     * overlapping requests.
     */
    private var pageJob: Job? = null

    val isLoading = mutableStateOf(false)
    val uiState = mutableStateOf<UiState<TalkFeedData>>(UiState.Loading)

    private val allTalkTypes = listOf(
        TalkType.Popular(0),
        TalkType.Popular(1),
        TalkType.Recent,
        TalkType.Joined,
        TalkType.Following
    )
    /**
     * Filters for guests: allTalkTypes without Joined and Following.
     */
    private val defaultTalkTypes = listOf(
        TalkType.Popular(0),
        TalkType.Popular(1),
        TalkType.Recent
    )

    /**
     * Last built feed; updates from loading, paging and liking each copy this value, so their
     * changes accumulate.
     */
    private var feedState: TalkFeedData = TalkFeedData()

    fun likeTalk(talkIndex: Int, talkId: Int) {
        // Guests get a sign-in signal and no request is sent.
        if (!authManager.isLoggedIn()) {
            _notAuthenticated.setValue(SignalEvent.create())
            return
        }

        viewModelScope.launch {
            when (val result = likeTalk.invoke(talkId)) {
                is ResultWrapper.Success -> {
                    // Built from the held talks, the like result and the caller's index, then
                    // stored and republished.
                    val updatedTalks = updateLikedTalk(feedState.talks, result.value, talkIndex)

                    feedState = feedState.copy(
                        talks = updatedTalks
                    )
                    uiState.value = UiState.Success(feedState)
                }

                is ResultWrapper.Failure -> {
                    Log.e(
                        "[LYRA_SERVER]",
                        "TalkFeedViewModel [likeTalk] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}"
                    )

                    // Failure only logs and toasts the code; uiState is left as it was.
                    showToast(ToastMessage.FormattedResourceMessage(R.string.result_failed_with_reason, arrayOf<Any>(result.code.toString())))
                }
            }
        }
    }

    fun loadTalkFeed(type: TalkType) {
        // Cancelling first keeps a page from the previous type from being appended to the new
        // feed; the Loading state also blocks loadTalkMore until this load ends.
        pageJob?.cancel()
        uiState.value = UiState.Loading

        viewModelScope.launch {
            when (val result = getTalkFeed(type)) {
                is ResultWrapper.Success -> {
                    val (talkFeed, nextPage) = result.value

                    this@TalkFeedViewModel.nextPage = if (nextPage.isNullOrBlank()) null else nextPage

                    feedState = feedState.copy(
                        talkers = talkFeed.talkers,
                        filters = if (authManager.isLoggedIn()) allTalkTypes else defaultTalkTypes,
                        curFilter = talkFeed.type,
                        talks = talkFeed.talks
                    )
                    uiState.value = UiState.Success(feedState)
                }

                is ResultWrapper.Failure -> {
                    Log.e(
                        "[LYRA_SERVER]",
                        "TalkFeedViewModel [loadTalkFeed] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}"
                    )
                    // feedState keeps its old data; only the published state becomes an error.
                    uiState.value = UiState.Error()
                }
            }
        }
    }

    fun loadTalkMore() {
        if (nextPage.isNullOrBlank()) {
            Log.e("[LYRA_CAST]", "TalkFeedViewModel [loadTalkMore] Error occurred - NextPage is null or blank")
            return
        }

        // Skips paging while a full feed load is pending.
        if (uiState.value is UiState.Loading) {
            Log.e("[LYRA_CAST]", "TalkFeedViewModel [loadTalkMore] Error occurred - UiState is already Loading")
            return
        }

        if (pageJob?.isActive == true) {
            Log.e("[LYRA_CAST]", "TalkFeedViewModel [loadTalkMore] Error occurred - Page is already loading")
            return
        }

        pageJob = viewModelScope.launch {
            when (val result = getTalks.getTalksByNextPage(nextPage)) {
                is ResultWrapper.Success -> {
                    val (talks, nextPage) = result.value

                    // New talks go after the held ones, so 20 held plus 10 fetched gives 30.
                    feedState = feedState.copy(
                        talks = feedState.talks.plus(talks)
                    )

                    this@TalkFeedViewModel.nextPage = if (nextPage.isNullOrBlank()) null else nextPage

                    uiState.value = UiState.Success(feedState)
                }

                is ResultWrapper.Failure -> {
                    // Only logged; nextPage is unchanged, so a later call requests the same page
                    // again.
                    Log.e(
                        "[LYRA_SERVER]",
                        "TalkFeedViewModel [loadTalkerMore] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}"
                    )
                }
            }
        }
    }

    fun navigateToTalkers(talkers: List<Talker>, curTalkerInx: Int) {
        // Emits a one-time navigation event carrying the list and the chosen index.
        _navigatePage.setValue(
            Event(
                UiEvent.Talkers(
                    talkers,
                    curTalkerInx
                )
            )
        )
    }

    companion object
}
