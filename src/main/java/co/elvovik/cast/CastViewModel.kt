/*
 * Holds the report, block and edit actions for a cast screen, and passes their results back to the
 * UI. The report menu list is kept in Compose state, so the popup's contents follow reportMenus.
 * One-shot results such as reported, blocked and loading are sent as Event-wrapped LiveData. Each
 * network action runs in viewModelScope, and each result is turned into a toast, an emitted event
 * or a navigation request.
 */
package co.elvovik.cast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import block.BlockUserUseCase
import app.cast.GetCast
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.base.BaseViewModel
import co.elvovik.ui.base.UiEvent
import event.Event
import kotlinx.coroutines.launch
import app.local.CountryManager
import report.ReportContentsUseCase
import report.ReportMenu
import toast.ToastMessage

class CastViewModel(

    private val local: CountryManager,
    private val reportContents: ReportContentsUseCase,
    private val getCastInfo: GetCast,
    private val blockUser: BlockUserUseCase
) : BaseViewModel() {
    private val reportMenusState: MutableState<List<ReportMenu>?> = mutableStateOf(null)

    /**
     * Set to null to hide the menus, or filled by onClickReport. Only this class can change it.
     */
    var reportMenus: List<ReportMenu>? by reportMenusState
        private set

    private val contentsReported: MutableLiveData<Event<CastItem>> = MutableLiveData()
    val onContentsReported: LiveData<Event<CastItem>> get() = contentsReported

    private val _blocked: MutableLiveData<Event<CastItem>> = MutableLiveData()
    val blocked: LiveData<Event<CastItem>> get() = _blocked

    private val _loading: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loading: LiveData<Event<Boolean>> get() = _loading



    fun hideReportPopup() {
        reportMenus = null
    }

    fun block(cast: CastItem) {
        viewModelScope.launch {
            // The blocked event is emitted only after a successful block, and any failure shows
            // just the failure toast.
            when (blockUser.block(userId = cast.userId)) {
                is ResultWrapper.Success -> {
                    showToast(ToastMessage.ResourceMessage(R.string.result_blocked))
                    _blocked.value = Event(cast)
                }

                is ResultWrapper.Failure -> {
                    showToast(ToastMessage.ResourceMessage(R.string.result_failed))
                }
            }
        }
    }

    fun report(cast: CastItem, option: ReportMenu) {
        viewModelScope.launch {
            // Every result that is not Success, including a Failure, ends in the failure toast and
            // no reported event.
            when (reportContents.report(cast.id, cast.isStorage, option.index)) {
                is ResultWrapper.Success -> {
                    showToast(ToastMessage.ResourceMessage(R.string.result_reported))
                    contentsReported.value = Event(cast)
                }

                else -> {
                    showToast(ToastMessage.ResourceMessage(R.string.result_failed))
                }
            }
        }
    }

    fun onClickReport() {
        // The menus come from the current country, with "Cast" as the content kind.
        reportMenus = ReportMenu.getMenus(local.country, "Cast")
    }

    fun showEditCast(cast: CastItem) {
        // Loading is turned on before the request, and it is turned off after either branch.
        _loading.value = Event(true)
        viewModelScope.launch {
            when(val response = getCastInfo.getCast(cast.id)) {
                is ResultWrapper.Success -> {
                    // Only the description is taken from the freshly fetched cast. Every other
                    // field keeps the value of the cast that was passed in.
                    val castEdited = cast.copy(
                        description = response.value.description
                    )
                    _navigatePage.value = Event(
                        UiEvent.AddEditCast(castEdited)
                    )
                }
                is ResultWrapper.Failure -> {
                    // When the fetch fails, the editor still opens, using the cast as it was
                    // passed in.
                    _navigatePage.value = Event(
                        UiEvent.AddEditCast(cast)
                    )
                }
            }
            _loading.value = Event(false)
        }
    }
}
