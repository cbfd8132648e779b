/*
 * Holds the report popup state and sends reports for mailbox stories. showReportPopup fills a
 * Compose state with the story and its country's report menu, and hideReportPopup clears it.
 * reportStory calls the report use case and announces success with a toast and an Event on
 * onContentsReported.
 */
package co.elvovik.live.mailbox.creator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import event.Event
import kotlinx.coroutines.launch
import app.local.CountryManager
import report.ReportMenu
import toast.ToastMessage
import report.ReportContentsUseCase

internal class LiveMailBoxListViewModel(
    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase
) : BaseViewModel() {

    /**
     * Compose state, so composables reading reportMenuState recompose when the popup opens or
     * closes; null means no popup.
     */
    private val reportState: MutableState<Pair<MailBoxStory, List<ReportMenu>>?> = mutableStateOf(null)
    var reportMenuState: Pair<MailBoxStory, List<ReportMenu>>?
        get() = reportState.value
        private set(value) {
            reportState.value = value
        }

    private val _onContentsReported = MutableLiveData<Event<MailBoxStory>>()
    val onContentsReported: LiveData<Event<MailBoxStory>>
        get() = _onContentsReported

    fun showReportPopup(mailBoxStory: MailBoxStory) {
        // The menu list comes from the current country with the fixed key "Live".
        reportMenuState = mailBoxStory to ReportMenu.forCountry(local.country, "Live")
    }

    fun hideReportPopup() {
        reportMenuState = null
    }

    fun reportStory(reason: Int, mailBoxStory: MailBoxStory, option: ReportMenu) {
        viewModelScope.launch {
            // Runs in viewModelScope, so a pending report is cancelled when the model is cleared;
            // failures are ignored, and reportMenuState is not reset here.
            reportContents.report(reason, mailBoxStory.id, option.index).let {
                when (it) {
                    is ResultWrapper.Success -> {
                        // 신고완료
                        showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                        _onContentsReported.setValue(Event(mailBoxStory))
                    }

                    else -> Unit
                }
            }
        }
    }
}
