/*
 * Holds screen state for replies to a cast: the cast description, the report popup and report
 * results. The description is fetched from the cast id in saved state while collected. The popup
 * pairs a reply with report options built for the user's country. report sends the chosen option
 * and, on success, shows a toast and posts the reply as an event.
 */
package co.elvovik.cast.reply

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cast.GetCast
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import co.elvovik.model.TextReplyItem
import co.elvovik.ui.base.BaseViewModel
import com.lorsatro.sdk.common.logging.Log
import event.Event
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.local.CountryManager
import report.ReportMenu
import report.ReportContentsUseCase
import toast.ToastMessage

class CastReplyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase,
    private val getCastInfo: GetCast
) : BaseViewModel() {

    /**
     * Compose state, so composables reading getReportPopup recompose when it changes; null means
     * hidden.
     */
    private val reportPopupState: MutableState<Pair<TextReplyItem, List<ReportMenu>>?> = mutableStateOf(null)
    private val reportedLiveData = MutableLiveData<Event<TextReplyItem>>()
    /**
     * Throws if saved state lacks "cast_item". WhileSubscribed(9000) keeps the result 9 seconds
     * after the last collector leaves, and a later collector triggers a new fetch. Failure emits
     * null, the same as the initial value.
     */
    private val descStateFlow: StateFlow<String?> = flow<String?> {
        val castItem = checkNotNull(savedStateHandle.get<CastItem>("cast_item"))
        when (val descResult = getCastInfo.getCast(castItem.id)) {
            is ResultWrapper.Success -> emit(descResult.value.description)
            is ResultWrapper.Failure -> {
                Log.e("[SPOON_CAST]", "CastReplyViewModel [descStateFlow] Error occurred : ${descResult.code}, ${descResult.message}")
                emit(null)
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(9000L),
        initialValue = null
    )

    // Event from Live Data
    val onContentsReported: LiveData<Event<TextReplyItem>>
        get() = reportedLiveData

    fun hideReportPopup() = setReportPopup(null)

    fun getDescStateFlow(): StateFlow<String?> {
        return descStateFlow
    }

    fun getReportPopup(): Pair<TextReplyItem, List<ReportMenu>>? {
        return reportPopupState.value
    }

    fun showReportPopup(replyItem: TextReplyItem) {
        setReportPopup(replyItem to ReportMenu.create(local.country, "Cast Comment"))
    }

    private fun setReportPopup(m: Pair<TextReplyItem, List<ReportMenu>>?) {
        reportPopupState.value = m
    }

    fun report(replyItem: TextReplyItem, option: ReportMenu) {
        viewModelScope.launch {
            val result = reportContents.reportContents(replyItem.id, option.index)
            // On failure nothing is shown and no event is posted.
            if (result.isSuccess) {
                showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                // setValue needs the main thread, and viewModelScope runs on the main dispatcher
                // by default.
                reportedLiveData.setValue(Event(replyItem))
            }
        }
    }

    companion object
}
