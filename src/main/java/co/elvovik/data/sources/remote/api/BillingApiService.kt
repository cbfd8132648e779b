/*
 * Declares the Retrofit endpoints for store purchase keys, verification, consumption, subscription
 * info, balance and monthly payment history, and a Factory that builds the client with Gson and
 * RxJava 2. Most responses come wrapped in SpoonResp. getBalance and getMonthlyPaymentHistory
 * decode their model directly.
 */
package co.elvovik.data.sources.remote.api

import co.elvovik.data.sources.remote.api.http.OkHttpClientProvider
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.model.BillingItem
import co.elvovik.model.StoreVerify
import co.elvovik.server.model.Budget
import co.elvovik.server.model.InAppSubsInfo
import co.elvovik.server.model.InAppSubsList
import co.elvovik.server.model.MonthlyPayment
import co.elvovik.core.model.http.ReqSecurityKey as SecurityKey
import co.elvovik.server.model.SpoonBalance
import co.elvovik.server.model.StoreKey
import co.elvovik.server.model.StoreProduct
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BillingApiService {

    companion object Factory {
        /**
         * Builds a fresh Retrofit on every call, and url must end with a slash for Retrofit to
         * accept it.
         */
        fun createService(url: String): BillingApiService {
            val retrofit = Retrofit.Builder()
                .client(OkHttpClientProvider.getSpoonHttpClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(BillingApiService::class.java)
        }
    }

    @GET("android/")
    fun getStoreInfo(): Single<SpoonResp<StoreKey>>

    @POST("android/payment")
    fun getStoreSecurityKey(@Body body: StoreProduct): Single<SpoonResp<BillingItem>>

    @POST("android/verify")
    fun verifyStoreItem(@Body body: StoreVerify): Single<SpoonResp<BillingItem>>

    /**
     * The body type is the ReqSecurityKey model, imported under the alias SecurityKey.
     */
    @POST("android/consume")
    fun consume(@Body body: SecurityKey): Single<SpoonResp<Budget>>

    @POST("subscription/")
    fun getInnAppSubsInfo(@Body body: InAppSubsList): Single<SpoonResp<InAppSubsInfo>>

    /**
     * userId fills the first path segment relative to the base URL, so 42 gives 42/balance.
     */
    @GET("{userId}/balance")
    fun getBalance(@Path("userId") userId: Int): Single<SpoonBalance>

    @GET("history/payment/monthly")
    fun getMonthlyPaymentHistory(): Single<MonthlyPayment>
}
