/*
 * Callbacks the presenter uses to update the link screen; showError with no code passes 0 on to
 * linkServerErrorMessage.
 */
package co.elvovik.login.accountlink

import co.elvovik.core.model.auth.AccountsData
import co.elvovik.core.model.auth.LinkInfo

interface AccountLinkView {
    fun onStartLink(success: Boolean, info: LinkInfo?)

    fun onAccountsLoaded(data: AccountsData?)

    fun showLoading(show: Boolean)

    fun linkServerErrorMessage(code: Int = 0)

    fun showError(code: Int = 0) = linkServerErrorMessage(code)
}
