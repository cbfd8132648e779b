/*
 * Holds the state of the ranking screen. The selected tab is chosen once from the subject saved in
 * SavedStateHandle. getTypes loads rank types for a subject and period into a state that
 * getRankTypes reads back. Navigation requests are wrapped in Event and posted through the base
 * class.
 */
package co.elvovik.ui.rank

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.rank.RankTypeFetcher
import co.elvovik.core.model.http.RespRankType
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import kotlinx.coroutines.launch
import event.Event

class RankViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val rankTypeUseCase: RankTypeFetcher
) : BaseViewModel() {

    // First tab for the "dj" subject, second tab for any other subject
    val tabIndex by lazy {
        // The value is read once, on first access. A missing key counts as "dj", so it also gives
        // tab 0.
        mutableStateOf(
            if (savedStateHandle.get<String>("key_rank_subject")
                    ?: "dj" == "dj") {
                0
            } else {
                1
            }
        )
    }

    /**
     * This is Compose state, so UI that reads getRankTypes updates whenever getTypes replaces the
     * list.
     */
    private val rankTypes = mutableStateOf(listOf<RespRankType>())

    private fun setRankTypes(list: List<RespRankType>) {
        rankTypes.value = list
    }

    fun getRankTypes() = rankTypes.value

    fun getTypes(subject: String = "dj", period: String = "daily") {
        viewModelScope.launch {
            when (val result = rankTypeUseCase.getRankTypes(subject, period)) {
                is ResultWrapper.Success -> {
                    setRankTypes(result.value)
                }
                is ResultWrapper.Failure -> {
                    // A failure clears the list, so types from an earlier subject or period are
                    // not left showing for the new request.
                    setRankTypes(emptyList())
                }
            }
        }
    }

    fun navigateToPage(page: UiEvent) {
        _navigatePage.setValue(Event(page))
    }
}
