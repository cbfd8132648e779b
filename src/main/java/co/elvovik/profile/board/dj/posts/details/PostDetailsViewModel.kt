/*
 * Holds report and block state for the post details screen. onClickReport fills reportMenus, which
 * Compose observes, and hideReportPopup clears it. report and block each run in viewModelScope. On
 * success they show a toast and emit Unit on their flow, while failures emit nothing.
 */
package co.elvovik.profile.board.dj.posts.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.local.CountryManager
import co.elvovik.R
import co.elvovik.ui.base.BaseViewModel
import block.BlockUserUseCase
import report.ReportContentsUseCase
import report.ReportMenu
import toast.ToastMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PostDetailsViewModel(
    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase,
    private val blockUser: BlockUserUseCase,
) : BaseViewModel() {

    /**
     * Null means the report popup is hidden. Only this class can set it.
     */
    var reportMenus by mutableStateOf<List<ReportMenu>?>(null)
        private set

    fun hideReportPopup() {
        reportMenus = null
    }

    /**
     * It has no replay or buffer, so an event emitted while nothing is collecting is dropped.
     */
    private val reportEvents = MutableSharedFlow<Unit>()
    val reportEventsFlow: SharedFlow<Unit> = reportEvents.asSharedFlow()

    private val blockEvents = MutableSharedFlow<Unit>()
    val blockEventsFlow: SharedFlow<Unit> = blockEvents.asSharedFlow()

    fun block(userId: Int) {
        // A negative id gets a failure toast without any call being made. Zero still goes through.
        if (userId < 0) {
            showToast(ToastMessage.ResourceMessage(R.string.result_failed))
            return
        }

        viewModelScope.launch {
            // Only a successful block shows the toast and notifies collectors.
            if (blockUser(userId).isSuccess) {
                showToast(ToastMessage.ResourceMessage(R.string.result_blocked))
                blockEvents.emit(Unit)
            }
        }
    }

    fun onClickReport() {
        // The menu is built for the current country, with "Profile" as the source.
        reportMenus = ReportMenu.create(local.country, "Profile")
    }

    fun report(postId: Int, option: ReportMenu) {
        viewModelScope.launch {
            // The chosen option's index is sent as the report reason, and only success leads to
            // the toast and the event.
            if (reportContents.report(postId, option.index).isSuccess) {
                showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                reportEvents.emit(Unit)
            }
        }
    }
}
