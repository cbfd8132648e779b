/*
 * Drives the report menus for a live and its chat messages and sends the chosen report.
 * showReportPopup fills options with the live menu, and showChatReportPopup fills reportPopup with
 * a chat message paired with its comment menu. The UI reads both through their getters, and
 * hideReportPopup clears both together. report and reportChat call the use case in viewModelScope
 * and show a toast on success. Only a live report also publishes the reported LiveItem through
 * onContentsReported.
 */
package co.elvovik.live.report

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.LiveItem
import co.elvovik.model.LiveChatMessage
import co.elvovik.ui.base.BaseViewModel
import event.Event
import kotlinx.coroutines.launch
import app.local.CountryManager
import report.ReportMenu
import toast.ToastMessage
import report.ReportContentsUseCase

class LiveReportViewModel(
    private val authManager: AuthManager,
    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase
) : BaseViewModel() {

    /**
     * Menu for reporting the live itself; null means that menu is not shown. It is Compose state,
     * so a composition that reads getOptions redraws when it changes.
     */
    private val options = mutableStateOf<List<ReportMenu>?>(null)
    private fun setOptions(item: List<ReportMenu>?) {
        options.value = item
    }
    fun getOptions(): List<ReportMenu>? {
        return options.value
    }

    /**
     * Target chat message paired with its report menu; null means no chat report popup is shown.
     */
    private val reportPopup = mutableStateOf<Pair<LiveChatMessage, List<ReportMenu>>?>(null)
    private fun setReportPopup(item: Pair<LiveChatMessage, List<ReportMenu>>?) {
        reportPopup.value = item
    }
    fun getReportPopup(): Pair<LiveChatMessage, List<ReportMenu>>? {
        return reportPopup.value
    }
    fun hideReportPopup() {
        setOptions(null)
        setReportPopup(null)
    }

    /**
     * Set only after a successful live report, carrying the same LiveItem instance that may
     * already have been blinded.
     */
    private val contentsReported: MutableLiveData<Event<LiveItem>> = MutableLiveData()
    val onContentsReported: LiveData<Event<LiveItem>>
        get() = contentsReported

    fun showChatReportPopup(chatMsg: LiveChatMessage) {
        setReportPopup(
            Pair(
                chatMsg,
                ReportMenu.getMenuList(
                    local.country,
                    "Live Comment"
                )
            )
        )
    }

    fun showReportPopup() {
        setOptions(
            ReportMenu.getMenuList(
                local.country,
                "Live"
            )
        )
    }

    fun report(live: LiveItem, option: ReportMenu) {
        viewModelScope.launch {
            val result = reportContents.reportLive(
                live.id,
                option.index
            )
            // A failed result does nothing: no toast and no event.
            if (result is ResultWrapper.Success) {
                showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                // Only a staff user blinds the live, and setBlind runs before the event is posted,
                // so observers get the updated item.
                if (authManager.getUserItem()?.isStaff == true) {
                    live.setBlind()
                }
                contentsReported.value = Event(live)
            }
        }
    }

    fun reportChat(liveId: Int, chat: LiveChatMessage, option: ReportMenu) {
        viewModelScope.launch {
            val result = reportContents.reportChat(
                liveId,
                option.index,
                chat.author?.id ?: -1,
                chat.message
            )
            // Unlike report, success here posts no event.
            if (result.isSuccess) {
                showToast(ToastMessage.ResourceMessage(R.string.result_reported))
            }
        }
    }
}
