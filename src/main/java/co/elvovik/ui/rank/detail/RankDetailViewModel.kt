/*
 * Holds the state and actions of a ranking detail screen: the chosen subject, type and period, the
 * ranked users, and follow state. The subject, type and period start from SavedStateHandle
 * entries, or from fixed defaults when an entry is absent. getUsers replaces the list with a fresh
 * query and cancels any paging job still running. getUsersMore then appends later pages while
 * nextCursor holds a non-blank value. follow and unFollow update one user in place once the
 * request returns.
 */
package co.elvovik.ui.rank.detail

import account.manager.AuthManager
import account.manager.FollowUsecase
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.network.safeApiCall
import app.rank.RankUserFetcher
import co.elvovik.R
import co.elvovik.core.model.rank.RankUser
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import co.elvovik.user.TrackLocation
import com.lorsatro.sdk.common.logging.Log
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import rank.RankCategory
import toast.ToastMessage
import app.util.replaceAt

/**
 * Results and errors reach the screen through Compose state and through toasts and navigation
 * events from BaseViewModel.
 */
class RankDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getRankUsers: RankUserFetcher,
    private val followUseCase: FollowUsecase,
    private val authManager: AuthManager,
) : BaseViewModel() {
    /**
     * Paging cursor from the last response, or null when no further page is known.
     */
    private var nextCursor: String? = null
    /**
     * The running page request; getUsers cancels it and getUsersMore checks it so only one page
     * loads at a time.
     */
    private var loadMoreJob: Job? = null

    private val subject = mutableStateOf(savedStateHandle.get<String>(KEY_RANK_SUBJECT) ?: DEFAULT_SUBJECT_TYPE)
    private val type = mutableStateOf(savedStateHandle.get<String>(KEY_RANK_TYPE) ?: DEFAULT_RANK_TYPE)
    private val period = mutableStateOf(savedStateHandle.get<String>(KEY_RANK_PERIOD) ?: DEFAULT_RANK_PERIOD)
    /**
     * Built once from the same saved type key; setType never updates it, so it keeps its starting
     * value after a new query.
     */
    private val rankType = mutableStateOf(
        RankCategory.fromValue(savedStateHandle.get<String>(KEY_RANK_TYPE) ?: DEFAULT_RANK_TYPE)
    )

    private fun setPeriod(value: String) {
        period.value = value
    }

    private fun setSubject(value: String) {
        subject.value = value
    }

    private fun setType(value: String) {
        type.value = value
    }

    private fun getPeriod() = period.value
    private fun getSubject() = subject.value
    private fun getType() = type.value
    fun getRankType() = rankType.value

    private val users = mutableStateOf(listOf<RankUser>())
    fun getUsers() = users.value

    private fun setUsers(value: List<RankUser>) {
        users.value = value
    }

    /**
     * Starts from AuthManager at construction time and changes only through setLoggedInValue.
     */
    private val loggedIn = mutableStateOf(authManager.isLoggedIn())

    fun setLoggedInValue(value: Boolean) {
        setLoggedIn(value)
    }

    fun isLoggedIn() = loggedIn.value

    private fun setLoggedIn(value: Boolean) {
        loggedIn.value = value
    }

    fun navigateToPage(page: UiEvent) {
        _navigatePage.setValue(Event(page))
    }

    fun unFollow(userKey: Int) {
        // Proceeds only when the key is non-negative and the user is in the list; otherwise it
        // shows a generic failure toast and sends no request.
        val position = getUsers().indexOfFirst { it.id == userKey }.takeIf { userKey >= 0 && it >= 0 } ?: run {
            showToast(ToastMessage.ResourceMessage(R.string.result_failed))
            return
        }
        // The index is taken before the request and reused after it, so the list is expected to
        // keep its order in the meantime.
        viewModelScope.launch {
            // The unfollow call returns an Rx result that is awaited on the IO dispatcher, and
            // safeApiCall turns it into a ResultWrapper.
            when (val result = safeApiCall(Dispatchers.IO) { followUseCase.unFollow(userKey).await() }) {
                is ResultWrapper.Success -> {
                    // Only the isFollowing flag changes, taken from the server's reply; replaceAt
                    // puts the copy back at the same index.
                    val user = getUsers()[position]
                    setUsers(getUsers().replaceAt(user.copy(isFollowing = result.value.isFollowing()), position))
                }

                is ResultWrapper.Failure -> {
                    Log.e(
                        FOLLOW_LOG_TAG,
                        "RankDetailViewModel [unFollow] Error occurred : ${result.code}, ${result.message}, ${result.throwable}"
                    )
                    showToast(
                        ToastMessage.FormattedResourceMessage(
                            R.string.result_failed_with_reason,
                            arrayOf(result.code.toString())
                        )
                    )
                }
            }
        }
    }

    fun follow(userKey: Int) {
        val position = getUsers().indexOfFirst { it.id == userKey }.takeIf { userKey >= 0 && it >= 0 } ?: run {
            showToast(ToastMessage.ResourceMessage(R.string.result_failed))
            return
        }
        viewModelScope.launch {
            // The tracking location comes from the current type. For example "cast" gives
            // CAST_RANKING_LIST, while the default "spoon-given-count" matches no case and gives
            // null.
            val location = when (getType()) {
                TYPE_CAST -> TrackLocation.CAST_RANKING_LIST
                TYPE_NOW_LIVE -> TrackLocation.LIVE_RANKING_LIST
                TYPE_TALK -> TrackLocation.TALK_RANKING_LIST
                else -> null
            }
            when (val result = followUseCase.followUser(userKey, location)) {
                is ResultWrapper.Success -> {
                    val user = getUsers()[position]
                    setUsers(getUsers().replaceAt(user.copy(isFollowing = result.value.isFollowing()), position))
                    // The toast uses the nickname from the user entry read just before the update.
                    showToast(
                        ToastMessage.FormattedResourceMessage(
                            R.string.result_follow,
                            arrayOf(user.nickname.toString())
                        )
                    )
                }

                is ResultWrapper.Failure -> {
                    Log.e(
                        FOLLOW_LOG_TAG,
                        "RankDetailViewModel [follow] Error occurred : ${result.code}, ${result.message}, ${result.throwable}"
                    )
                    showToast(
                        ToastMessage.FormattedResourceMessage(
                            R.string.result_failed_with_reason,
                            arrayOf(result.code.toString())
                        )
                    )
                }
            }
        }
    }

    fun getUsers(
        subject: String = getSubject(),
        type: String = getType(),
        period: String = getPeriod()
    ) {
        // Cancelling first keeps a page from the earlier query from being appended to the new
        // results.
        loadMoreJob?.cancel()
        viewModelScope.launch {
            // The new parameters are stored before the request, so a later getUsersMore or follow
            // call uses them even if this request fails.
            setSubject(subject)
            setType(type)
            setPeriod(period)

            when (val result = getRankUsers.getRankUsers(subject, type, period)) {
                is ResultWrapper.Success -> {
                    val (usersWrapper, nextCursorWrapper) = result.value
                    // An empty page clears the cursor, so getUsersMore does nothing until a new
                    // query returns users.
                    if (usersWrapper.isEmpty()) {
                        setUsers(listOf())
                        nextCursor = null
                    } else {
                        setUsers(usersWrapper)
                        // A blank cursor counts as no further pages.
                        nextCursor = nextCursorWrapper?.takeIf { it.isNotBlank() }
                    }
                }

                is ResultWrapper.Failure -> {
                    Log.e(
                        "[SPOON_RANKING]",
                        "RankDetailViewModel [getUsers] Error occurred : ${result.code}, ${result.message}, ${result.throwable}"
                    )
                    showToast(
                        ToastMessage.FormattedResourceMessage(
                            R.string.result_failed_with_reason,
                            arrayOf(result.code.toString())
                        )
                    )
                    // On failure the list is emptied, but nextCursor keeps its earlier value.
                    setUsers(listOf())
                }
            }
        }
    }

    /** getUsers and getUsersMore under the names the rank screens call them by. */
    fun loadUsers(subject: String = getSubject(), type: String = getType(), period: String = getPeriod()) =
        getUsers(subject, type, period)

    /**
     * Another name for getUsersMore, in the same way loadUsers stands for getUsers.
     */
    fun loadMoreUsers() = getUsersMore()

    fun getUsersMore() {
        // Returns early when there is no cursor or a page is still loading, so repeated scroll
        // triggers start at most one request.
        if (nextCursor.isNullOrBlank() || loadMoreJob?.isActive == true) return
        loadMoreJob = viewModelScope.launch {
            // checkNotNull cannot fail here because the guard above already returned on a null
            // cursor. The period is not sent; only subject, type and cursor identify the page.
            when (val result = getRankUsers.getMoreRankUsers(getSubject(), getType(), checkNotNull(nextCursor))) {
                is ResultWrapper.Success -> {
                    val (usersWrapper, nextCursorWrapper) = result.value
                    // New users are added to the end of the current list; nothing removes
                    // duplicates.
                    setUsers(getUsers() + usersWrapper)
                    // On failure this line is skipped and the cursor stays as it was, so a later
                    // call asks for the same page again.
                    nextCursor = nextCursorWrapper?.takeIf { it.isNotBlank() }
                }

                is ResultWrapper.Failure -> {
                    Log.e(
                        "[SPOON_RANKING]",
                        "RankDetailViewModel [getUsersMore] Error occurred : ${result.code}, ${result.message}, ${result.throwable}"
                    )
                }
            }
        }
    }

    companion object {
        private const val KEY_RANK_SUBJECT = "key_rank_subject"
        private const val KEY_RANK_TYPE = "key_rank_type"
        private const val KEY_RANK_PERIOD = "key_rank_period"

        /**
         * Fallbacks used when the saved state has no entry for the matching key.
         */
        private const val DEFAULT_SUBJECT_TYPE = "fan"
        private const val DEFAULT_RANK_TYPE = "spoon-given-count"
        private const val DEFAULT_RANK_PERIOD = "daily"

        /**
         * Type values that follow maps to a TrackLocation.
         */
        private const val TYPE_CAST = "cast"
        private const val TYPE_NOW_LIVE = "live"
        private const val TYPE_TALK = "talk"

        private const val FOLLOW_LOG_TAG = "[SPOON_FOLLOW]"
    }
}
