/*
 * Backs the user-profile report flow. `onClickReport` loads the report options for the device's
 * country into Compose state, and `hideReportPopup` clears them. `report` runs the use case in
 * `viewModelScope`; on success it shows a toast and emits a one-shot event through
 * `onContentsReported`.
 */
package co.elvovik.user

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import event.Event as SingleEvent
import app.local.CountryManager
import toast.ToastMessage
import report.ReportMenu
import report.ReportContentsUseCase

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase
) : BaseViewModel() {

    private val _onContentsReported: MutableLiveData<SingleEvent<Unit>> = MutableLiveData()
    val onContentsReported: LiveData<SingleEvent<Unit>>
        get() = _onContentsReported

    /**
     * A null value means no report popup; a list means the popup shows those options.
     */
    var reportMenus by mutableStateOf<List<ReportMenu>?>(null)
        private set

    fun onClickReport() {
        reportMenus = ReportMenu.getMenus(local.country, "Profile")
    }

    fun hideReportPopup() {
        reportMenus = null
    }

    /**
     * Only a successful result gives feedback; a failed one shows no toast and sends no event.
     */
    fun report(userId: Int, option: ReportMenu) {
        viewModelScope.launch {
            reportContents.report(userId, option.index).apply {
                if (isSuccess) {
                    showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                    _onContentsReported.value = SingleEvent(Unit)
                }
            }
        }
    }
}
