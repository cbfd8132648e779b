/*
 * Holds profile screen state for sharing and reporting. shareProfile only requests a link; the
 * outcome arrives through the link flow collected in init, which publishes a success value as an
 * Event or shows a failure toast with the error code. The report popup is open while reportMenus
 * is non-null.
 */
package co.elvovik.home.profile.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import event.Event
import app.local.CountryManager
import report.ReportMenu
import report.ReportContentsUseCase
import share.OneLink
import toast.ToastMessage

class ProfileViewModel(
    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase,
    private val getOneLink: OneLink,
) : BaseViewModel() {
    /**
     * Compose state, so composition that reads reportMenus recomposes when the popup opens or
     * closes.
     */
    private val _reportMenus: MutableState<List<ReportMenu>?> = mutableStateOf(null)
    /**
     * Filled only by the link flow in init and exposed as read-only LiveData through
     * getResultMessage.
     */
    private val resultMessage = MutableLiveData<Event<String>>()

    init {
        viewModelScope.launch {
            getOneLink.linkFlow.collect { result ->
                if (result is ResultWrapper.Success) {
                    // setValue must run on the main thread, which viewModelScope uses by default.
                    resultMessage.setValue(Event(result.value))
                } else if (result is ResultWrapper.Failure) {
                    showToast(
                        ToastMessage.FormattedResourceMessage(
                            messageId = R.string.result_failed_with_reason,
                            result.code.toString(),
                        ),
                    )
                }
            }
        }
    }
    val reportMenus: List<ReportMenu>? get() = _reportMenus.value

    fun getResultMessage(): LiveData<Event<String>> = resultMessage

    fun hideReportPopup() {
        _reportMenus.value = null
    }

    fun shareProfile(bjId: Int, tag: String) {
        getOneLink.createLink(bjId, tag, "profile", "Profile Share")
    }

    fun onClickReport() {
        _reportMenus.value =
            ReportMenu.getMenus(local.country, "Profile")
    }

    fun report(bjId: Int, option: ReportMenu) {
        viewModelScope.launch {
            reportContents.report(
                targetId = bjId,
                reportIndex = option.index,
            ).also { response ->
                if (response.isSuccess) {
                    showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                }
            }
        }
    }
}
