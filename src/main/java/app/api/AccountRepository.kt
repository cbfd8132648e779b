/*
 * Declares the account contract: getter and setter pairs for session values such as login type,
 * current user, tokens, user id and device UUID, next to sign-in, password and account-linking
 * calls. Those calls come in two styles: Rx Single or Completable, and suspend functions returning
 * ResultWrapper. Callers need a coroutine scope only for the suspend ones.
 */
package app.api

import co.elvovik.core.model.auth.AccountsData
import co.elvovik.core.model.auth.AuthData
import co.elvovik.core.model.auth.JwtPayload
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.http.PhoneAccountCheck
import co.elvovik.core.model.http.ReqDeviceInfo
import co.elvovik.core.model.http.ReqResetEmailPassword
import co.elvovik.core.model.http.ReqUpdatePassword
import co.elvovik.core.model.http.ResetPhonePasswordReq
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.UserItem
import io.reactivex.Completable
import io.reactivex.Single

interface AccountRepository {
    fun getLoginType(): LoginType
    fun setLoginType(loginType: LoginType)
    fun getCurrentUser(): UserItem?
    fun setCurrentUser(currentUser: UserItem?)
    fun getAccessToken(): String
    fun setAccessToken(accessToken: String)
    fun getRefreshToken(): String
    fun setRefreshToken(refreshToken: String)
    fun getUserId(): Int
    fun setUserId(userId: Int)
    fun getDeviceUuid(): String
    fun setDeviceUuid(deviceUuid: String)
    /**
     * Has no setter here and may return null, so callers must handle a missing payload.
     */
    fun getJwtPayload(): JwtPayload?
    fun getEmail(): String
    fun setEmail(email: String)
    fun getProfileKey(): String
    /**
     * The setter accepts null but getProfileKey returns a non-null String, so an implementation
     * must turn a null key into some String.
     */
    fun setProfileKey(profileKey: String?)
    fun getNickname(): String
    fun setNickname(nickname: String)
    
    // 계정 관련 기능들
    suspend fun getAccounts(token: String): ResultWrapper<AccountsData>
    fun issueAuthCode(userId: Int, deviceUUID: String): Single<Pair<String, String>>
    fun login(authData: AuthData): Single<Pair<String, String>>
    fun logout()
    suspend fun sendDeviceInfo(token: String, reqDeviceInfo: ReqDeviceInfo): ResultWrapper<Unit>
    fun checkPhoneAccount(profileKey: String): Single<PhoneAccountCheck>
    fun resetPhonePassword(passwordReq: ResetPhonePasswordReq): Completable
    suspend fun updatePassword(token: String, updatePasswordReq: ReqUpdatePassword): ResultWrapper<Unit>
    fun resetEmailPassword(email: ReqResetEmailPassword): Completable
    fun linkAccounts(token: String, authData: AuthData): Single<AccountsData>
    fun clear()
}
