/*
 * Sends a fan invitation for a live session and reports the result as a toast through the base
 * view model.
 */
package co.elvovik.live

import android.util.Log
import androidx.lifecycle.viewModelScope
import co.elvovik.R
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import toast.ToastMessage
import usecase.InviteFans

internal class LiveViewModel(private val inviteFans: InviteFans) : BaseViewModel() {
    companion object {
        private const val TAG = "[SPOON_LIVE]"
    }

    fun inviteFan(liveId: Int, inviteIds: ArrayList<Int>) {
        // The call runs in viewModelScope, so it is cancelled when the view model is cleared, and
        // no toast follows.
        viewModelScope.launch {
            when (val result = inviteFans.execute(liveId, inviteIds)) {
                is ResultWrapper.Success -> {
                    showToast(ToastMessage.ResourceMessage(R.string.result_invite))
                }
                is ResultWrapper.Failure -> {
                    Log.e(TAG, "[LiveViewModel] inviteFan - failed: ${result.code}")
                    // Code 30031 has its own message. Any other code fills the generic failure
                    // text; code 500, for example, is passed in as the string "500".
                    showToast(
                        if (result.code == 30031) {
                            ToastMessage.ResourceMessage(R.string.live_network_30031)
                        } else {
                            ToastMessage.FormattedResourceMessage(R.string.result_failed_with_reason, arrayOf(result.code.toString()))
                        }
                    )
                }
            }
        }
    }
}
