package app.data

import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem

/**
 * Implemented in memory by UserSessionState and in SharedPreferences by AuthPreferencesSession.
 */
interface UserSession {
    var user: UserItem?

    /** 가입된 회원의 로그인 이메일 입 */
    var loginEmail: String

    var loginPhoneNumber: String

    /** 가입된 회원의 로그인 비밀번호 */
    var loginPassword: String

    /** 로그인 인증방식 */
    var loginType: LoginType?

    /** jwt 문자열 */
    var jwt: String

    /** 발급된 refresh key. */
    var refreshToken: String

    /** sns 인증시에 받은 sns key */
    var snsId: String

    /** user 의 Notification 안읽은 갯수*/
    var unreadNotiCount: Int?

    fun clearSession()
}
