/*
 * Drives the account-deactivation flow for the settings screen and reports each step as a one-shot
 * event through shared flows. showDeactivateDialog either refuses during live playback or signals
 * the dialog. deactivateAccount then emits a region-specific form URL, calls the auth manager,
 * records analytics or shows a failure toast, and finally logs out. The flows keep no replay, so
 * the UI must be collecting before these methods run or the events are dropped.
 */
package co.elvovik.settings.account

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.local.CountryManager
import app.local.Region
import app.util.AppLogTracker
import app.util.formatDateTimeLocal
import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.R
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.live.LiveStarter
import co.elvovik.login.LoginManager
import co.elvovik.ui.base.BaseViewModel
import toast.ToastMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.Calendar

class AccountSettingViewModel(
    private val authManager: AuthManager,
    private val local: CountryManager,
    private val sLogTracker: AppLogTracker
) : BaseViewModel() {

    companion object

    /**
     * With no replay or buffer, emit suspends until current collectors take the value; with none
     * subscribed, the value is lost.
     */
    private val _logoutSignal = MutableSharedFlow<Boolean>()
    private val _showDialogSignal = MutableSharedFlow<Boolean>()

    private val formUrlState = MutableSharedFlow<String>()

    /**
     * Read-only view of formUrlState, so only this class can emit URLs.
     */
    private val formUrl: SharedFlow<String> = formUrlState

    fun deactivateAccount() {
        // The when has no else branch, so it compiles only while these four cases cover every
        // Region value.
        fun getDeactivationUrl(): String {
            val country = local.country
            return when (country) {
                Region.KOREA -> "https://docs.google.com/forms/d/e/DEACTIVATION_FORM_ID_KOREA/viewform"
                Region.JAPAN -> "https://docs.google.com/forms/d/e/DEACTIVATION_FORM_ID_JAPAN/viewform"
                Region.USA -> "https://docs.google.com/forms/d/e/DEACTIVATION_FORM_ID_USA/viewform"
                Region.SAUDI -> "https://docs.google.com/forms/d/e/DEACTIVATION_FORM_ID_SAUDI/viewform"
            }
        }
        viewModelScope.launch {
            val url = getDeactivationUrl()
            // The URL goes out before deactivate is called, so the form opens whatever the result.
            formUrlState.emit(url)
            val result = authManager.deactivate()

            if (result is ResultWrapper.Success) {

                sLogTracker.logEvent(LogEvent.APP_DEACTIVE)
                AnalyticsManager.trackGaEvent("Sign Out", "Sign Out", "")
                val now = Calendar.getInstance().time
                AnalyticsManager.trackEvent(
                    "Signout",
                    mapOf("Signout Date" to formatDateTimeLocal(now)),
                    AnalyticsProvider.AMPLITUDE
                )
            } else if (result is ResultWrapper.Failure) {

                // On failure only a log and toast follow; execution still falls through to logout
                // below.
                Log.e("[APP_SERVICE]", "deactivate - failed: ${result.code}, ${result.message}", result.throwable)

                showToast(ToastMessage.ResourceMessage(R.string.result_failed))
            }

            // Signal the logout regardless of the deactivation result
            val loggedOut = LoginManager.logoutAndNotify()
            // Logout is signalled only when logoutAndNotify reports success.
            if (loggedOut) {
                _logoutSignal.emit(true)
            }
        }
    }

    fun getFormUrlFlow(): SharedFlow<String> {
        return formUrl
    }

    fun showDeactivateDialog() {
        viewModelScope.launch {
            // During live playback the dialog signal is never emitted, only the toast.
            if (LiveStarter.isAlreadyInLive()) {

                showToast(ToastMessage.ResourceMessage(R.string.profile_not_supported_during_live_playback))
            } else {
                _showDialogSignal.emit(true)
            }
        }
    }

    fun getShowDialogSignal(): SharedFlow<Boolean> {
        return _showDialogSignal
    }

    fun getLogoutSignal(): SharedFlow<Boolean> {
        return _logoutSignal
    }
}
