/*
 * Keeps a paged list of the users who liked a cast, for display in a dialog through Compose state.
 * The cast id and the starting total count are read from SavedStateHandle. getUsers loads the
 * first page, replaces the stored list and saves the next cursor; getUserMore appends later pages
 * from that cursor and does nothing until a non-blank cursor has been saved. Each successful load
 * publishes a fresh copy of users, and each failure shows a toast.
 */
package co.elvovik.ui.cast.dialog.like

import account.manager.AuthManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.core.model.cast.CastLikeUser
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import domain.GetCastLikeUserUseCase
import event.Event
import kotlinx.coroutines.launch
import toast.ToastMessage

/**
 * 캐스트 좋아요 한 유저 다이얼로그 내부에서 사용되는 뷰모델
 *
 * @property getCastLikeUser 좋아요 정보 요청 관련 유즈케이스
 */
class CastLikeUserViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCastLikeUser: GetCastLikeUserUseCase,
    private val authManager: AuthManager,
) : BaseViewModel() {

    companion object {
        private const val KEY_TOTAL_LIKE_USER_COUNT = "key_total_like_user_count"
        private const val KEY_CAST_ID = "key_cast_id"
    }

    /**
     * Cursor for the next page; null means there is nothing more to fetch, since blank cursors are
     * turned into null.
     */
    private var lastCursor: String? = null
    /**
     * Read and written only by getUserMore, where it keeps a second page request from starting
     * while one is running; getUsers ignores it.
     */
    private var isLoading = false

    // 현재 좋아요 한 유저 리스트
    val userListState: MutableState<UiState<List<CastLikeUser>>> = mutableStateOf(UiState.Loading)
    // 좋아요 한 유저 총 인원수
    val totalCountState: MutableState<Int> = mutableStateOf(savedStateHandle.get<Int>(KEY_TOTAL_LIKE_USER_COUNT) ?: 0)
    // 좋아요 한 유저 리스트
    private val users = ArrayList<CastLikeUser>()

    /* ------------------------------------------- UI 이벤트 ------------------------------------------- */

    /**
     * 유저 프로필 페이지로 이동
     * @param userId 해당 유저 ID
     * @see UiEvent.Profile
     * */
    fun navigateToProfile(userId: Int) {
        // Negative ids are dropped without sending any navigation event.
        if (userId < 0) return
        _navigatePage.setValue(Event(UiEvent.Profile(userId)))
    }

    // 초기 좋아요 한 유저 리스트 요청
    fun getUsers() {
        // A missing cast id becomes -1, and that value is still passed to the use case.
        val castId = savedStateHandle.get<Int>(KEY_CAST_ID) ?: -1
        viewModelScope.launch {
            getCastLikeUser(castId, authManager.getUserId()).also { result ->
                when (result) {
                    is ResultWrapper.Success -> {
                        val (lastInfo, nextCursor) = result.value
                        // An empty first page sets Empty and leaves users and lastCursor as they
                        // were.
                        if (lastInfo.isEmpty()) {
                            userListState.value = UiState.Empty
                        } else {
                            users.clear()
                            users.addAll(lastInfo)
                            // ifBlank turns an empty or whitespace cursor into null, so
                            // getUserMore stops requesting pages.
                            lastCursor = nextCursor?.ifBlank { null }
                            userListState.value = UiState.Success(users.toList()) // 새로운 리스트로 복사 후 전달
                        }
                    }
                    is ResultWrapper.Failure -> {
                        showToast(ToastMessage.ResourceMessage(R.string.result_failed))
                        userListState.value = UiState.Error()
                    }
                }
            }
        }
    }

    // 좋아요 한 유저 추가 요청
    fun getUserMore() {
        val cursor = lastCursor
        if (!cursor.isNullOrBlank() && !isLoading) {
            viewModelScope.launch {
                isLoading = true
                // The cursor for this request is the one saved by the previous successful load.
                getCastLikeUser.getMoreUsers(checkNotNull(lastCursor)).also { result ->
                    if (result is ResultWrapper.Success) {
                        val (lastInfo, nextCursor) = result.value
                        // New users are appended after the existing ones with no duplicate check.
                        users.addAll(lastInfo)
                        lastCursor = nextCursor?.ifBlank { null }
                        userListState.value = UiState.Success(users.toList())
                    } else if (result is ResultWrapper.Failure) {
                        // On failure the list and cursor stay unchanged, so a later call retries
                        // the same cursor.
                        showToast(ToastMessage.ResourceMessage(R.string.result_failed))
                    }
                }
                // Reset after success or failure so that the next page can be requested.
                isLoading = false
            }
        }
    }
}
