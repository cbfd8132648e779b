/*
 * Callbacks the walkthrough presenter uses to drive the fragment: login, dialogs, service
 * agreement and progress.
 */
package walkthrough

import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType

interface WalkthroughView {
    fun startLogin(type: LoginType)
    fun showNoticeDialog(guide: String)
    fun showServiceAgreement(serviceAgreement: ServiceAgreement)
    fun showProgress(visible: Boolean)
}
