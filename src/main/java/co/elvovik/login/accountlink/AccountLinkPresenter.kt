/*
 * Declares what the link screen asks of its presenter: start a link, load accounts, set a type's
 * linked flag, and pass on activity results.
 */
package co.elvovik.login.accountlink

import android.content.Intent
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import core.coroutine.Lifecycle

interface AccountLinkPresenter : Lifecycle {
    fun startLink(linkInfo: LinkInfo)
    fun requestAccounts()
    fun setLinked(type: LoginType, value: Boolean)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
