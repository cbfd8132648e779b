/*
 * Declares the account, token, password and PIN endpoints as a Retrofit interface, which create
 * turns into an implementation with Gson bodies and RxJava2 adapters. The calls come in three
 * styles. Suspend functions return the parsed body or throw on a failure status. Single and
 * Completable values send nothing until subscribed. refreshTokenAsync returns a raw Call that the
 * caller must execute or enqueue. The Authorization header receives the token string exactly as
 * passed, so any prefix must already be part of it.
 */
package net.api

import app.network.createDefaultClient
import co.elvovik.core.model.http.ReqGetToken
import co.elvovik.core.model.http.ReqPin
import co.elvovik.core.model.http.ReqPinVerify
import co.elvovik.core.model.http.ReqRefreshToken
import co.elvovik.core.model.http.ReqResetEmailPassword
import co.elvovik.core.model.http.ReqUpdatePassword
import co.elvovik.core.model.http.ResetPhonePasswordReq
import co.elvovik.core.model.http.RespGetToken
import co.elvovik.core.model.http.RespListAccount
import co.elvovik.core.model.http.RespPhoneAccountCheck
import co.elvovik.core.model.http.RespPin
import co.elvovik.core.model.http.RespPinVerify
import co.elvovik.core.model.http.RespRefreshToken
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountApi {

    /**
     * 내 계정 목록 가져오기
     */
    @GET("accounts/")
    suspend fun getAccounts(
        @Header("Authorization") token: String,
    ): RespListAccount

    /**
     * authData is a prebuilt RequestBody, so the Gson converter does not touch it and its media
     * type is whatever the caller gave it.
     */
    @POST("accounts/")
    fun createAccount(
        @Header("Authorization") token: String,
        @Body authData: RequestBody,
    ): Single<RespListAccount>

    /**
     * 토큰 갱신
     */
    @PUT("tokens/")
    fun refreshToken(@Body body: ReqRefreshToken): Single<RespRefreshToken>

    /**
     * 토큰 갱신 (Call 반환)
     */
    @PUT("tokens/")
    fun refreshTokenAsync(@Body body: ReqRefreshToken): Call<RespRefreshToken>

    /**
     * 토큰을 가져옵니다.
     */
    @POST("tokens/")
    fun getToken(@Body body: ReqGetToken): Single<RespGetToken>

    /**
     * Completable discards any response body and only signals completion or an error status.
     */
    @POST("accounts/email/password/")
    fun resetEmailPassword(@Body body: ReqResetEmailPassword): Completable

    /**
     * 프로필 키로 휴대폰 계정 정보를 확인합니다.
     */
    @GET("accounts/phone/{profile_key}/")
    fun checkPhoneAccount(
        @Path("profile_key") profileKey: String
    ): Single<RespPhoneAccountCheck>

    @POST("accounts/phone/password/")
    fun resetPhonePassword(@Body body: ResetPhonePasswordReq): Completable

    /**
     * No return type is declared, so no body is decoded; a failure status surfaces as an exception
     * thrown from the suspend call.
     */
    @PUT("accounts/password/")
    suspend fun updatePassword(
        @Header("Authorization") token: String,
        @Body body: ReqUpdatePassword
    )

    @POST("tfa/send/")
    fun requestPin(@Body reqPin: ReqPin): Single<RespPin>

    @POST("tfa/verify/")
    fun verifyPin(@Body reqPinVerify: ReqPinVerify): Single<RespPinVerify>

    companion object {
        // url must end in '/' or Retrofit rejects it. Relative paths such as accounts/ are
        // appended after the base path.
        fun create(url: String): AccountApi {
            return Retrofit.Builder()
                .client(createDefaultClient())
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(AccountApi::class.java)
        }
    }
}
