/*
 * Reads a login result from an activity-result Intent and reports it to the single stored
 * listener: an error or a cancellation reports false with no link info, and success reports
 * phone-type LinkInfo.
 */
package co.elvovik.login

import android.content.Intent
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import com.facebook.accountkit.AccountKitLoginResult

object AccountKitLogin {
    private var listener: ((isSuccess: Boolean, linkInfo: LinkInfo?) -> Unit)? = null

    fun clearListener() {
        listener = null
    }

    fun handleAccountKitResult(data: Intent?) {
        val result: AccountKitLoginResult? = data?.getParcelableExtra("account_kit_log_in_result")

        // A missing result triggers no callback, and the authorization code falls back to an empty
        // string.
        if (result != null) {
            if (result.error != null || result.wasCancelled()) {
                listener?.invoke(false, null)
            } else {
                listener?.invoke(true, LinkInfo(LoginType.PHONE, "", result.authorizationCode ?: "", null))
            }
        }
    }
}
