/*
 * Backs a talk screen's report and share actions. Report popups are held in Compose state:
 * onClickReport and showReplyReportPopup load menus for the user's country under a category, and
 * hideReportPopup clears both. report and reportReply send the chosen option, then publish the
 * item through LiveData. The only place here that publishes shareEvent is the linkFlow collector
 * started in init, which runs as long as viewModelScope.
 */
package co.elvovik.talk

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.TalkItem
import co.elvovik.model.VoiceReplyItem
import co.elvovik.ui.base.BaseViewModel
import event.Event
import kotlinx.coroutines.launch
import app.local.CountryManager
import toast.ToastMessage
import share.OneLink
import report.ReportMenu
import report.ReportContentsUseCase

class TalkViewModel(
    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase,
    private val getOneLink: OneLink
) : BaseViewModel() {

    private val contentsReportedLive = MutableLiveData<Event<TalkItem>>()
    val onContentsReported: LiveData<Event<TalkItem>>
        get() = contentsReportedLive

    /**
     * Compose state, so composables reading reportMenus or replyPopup recompose when these change;
     * null means the matching popup is hidden.
     */
    private val reportMenusState = mutableStateOf<List<ReportMenu>?>(null)
    private val replyPopupState = mutableStateOf<Pair<VoiceReplyItem, List<ReportMenu>>?>(null)

    val reportMenus get() = reportMenusState.value
    private fun setReportMenus(value: List<ReportMenu>?) {
        reportMenusState.value = value
    }

    val replyPopup get() = replyPopupState.value
    private fun setReplyPopupState(value: Pair<VoiceReplyItem, List<ReportMenu>>?) {
        replyPopupState.value = value
    }

    /**
     * Clears both popups together, whichever one was open.
     */
    fun hideReportPopup() {
        setReportMenus(null)
        setReplyPopupState(null)
    }

    private val repliesReportedLive = MutableLiveData<Event<VoiceReplyItem>>()
    val repliesReported: LiveData<Event<VoiceReplyItem>>
        get() = repliesReportedLive

    // one link
    private val shareEventLive = MutableLiveData<Event<String>>()

    val shareEvent: LiveData<Event<String>>
        get() = shareEventLive

    init {
        // Collects for the whole life of the view model; success wraps the link in an Event for
        // shareEvent, and failure shows a toast formatted with the failure code.
        viewModelScope.launch {
            getOneLink.linkFlow.collect { result ->
                when (result) {
                    is ResultWrapper.Success -> {
                        shareEventLive.value = Event(result.value)
                    }

                    is ResultWrapper.Failure -> {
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
    }

    fun showReplyReportPopup(replyItem: VoiceReplyItem) {
        val reportMenus = ReportMenu.getMenus(local.country, "Talk Comment")
        // The popup state pairs the reply with its menus, so the chosen option can later be
        // reported against that same reply.
        setReplyPopupState(replyItem to reportMenus)
    }

    /**
     * Publishes the talk whether the request succeeds or fails, so the observer always gets a
     * result; only success shows the reported toast. The request carries the menu's index, not the
     * menu itself.
     */
    fun report(talk: TalkItem, option: ReportMenu) {
        viewModelScope.launch {
            val response = reportContents.reportTalk(talk.id, option.index)
            if (response is ResultWrapper.Success) {
                showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                contentsReportedLive.value = Event(talk)
            } else {
                contentsReportedLive.value = Event(talk)
            }
        }
    }

    /**
     * Same flow as report, but for a reply: the item is always published and the toast is shown
     * only on success.
     */
    fun reportReply(replyItem: VoiceReplyItem, option: ReportMenu) {
        viewModelScope.launch {
            val response = reportContents.reportReply(replyItem.id, option.index)
            if (response is ResultWrapper.Success) {
                showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                repliesReportedLive.value = Event(replyItem)
            } else {
                repliesReportedLive.value = Event(replyItem)
            }
        }
    }

    fun onClickReport() {
        val reportMenus = ReportMenu.getMenus(local.country, "Talk")
        setReportMenus(reportMenus)
    }

    fun shareTalk(talkId: Int, userNo: Int) {
        // userNo is sent as a string together with fixed string arguments, and nothing is returned
        // here.
        getOneLink.createLink(talkId, userNo.toString(), "talk", "Talk_Share")
    }
}
