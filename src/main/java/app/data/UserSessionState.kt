/*
 * Holds the session fields in memory only, implementing UserSession without persistence. Every
 * value starts empty or null.
 */
package app.data

import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem

class UserSessionState : UserSession {
    override var user: UserItem? = null
    override var loginEmail: String = ""

    override var loginPhoneNumber: String = ""

    override var loginPassword: String = ""

    override var loginType: LoginType? = null

    override var jwt: String = ""

    override var snsId: String = ""

    override var refreshToken: String = ""

    override var unreadNotiCount: Int? = null

    /**
     * Resets each field to its initial value, except unreadNotiCount, which becomes 0 rather than
     * null.
     */
    override fun clearSession() {
        user = null
        loginEmail = ""
        loginPhoneNumber = ""
        loginPassword = ""
        loginType = null
        jwt = ""
        snsId = ""
        refreshToken = ""
        unreadNotiCount = 0
    }
}
