/*
 * Declares the store payment endpoints: the billing security key, purchase verification, budget
 * consumption, store info, monthly payments and the balance lookup. Most responses are wrapped in
 * SpoonResp, while getMonthlyPayments and getSpoonBalance decode straight into their models. Every
 * method returns an RxJava2 Single, so a request is only sent once something subscribes.
 */
package net.api

import app.network.createDefaultClient
import co.elvovik.core.model.billing.Budget
import co.elvovik.core.model.billing.MonthlyPayment
import co.elvovik.core.model.billing.RespBillingSecurityKey
import co.elvovik.core.model.http.ReqSecurityKey
import co.elvovik.core.model.http.ReqStoreProduct
import co.elvovik.core.model.http.ReqStoreVerify
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.core.model.http.RespStoreKey
import co.elvovik.data.sources.remote.api.models.SpoonResp
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BillingApi {

    /**
     * 결제를 위한 Security Key 요청
     */
    @POST("android/payment")
    fun requestBillingKey(
        @Body storeProduct: ReqStoreProduct,
    ): Single<SpoonResp<RespBillingSecurityKey>>


    /**
     * 스토어(스푼) 정보
     */
    @GET("android/")
    fun getStoreKey(): Single<SpoonResp<RespStoreKey>>

    /**
     * 월 결제 정보
     */
    @GET("history/payment/monthly")
    fun getMonthlyPayments(): Single<MonthlyPayment>


    /**
     * 구글 결제 검증
     */
    @POST("android/verify")
    fun verifyStorePurchase(
        @Body storeVerify: ReqStoreVerify,
    ): Single<SpoonResp<RespBillingSecurityKey>>

    /**
     * 예산 소모
     */
    @POST("android/consume")
    fun consumeBudget(
        @Body securityKey: ReqSecurityKey,
    ): Single<SpoonResp<Budget>>

    /**
     * userId fills the first path segment relative to the base URL; for example, 42 requests
     * 42/balance.
     */
    @GET("{userId}/balance")
    fun getSpoonBalance(@Path("userId") userId: Int): Single<RespSpoonBalance>

    companion object {
        // Each call builds a new Retrofit instance and proxy, and url must end with '/' for
        // baseUrl to accept it.
        fun create(url: String): BillingApi {
            return Retrofit.Builder()
                .client(createDefaultClient())
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(BillingApi::class.java)
        }
    }
}
