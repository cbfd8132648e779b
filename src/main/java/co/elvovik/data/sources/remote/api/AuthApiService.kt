/*
 * Declares the Retrofit endpoints for two-factor PIN send and verify, token issue and refresh,
 * account listing and creation, and password reset or change. The Factory binds them to a base URL
 * with Gson JSON conversion and RxJava 2 adapters. Every call except refreshTokenSync returns a
 * Single, which runs the HTTP request when it is subscribed.
 */
package co.elvovik.data.sources.remote.api

import co.elvovik.data.sources.remote.api.http.OkHttpClientProvider
import co.elvovik.data.sources.remote.api.models.GetTokenReq
import co.elvovik.data.sources.remote.api.models.GetTokenRsp
import co.elvovik.data.sources.remote.api.models.ListAccountRsp
import co.elvovik.data.sources.remote.api.models.PhoneAccountCheckResp
import co.elvovik.data.sources.remote.api.models.RefreshTokenReq
import co.elvovik.data.sources.remote.api.models.RefreshTokenRsp
import co.elvovik.data.sources.remote.api.models.ResetEmailPasswordReq
import co.elvovik.data.sources.remote.api.models.ResetPhonePasswordReq
import co.elvovik.data.sources.remote.api.models.UpdatePasswordReq
import co.elvovik.data.sources.remote.api.models.UpdatePasswordRsp
import co.elvovik.domain.models.PinSendReq
import co.elvovik.domain.models.PinSendResp
import co.elvovik.domain.models.PinVerifyReq
import co.elvovik.domain.models.PinVerifyResp
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AuthApiService {

    companion object Factory {
        /**
         * Each call builds a new Retrofit instance and proxy, so callers should keep the returned
         * service. Retrofit rejects a url that does not end in a slash.
         */
        fun createService(url: String): AuthApiService {
            val retrofit = Retrofit.Builder()
                .client(OkHttpClientProvider.getSpoonHttpClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(AuthApiService::class.java)
        }
    }

    @POST("tfa/send/")
    fun requestPin(@Body request: PinSendReq): Single<PinSendResp>

    @POST("tfa/verify/")
    fun verifyPin(@Body request: PinVerifyReq): Single<PinVerifyResp>


    @POST("tokens/")
    fun getToken(@Body request: GetTokenReq): Single<GetTokenRsp>

    @PUT("tokens/")
    fun refreshToken(@Body request: RefreshTokenReq): Single<RefreshTokenRsp>

    /**
     * Sends the same PUT tokens/ request as refreshToken but returns a Call. The caller can run it
     * on the current thread with execute() when it needs a blocking result, or enqueue it.
     */
    @PUT("tokens/")
    fun refreshTokenSync(@Body request: RefreshTokenReq): Call<RefreshTokenRsp>


    /**
     * The token goes out verbatim as the Authorization header, so any scheme prefix must already
     * be in it. The RequestBody is sent as-is without Gson, so its content type comes from the
     * caller.
     */
    @POST("accounts/")
    fun addAccount(@Header("Authorization") token: String, @Body body: RequestBody): Single<ListAccountRsp>

    @GET("accounts/")
    fun getAccounts(@Header("Authorization") token: String): Single<ListAccountRsp>


    /**
     * profileKey is URL-encoded into the path, because encoded defaults to false.
     */
    @GET("accounts/phone/{profile_key}/")
    fun checkPhoneAccount(@Path("profile_key") profileKey: String): Single<PhoneAccountCheckResp>

    @POST("accounts/phone/password/")
    fun resetPhonePassword(@Body request: ResetPhonePasswordReq): Single<UpdatePasswordRsp>

    @POST("accounts/email/password/")
    fun resetEmailPassword(@Body request: ResetEmailPasswordReq): Single<UpdatePasswordRsp>

    @PUT("accounts/password/")
    fun updatePassword(@Header("Authorization") token: String, @Body request: UpdatePasswordReq): Single<UpdatePasswordRsp>
}
