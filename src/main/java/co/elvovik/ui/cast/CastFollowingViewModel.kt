/*
 * Fetches casts for a user, the recommended casts, or followed casts together with their djs, and
 * keeps them in one private list that uiState exposes as snapshots. All three full loaders replace
 * that list and set the shared nextPage cursor. loadMoreCasts then appends further pages, so a
 * full load must have succeeded first. A full load cancels any running page load so a stale page
 * is not appended after the reset. syncFollowingItems hands the current list and cursor to
 * CastListType.FOLLOWING.
 */
package co.elvovik.ui.cast

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.cast.GetCasts
import app.selectable.SelectableUser
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CastFollowingViewModel(private val getCasts: GetCasts) : BaseViewModel() {
    companion object

    /**
     * Every success publishes casts.toList(), a new list instance, rather than the mutable backing
     * list itself.
     */
    val uiState = mutableStateOf<UiState<List<CastItem>>>(UiState.Loading)

    private val isLoading = mutableStateOf(false)

    /**
     * Filled only by loadFollowingCastsAndDjs; the other loaders leave it unchanged.
     */
    val castsState = mutableStateOf<List<SelectableUser>>(emptyList())

    private val casts = mutableListOf<CastItem>()
    /**
     * Blank cursors are stored as null, so null means there is no further page.
     */
    private var nextPage: String? = null
    private var loadMoreJob: Job? = null

    fun loadCasts(userId: Int) {
        // Cancels a pending page load so its result cannot land on top of the list reset below.
        loadMoreJob?.cancel()
        uiState.value = UiState.Loading
        viewModelScope.launch {
            // A userId of -1 selects the recommended feed; for example, loadCasts(-1) calls
            // getRecommendedCasts.
            val result = if (userId != -1) {
                getCasts.getCastsByUser(userId)
            } else {
                getCasts.getRecommendedCasts()
            }

            when (result) {
                is ResultWrapper.Success -> {
                    // These destructured names shadow the fields, which is why the field accesses
                    // below need the this@ qualifier.
                    val (casts, nextPage) = result.value
                    this@CastFollowingViewModel.casts.clear()
                    this@CastFollowingViewModel.casts.addAll(casts)
                    uiState.value = UiState.Success(this@CastFollowingViewModel.casts.toList())
                    this@CastFollowingViewModel.nextPage = if (nextPage.isNullOrBlank()) null else nextPage
                }
                is ResultWrapper.Failure -> {
                    Log.e("[ACME_SERVER]", "FollowingDjViewModel [getCasts] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                    // The previous items stay in casts, and the Error carries no code or message.
                    uiState.value = UiState.Error()
                }
            }
        }
    }

    fun loadMoreCasts() {
        if (nextPage.isNullOrBlank()) {
            Log.e("[ACME_CAST]", "FollowingDjViewModel [getCastsMore] Error occurred - NextPage is null or blank")
            return
        }
        // Loading means a full load is about to replace casts, and appending a page now would mix
        // results from two different loads.
        if (uiState.value is UiState.Loading) {
            Log.e("[ACME_CAST]", "FollowingDjViewModel [getCastsMore] Error occurred - UiState is already Loading")
            return
        }
        // Stops a second page request while one is running, so the same cursor is not fetched
        // twice.
        if (loadMoreJob?.isActive == true) {
            return
        }
        loadMoreJob = viewModelScope.launch {
            when (val result = getCasts.getCastsByNextPage(nextPage)) {
                is ResultWrapper.Success -> {
                    val (casts, nextPage) = result.value
                    this@CastFollowingViewModel.casts.addAll(casts)
                    uiState.value = UiState.Success(this@CastFollowingViewModel.casts.toList())
                    this@CastFollowingViewModel.nextPage = if (nextPage.isNullOrBlank()) null else nextPage
                }
                is ResultWrapper.Failure -> {
                    Log.e("[ACME_SERVER]", "FollowingDjViewModel [getCastsMore] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                }
            }
        }
    }

    fun loadFollowingCastsAndDjs() {
        loadMoreJob?.cancel()
        uiState.value = UiState.Loading
        viewModelScope.launch {
            when (val result = getCasts.getFollowingCastsAndDjs(90)) {
                is ResultWrapper.Success -> {
                    val (castsAndDjs, nextPage) = result.value
                    // The dj list is set before uiState turns Success.
                    castsState.value = castsAndDjs.djs.map { SelectableUser.fromDjUploadedCast(it) }

                    casts.clear()
                    casts.addAll(castsAndDjs.casts)
                    uiState.value = UiState.Success(casts.toList())
                    this@CastFollowingViewModel.nextPage = if (nextPage.isNullOrBlank()) null else nextPage
                }
                is ResultWrapper.Failure -> {
                    Log.e("[ACME_SERVER]", "FollowingDjViewModel [getFollowingCastsAndDjs] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                    uiState.value = UiState.Error()
                }
            }
        }
    }

    fun syncFollowingItems() {
        // Passes the live backing list rather than a snapshot, together with the cursor left by
        // whichever load finished last.
        CastListType.FOLLOWING.updateItems(casts, nextPage)
    }
}
