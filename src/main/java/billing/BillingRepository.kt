/*
 * Runs in-app purchases of spoon items through the Google Play Billing client and the app's own
 * billing server. The flow can start in checkPurchasedItem, which launches the Play purchase flow.
 * It can also start in processRemainPurchases, which picks up purchases still owned on the store.
 * Store results arrive in onPurchasesUpdated, then requestSecurityKeyAndCharge fetches a security
 * key and chargeSpoon chains server verification, Play consumption and the server charge. Outcomes
 * reach the registered PurchaseListener, which must be set before any store callback arrives. All
 * Rx subscriptions share one CompositeDisposable, and endConnection releases them.
 */
package billing

import android.app.Activity
import android.app.Application
import android.util.Log

import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.util.AppInfo
import app.util.AppLogTracker
import app.util.ToastUtil
import app.util.deviceModel
import app.util.retryCompletable
import app.util.retrySingle

import analytics.AnalyticsManager
import analytics.AnalyticsProvider

import co.elvovik.R
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.billing.Budget
import co.elvovik.core.model.billing.RespBillingSecurityKey
import co.elvovik.core.model.http.ReqSecurityKey
import co.elvovik.core.model.http.ReqStoreProduct
import co.elvovik.core.model.http.ReqStoreVerify
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.login.LoginManager
import co.elvovik.server.rx.ServerRxMgr
import co.elvovik.store.StoreManager
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.PaymentMethod
import co.elvovik.store.model.PurchaseInAppItemV2
import co.elvovik.store.model.SpoonPurchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo

import retrofit2.HttpException

import app.local.CountryManager
import app.local.Region

import logging.LogParamsBuilder
import rx.RxSchedulers
import net.api.BillingApi

/**
 * Acts as the PurchasesUpdatedListener for the BillingClient it builds, so every store purchase
 * result comes back through onPurchasesUpdated on this instance.
 */
class BillingRepository(
    private val application: Application,
    private val billingApiService: BillingApi,
    private val sLogTracker: AppLogTracker,
    private val spoonStore: StoreManager = StoreManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable = CompositeDisposable()
) : PurchasesUpdatedListener {

    companion object {
        private const val TAG: String = "[SPOON_STORE]"

        /**
         * Builds the body for the server verification call; when purchase is null it sends only
         * the key, the response code and purchaseState 1, with no time, token or order id.
         */
        fun createVerifyRequest(securityKey: String, responseCode: Int, purchase: Purchase?): ReqStoreVerify {
            return purchase?.run {
                // The store state is mapped to the server's codes: PURCHASED gives 0,
                // UNSPECIFIED_STATE gives 1, and any other state, such as PENDING, gives 2.
                val verifyState = when (purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> 0
                    Purchase.PurchaseState.UNSPECIFIED_STATE -> 1
                    else -> 2
                }

                ReqStoreVerify(
                    securityKey = securityKey,
                    purchaseTime = purchaseTime.toString(),
                    purchaseToken = purchaseToken,
                    orderId = orderId,
                    response = responseCode,
                    purchaseState = verifyState
                )
            } ?: ReqStoreVerify(securityKey = securityKey, response = responseCode, purchaseState = 1)
        }
    }

    /**
     * Built lazily in isConnected and set back to null in endConnection; while it is null, calls
     * through it are skipped.
     */
    private var billingClient: BillingClient? = null
    /**
     * lateinit, so it must be set through setPurchaseListener or connectWithListener before any
     * purchase callback runs, or reading it throws.
     */
    private lateinit var purchaseListener: PurchaseListener // 구매 이벤트 처리를 위한 리스너

    /**
     * currentActivity, screenName and productType are set only in checkPurchasedItem and read
     * later by completePurchase; purchases handled without that call use whatever values are
     * already stored.
     */
    private var currentActivity: Activity? = null
    private var screenName: String = ""
    private var productType: EntryPoint = EntryPoint.STORE

    /**
     * Cache of the store product list, filled once by queryPurchasedItems and searched by
     * logSubscriptionPurchase to match a purchase to its item.
     */
    private val items = mutableListOf<PurchaseInAppItemV2>()

    /**
     * Images are given to the queried items by their position after sorting, and positions past
     * the end reuse the last image.
     */
    private val spoonImages = listOf(
        R.drawable.img_spoon_1,
        R.drawable.img_spoon_2,
        R.drawable.img_spoon_3,
        R.drawable.img_spoon_4,
        R.drawable.img_spoon_5,
        R.drawable.img_spoon_6
    )

    /** 사용자가 결제 시 발생하는 이벤트 처리를 위한 리스너 */
    interface PurchaseListener {
        // The listener always gets onPurchaseStarted first, then one of completed, pending or
        // failed, depending on the path the purchase takes.
        fun onPurchaseStarted()
        fun onPurchaseCompleted(spoonCount: Int)
        fun onPurchasePending()
        fun onPurchaseFailed(error: Throwable)
    }

    /**
     * Returns 0 when the purchase has no sku or SpoonPurchase.find does not know it.
     */
    private fun getSpoonCount(purchase: Purchase): Int {
        return purchase.skus.firstOrNull()?.let {
            SpoonPurchase.find(it)?.count ?: 0
        } ?: 0
    }

    /**
     * The signature is checked against the key from spoonStore; both requestSecurityKeyAndCharge
     * and getConsumeParams rely on it.
     */
    private fun Purchase.isSignatureValid(): Boolean {
        return SignatureVerifier.verify(spoonStore.getStoreKeyValue(), originalJson, signature)
    }

    /**
     * One-line text of the purchase, used only in log events.
     */
    private fun Purchase.describePurchase(): String {
        return "item=orderId=$orderId, productId=${skus.firstOrNull()}, purchaseTime=$purchaseTime, developerPayload=$developerPayload"
    }

    /**
     * Discards the consume result of a remaining purchase, because that path does no server
     * charge.
     */
    private inline fun ignoreConsumeResult(@Suppress("UNUSED_PARAMETER") responseCode: Int?) = Unit

    /**
     * Only logs and, on HTTP 401, logs the user out; chargeSpoonInSpoonServer still turns the
     * error into a SpoonException afterwards.
     */
    private fun onConsumeError(error: Throwable) {
        if (error is HttpException) {
            // A missing HTTP response gives code 0, which is passed on to
            // ServerRxMgr.getErrorMessage.
            val code = error.response()?.code() ?: 0
            if (code == 401) LoginManager.logoutIfNotSkip()
            Log.e(
                TAG,
                "[BillingRepository] [onConsumeError] Error occurred : code: $code, message: ${ServerRxMgr.getErrorMessage(code)}, url :${error.response()?.raw()?.request?.url}"
            )
        } else {
            Log.e(TAG, "[BillingRepository] [onConsumeError] Error occurred : ${error.message}", error)
        }
    }

    private inline fun logChargeError(error: Throwable) {
        Log.e(TAG, "[BillingRepository] [chargeSpoon] Error occurred : ${error.message}", error)
    }

    private inline fun logRemainingPurchaseError(error: Throwable) {
        Log.e(TAG, "[BillingRepository] [handleRemainingPurchasedItem] Error occurred : ${error.message}", error)
    }

    /**
     * Runs on the main scheduler after the server charge succeeds; it sends analytics for a known
     * sku, posts an event carrying productType and reports the spoon count to the listener.
     */
    private fun completePurchase(purchase: Purchase) {
        // An unknown sku skips only the analytics events; the bus event and onPurchaseCompleted
        // still fire, with a count of 0.
        SpoonPurchase.find(purchase.skus.firstOrNull())?.let { item ->
            AnalyticsManager.trackScreen("Payment Complete Popup")
            AnalyticsManager.trackGaEvent(
                category = "Payment",
                action = "Complete Payment",
                label = item.count.toString(),
                value = item.priceKRW.toLong()
            )
            AnalyticsManager.trackEvent(
                "Payment",
                mapOf(
                    "Payment Id" to item.storeName,
                    "spoon_amount" to getSpoonCount(purchase).toString(),
                    "type" to "normal"
                ),
                AnalyticsProvider.AMPLITUDE
            )
            AnalyticsManager.trackEvent(
                "payment",
                mapOf(
                    "payment_amount" to item.revenueDollarFromKRW(),
                    "spoon_item_id" to item.count
                ),
                AnalyticsProvider.BRAZE
            )
        }
        logSubscriptionPurchase(purchase)
        EventBus.instance.post(Event(18, productType))
        purchaseListener.onPurchaseCompleted(getSpoonCount(purchase))
    }

    /**
     * Logs only if an activity was stored by checkPurchasedItem and the purchased sku is in the
     * cached items list.
     */
    private fun logSubscriptionPurchase(purchase: Purchase) {
        currentActivity?.let { act ->
            items.firstOrNull { it.getSku() == purchase.skus.firstOrNull() }?.let { item ->
                AnalyticsManager.trackInAppPurchase(
                    activity = act,
                    purchase = purchase,
                    item = item,
                    screenName = screenName
                )
            }
        }
    }

    /** 정확한지 확인하기 위해서 스푼 서버로 구매 결과 요청 */
    private fun verifyItemInSpoonServer(responseCode: Int, securityKey: String, purchase: Purchase): Completable =
        billingApiService.verifyStorePurchase(
            createVerifyRequest(securityKey = securityKey, responseCode = responseCode, purchase = purchase)
        ).onErrorReturn { throwable ->
            val code = (throwable as? HttpException)?.code() ?: -1008
            // onErrorReturn is used as a mapper here: throwing inside it replaces the error with a
            // SpoonException that holds the HTTP code, or -1008 when the error is not HTTP.
            throw SpoonException(code = code, message = throwable.toLogMessage())
        }.flatMapCompletable { result ->
            if (result.statusCode == 0) {
                // A server statusCode of 0 is turned into an error, so the chained consume and
                // charge do not run; any other status lets the chain continue.
                Completable.error(
                    SpoonException(code = result.statusCode, message = "verifying store item is failed")
                )
            } else {
                Completable.complete()
            }
        }.retryCompletable().onErrorResumeNext { throwable ->
            val code = if (throwable is SpoonException) {
                // After retryCompletable, a SpoonException passes through unchanged, and any other
                // error is wrapped with its HTTP code, or -1008.
                throwable.errorCode
            } else {
                (throwable as? HttpException)?.code() ?: -1008
            }
            // The stream always ends with a SpoonException, so getErrorCode downstream can read
            // its code.
            Completable.error(
                if (throwable is SpoonException) {
                    throwable
                } else {
                    SpoonException(code = code, message = "verifying store item is failed")
                }
            )
        }

    /**
     * consumeResponseCode is the status code from the security key response, and it is sent as the
     * response field of the verify request.
     */
    private fun chargeSpoon(consumeResponseCode: Int, securityKey: String, purchase: Purchase) {
        // An empty key stops the charge before any network call; the failure is logged with the
        // purchase details and reported to the listener.
        if (securityKey.isEmpty()) {
            sLogTracker.logEvent(
                LogEvent.PURCHASE_ETC,
                LogParamsBuilder().putString("type", "security_key").putString("inapp_version", "v4")
                    .putString("security_key", securityKey).putString("data", purchase.describePurchase())
            )

            purchaseListener.onPurchaseFailed(SpoonException(message = "securityKey is empty"))
            return
        }
        // Returns early when the signature check fails, since consuming needs ConsumeParams built
        // from a valid purchase.
        val consumeParams = getConsumeParams(purchase) ?: run {
            purchaseListener.onPurchaseFailed(SpoonException(message = "invalid consumeParams"))
            return
        }
        // 구글 인앱결제 결과 서버로 요청
        val verifyItemInSpoonServer = verifyItemInSpoonServer(consumeResponseCode, securityKey, purchase)

        // 구글 인앱 결제 종료처리
        val consumeItemInPlayStore = consumeItemInPlayStore(purchase, consumeParams)

        // Order is verify, then consume in the Play Store, then charge on the server; if
        // verification fails, consume and charge never run and the purchase stays unconsumed on
        // the store.
        val session = verifyItemInSpoonServer
            .andThen(consumeItemInPlayStore)
            .flatMap { chargeSpoonInSpoonServer(securityKey, purchase) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { events ->
                    completePurchase(purchase)
                },
                { error -> logChargeError(error) }
            )
        // Kept in the shared disposable so endConnection cancels an unfinished charge.
        session.addTo(disposable)
    }

    /**
     * Entry point for a purchase the store reports as bought; a bad signature fails at once with
     * code -1000 and makes no server call.
     */
    private fun requestSecurityKeyAndCharge(purchase: Purchase) {
        if (!purchase.isSignatureValid()) {
            purchaseListener.onPurchaseFailed(SpoonException(code = -1000, message = "signature not match"))
            return
        }
        // 스푼 서버로 부터 SecurityKey 가져오기
        val session = getSecurityKeyFromSpoonServer(purchase)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { securityKey -> chargeSpoon(securityKey.first, securityKey.second, purchase) },
                { error -> purchaseListener.onPurchaseFailed(error) }
            )
        // Errors from the key request go to the listener; errors later in chargeSpoon are only
        // logged by logChargeError.
        session.addTo(disposable)
    }

    /**
     * Emits the first result as a Budget and updates the balance in spoonStore, so the new spoon
     * balance exists before completePurchase runs.
     */
    private fun chargeSpoonInSpoonServer(securityKey: String, purchase: Purchase): Single<Budget> {
        return billingApiService.consumeBudget(ReqSecurityKey(securityKey))
            .onErrorReturn {
                // onConsumeError logs and may log out on 401, then the throw makes the error a
                // SpoonException with code -1010.
                onConsumeError(it)
                throw SpoonException(
                    code = -1010, message = it.toLogMessage()
                )
            }
            .map { response ->
                response.results.firstOrNull() as? Budget ?: throw SpoonException(
                    code = -1010, message = "budget is empty"
                )
            }
            .doOnSubscribe {
                // Logged on each subscription, so every retry from retrySingle logs a new request
                // event.
                sLogTracker.logEvent(
                    LogEvent.PURCHASE_REQUEST_SERVER,
                    LogParamsBuilder().putString("type", "server_request")
                        .putString("inapp_version", "v4")
                        .putString("security_key", securityKey)
                        .putString("data", purchase.describePurchase())
                )
            }
            .retrySingle()
            .doOnSuccess { budget ->
                spoonStore.updateBalanceFromBudget(budget)
                // Status 200 is written as a fixed value on success and is not read from the HTTP
                // response.
                sLogTracker.logEvent(
                    LogEvent.PURCHASE_RESPONSE_SERVER,
                    LogParamsBuilder().putString("type", "server_response")
                        .putString("inapp_version", "v4")
                        .putInt("status_code", 200)
                        .putString("security_key", securityKey)
                        .putString("data", "budget=${budget}")
                )
            }.doOnError { error ->
                sLogTracker.logEvent(
                    LogEvent.PURCHASE_RESPONSE_SERVER,
                    LogParamsBuilder().putString("type", "server_response")
                        .putString("inapp_version", "v4")
                        .putInt("status_code", getErrorCode(error))
                        .putString("data", error.toLogMessage())
                )
            }
    }

    /**
     * Wraps the callback-based consumeAsync in a Single that emits the OK response code or fails
     * with a SpoonException holding the store's code.
     */
    private fun consumeItemInPlayStore(purchase: Purchase, consumeParams: ConsumeParams): Single<Int> {
        return Single.create<Int> { emitter ->
            val token = purchase.purchaseToken
            // An empty token fails with -1007 before the store is called.
            if (token.isEmpty()) {
                emitter.onError(
                    SpoonException(
                        code = -1007,
                        message = "PurchaseInfo is missing token for sku: ${purchase.skus.firstOrNull()}, $purchase"
                    )
                )
                return@create
            }
            // The consume callback can run off the subscribing thread; the emitter is the only
            // thing it uses.
            billingClient?.consumeAsync(consumeParams) { result, _ ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(result.responseCode)
                } else {
                    emitter.onError(
                        SpoonException(
                            code = result.responseCode,
                            message = "${result.debugMessage}, purchaseState: ${purchase.purchaseState}"
                        )
                    )
                }
            }
        }.doOnSubscribe {
            sLogTracker.logEvent(
                LogEvent.PURCHASE_REQUEST_STORE_CONSUME,
                LogParamsBuilder().putString("type", "store_consume_request")
                    .putString("inapp_version", "v4")
                    .putString("data", purchase.describePurchase())
            )
        }.doOnSuccess { resultCode ->
            sLogTracker.logEvent(
                LogEvent.PURCHASE_RESPONSE_STORE_CONSUME,
                LogParamsBuilder().putString("type", "store_consume_response")
                    .putString("inapp_version", "v4")
                    .putInt("status_code", resultCode)
            )
        }.doOnError { error ->
            sLogTracker.logEvent(
                LogEvent.PURCHASE_RESPONSE_STORE_CONSUME,
                LogParamsBuilder().putString("type", "store_consume_response")
                    .putString("inapp_version", "v4")
                    .putInt("status_code", getErrorCode(error))
                    .putString("data", error.toLogMessage())
            )
        }
    }

    /**
     * Any error that is not a SpoonException is logged as -1008.
     */
    private fun getErrorCode(error: Throwable): Int {
        return (error as? SpoonException)?.errorCode ?: -1008
    }

    // 구글 스토어로 상품 주문하기 위해서 BillingFlowParams 객체를 생성합니다
    private fun buildBillingFlowParams(item: PurchaseInAppItemV2): BillingFlowParams {
        // Uses the SkuDetails held by the item, so the item must come from queryPurchasedItems.
        return BillingFlowParams.newBuilder()
            .setSkuDetails(item.getSkuDetails())
            .build()
    }

    /**
     * Returns null for a purchase whose signature fails, and callers treat null as a failed
     * purchase.
     */
    private fun getConsumeParams(purchase: Purchase): ConsumeParams? {
        return if (purchase.isSignatureValid()) {
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        } else {
            null
        }
    }

    // 현재 앱에서 지원가능한 아이템 쿼리 파라미터
    private fun buildQueryParams(): SkuDetailsParams {
        // Asks the store for every SpoonPurchase value by its storeName, as one-time INAPP
        // products.
        return SkuDetailsParams.newBuilder()
            .setSkusList(SpoonPurchase.values().map { it.storeName })
            .setType(BillingClient.SkuType.INAPP)
            .build()
    }

    /**
     * Drops store products that SpoonPurchase does not know, removes those the region does not
     * support, then sorts by spoon count, smallest first.
     */
    private fun getSupportedItems(skuList: List<SkuDetails>, country: Region): List<PurchaseInAppItemV2> {
        return skuList
            .mapNotNull { SpoonPurchase.find(it.sku)?.let { spoonPurchase -> PurchaseInAppItemV2(spoonPurchase, it) } }
            .filter { country.isSupportPurchase(it.getPurchase()) }
            .sortedWith(CountComparator())
    }

    /**
     * Emits a pair of the response status code and a non-blank security key; a missing or blank
     * key fails with a SpoonException carrying the status code.
     */
    private fun getSecurityKeyFromSpoonServer(purchase: Purchase): Single<Pair<Int, String>> {
        // This request log is written when the method is called, before anything subscribes.
        sLogTracker.logEvent(
            LogEvent.PURCHASE_REQUEST_SECURITY_KEY,
            LogParamsBuilder().putString("type", "security_key_request")
                .putString("inapp_version", "v4")
                .putString("product", purchase.skus.firstOrNull())
        )

        return billingApiService.requestBillingKey(
            ReqStoreProduct(
                product = purchase.skus.firstOrNull(),
                model_name = deviceModel,
                build_no = AppInfo.versionCode,
                order_id = purchase.orderId
            )
        ).map { resp ->
            (resp.results.firstOrNull() as? RespBillingSecurityKey)?.securityKey?.takeIf { key -> key.isNotBlank() }?.let { securityKey ->
                resp.statusCode to securityKey
            } ?: throw SpoonException(resp.statusCode, "there is no storekey")
        }.doOnSuccess { securityKey ->
            sLogTracker.logEvent(
                LogEvent.PURCHASE_RESPONSE_SECURITY_KEY,
                LogParamsBuilder().putString("type", "security_key_response")
                    .putString("inapp_version", "v4")
                    .putInt("status_code", securityKey.first)
                    .putString("data", "security_key=${securityKey.second}")
            )
        }.doOnError { error ->
            Log.e(
                TAG,
                "[BillingRepository] [getSecurityKeyFromSpoonServer] [getStoreSecurityKey] Error occurred : ${error.toLogMessage()}",
                error
            )

            // On failure the log records the error code through getErrorCode and the text FAILED
            // in place of a key.
            sLogTracker.logEvent(
                LogEvent.PURCHASE_RESPONSE_SECURITY_KEY,
                LogParamsBuilder().putString("type", "security_key_response")
                    .putString("inapp_version", "v4")
                    .putInt("status_code", getErrorCode(error))
                    .putString("data", "debug_message=${error.toLogMessage()}, security_key=FAILED")
            )
        }
    }

    /**
     * 현재 앱에서 제공하는 상품에 대한 상세 정보를 읽어옵니다 (ex. 가격, 제목, 설명, 화폐단위 ...)
     */
    fun queryPurchasedItems(): Single<List<PurchaseInAppItemV2>> {
        // Once items is filled, later calls return the cache without asking the store again.
        return Single.create { emitter ->
            if (items.isEmpty()) {
                // A non-OK response or a null list fails with a SpoonException holding the store
                // response code.
                billingClient?.querySkuDetailsAsync(buildQueryParams()) { result, skuList ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && skuList != null) {
                        // Images follow sorted order; with 8 items, indices 0 to 5 get their own
                        // image and 6 and 7 both get spoonImages.last().
                        val purchaseItems = getSupportedItems(skuList, CountryManager.instance.country).mapIndexed { index, item ->
                            return@mapIndexed item.copy(
                                imgRes = if (index in 0..spoonImages.lastIndex) spoonImages[index] else spoonImages.last()
                            )
                        }
                        // The cache is filled only on success, so a failed query is tried again on
                        // the next call.
                        items.addAll(purchaseItems)
                        emitter.onSuccess(purchaseItems)
                    } else {
                        val errorCode = result.responseCode
                        emitter.onError(SpoonException(code = errorCode, message = "[BillingRepository] [getPurchasedItem] Error occurred : $errorCode"))
                    }
                }
            } else {
                // Emits the cached list itself, not a copy.
                emitter.onSuccess(items)
            }
        }
    }

    /**
     * The callback runs only for an OK response; other results are dropped without a log.
     */
    private fun queryPurchases(type: String, responseOk: (result: BillingResult, purchases: List<Purchase>) -> Unit) {
        billingClient?.queryPurchasesAsync(type) { result, purchaseList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                responseOk(result, purchaseList)
            }
        }
    }

    /**
     * Orders items by spoon count, smallest first.
     */
    private class CountComparator : Comparator<PurchaseInAppItemV2> {
        override fun compare(o1: PurchaseInAppItemV2, o2: PurchaseInAppItemV2): Int = (o1.getPurchase().count compareTo o2.getPurchase().count)
    }

    /**
     * 이미 결제가 진행되었으나 처리가 미뤄진 트랜잭션을 서버로 전송하기위해 트리거하는 메소드
     */
    fun processRemainPurchases() {
        // Checks only INAPP purchases, and a list with no purchases does nothing.
        queryPurchases(BillingClient.SkuType.INAPP) { result, purchases ->
            if (purchases.isNotEmpty()) {
                handleRemainingPurchasedItem(result, purchases)
            }
        }
    }

    /**
     * Handles only the first purchase in the list; the others wait for a later query.
     */
    private fun handleRemainingPurchasedItem(result: BillingResult, purchases: List<Purchase>) {
        // The listener is told a purchase started before its state is checked.
        ToastUtil.runOnMainThread { purchaseListener.onPurchaseStarted() }

        purchases.firstOrNull()?.let { purchase ->
            when (purchase.purchaseState) {
                // A bought purchase with an order id goes through the full key, verify, consume
                // and charge path.
                Purchase.PurchaseState.PURCHASED -> {
                    // With an empty order id the purchase is consumed in the store but not charged
                    // on the server, and the consume result is ignored.
                    if (purchase.orderId.isEmpty()) {
                        val consumeParams = getConsumeParams(purchase) ?: run {
                            purchaseListener.onPurchaseFailed(SpoonException(message = "Invalid consumeParams"))
                            return
                        }
                        consumeItemInPlayStore(purchase, consumeParams)
                            .subscribe(
                                { responseCode -> ignoreConsumeResult(responseCode) },
                                { error -> logRemainingPurchaseError(error) }
                            )
                            .addTo(disposable)
                        return
                    }
                    // The same path that onPurchasesUpdated uses for new purchases.
                    requestSecurityKeyAndCharge(purchase)
                }

                else -> {
                    // Purchases that are not PURCHASED, such as pending ones, are only logged
                    // here, and the listener gets no further call.
                    sLogTracker.logEvent(
                        LogEvent.PURCHASE_CONSUME_REMAIN,
                        LogParamsBuilder().putString("type", "pending_state")
                            .putString("inapp_version", "v4")
                            .putInt("status_code", purchase.purchaseState)
                            .putString(
                                "data",
                                "orderId=${purchase.orderId},developerPayload=${purchase.developerPayload},purchaseState=${purchase.purchaseState}"
                            )
                    )
                }
            }
        }
    }

    /**
     * Completes at once if the client is ready; otherwise it starts a connection and ends with the
     * setup result.
     */
    fun isConnected(): Completable = Completable.create { emitter ->
        // BillingClient 인스턴스 생성하고 갱신된 내용들 리스너에 세팅합니다.
        if (null == billingClient) {
            // enablePendingPurchases lets the store report PENDING purchases, which
            // onPurchasesUpdated handles separately.
            billingClient = BillingClient.newBuilder(application.applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }

        // The client is reused across calls until endConnection sets it to null.
        if (billingClient?.isReady == true) {
            emitter.onComplete()
        } else {
            // Setup failure becomes a SpoonException with the billing response code and debug
            // message.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(
                            SpoonException(
                                code = billingResult.responseCode,
                                message = billingResult.debugMessage
                            )
                        )
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Google 결제서비스 연결 끊김
                }
            })
        }
    }

    fun setPurchaseListener(listener: PurchaseListener) {
        purchaseListener = listener
    }

    /**
     * Sets the listener before connecting, so the lateinit field is ready before any store
     * callback can arrive.
     */
    fun connectWithListener(listener: PurchaseListener): Completable {
        setPurchaseListener(listener)
        return isConnected()
    }

    /**
     * clear() cancels the current subscriptions but keeps the container usable, so a later
     * connection can add new ones.
     */
    fun endConnection() {
        disposable.clear()
        billingClient?.endConnection()
        // Setting null makes the next isConnected build a new client.
        billingClient = null
    }

    /**
     * Starts a purchase for one item, unless the store already holds purchases of that type.
     */
    fun checkPurchasedItem(activity: Activity, item: PurchaseInAppItemV2, screenName: String, type: EntryPoint) {
        // Owned purchases are processed first, and no new purchase flow starts for this call.
        queryPurchases(item.getPurchase().type) { result, purchases ->
            if (purchases.isNotEmpty()) {
                handleRemainingPurchasedItem(result, purchases)
                return@queryPurchases
            }

            // Stored before the flow launches, so completePurchase can read them when the result
            // comes back.
            currentActivity = activity
            this.screenName = screenName
            productType = type

            // Connects again before launching, because the client may have been ended or may not
            // be ready.
            val session = isConnected()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(Action {
                    sLogTracker.logEvent(
                        LogEvent.PURCHASE_REQUEST_STORE,
                        LogParamsBuilder().putString("type", "store_request")
                            .putString("inapp_version", "v4")
                            .putString("data", "key=, ${item.getPurchase().storeName}")
                    )
                    // The purchase result does not come back here; it arrives later in
                    // onPurchasesUpdated.
                    billingClient?.launchBillingFlow(activity, buildBillingFlowParams(item))
                }, { error ->
                    sLogTracker.logEvent(
                        LogEvent.PURCHASE_RESPONSE_STORE,
                        LogParamsBuilder().putString("type", "security_key_response").putString("inapp_version", "v4")
                            .putInt("status_code", -1006).putString("data", error.message)
                    )
                    // Connection errors are logged under code -1006 and passed to the listener.
                    purchaseListener.onPurchaseFailed(error)
                })
            session.addTo(disposable)
        }
    }

    /**
     * 결제 트랜잭션이 발생하면 터지는 콜백
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Every store result is logged, even when there are no purchases.
        sLogTracker.logEvent(
            LogEvent.PURCHASE_RESPONSE_STORE, LogParamsBuilder().putString("type", "store_response")
                .putString("inapp_version", "v4").putInt("status_code", billingResult.responseCode)
                .putString("data", "debugMessage=${billingResult.debugMessage},key=${purchases?.firstOrNull()?.developerPayload},purchaseState=${purchases?.firstOrNull()?.purchaseState}")
        )

        // Only the first purchase is handled, and the listener hears onPurchaseStarted before its
        // state is checked.
        purchases?.firstOrNull()?.let { purchase ->
            // 구매 요청이 들어온상태임을 인지시킵니다
            purchaseListener.onPurchaseStarted()

            // Pending purchases stop here; they can be charged later through
            // processRemainPurchases once they become PURCHASED.
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                // 결제 대기중
                purchaseListener.onPurchasePending()
                return
            }

            // 결제 상태 분류
            when (billingResult.responseCode) {
                // A successful purchase is tracked for analytics, then charged.
                BillingClient.BillingResponseCode.OK -> {
                    SpoonPurchase.find(purchase.skus.firstOrNull())?.let { item ->
                        AnalyticsManager.trackSubscriptionPurchase(item.storeName, item.revenueDollarFromKRW(), PaymentMethod.GOOGLE_PLAY)
                    }
                    requestSecurityKeyAndCharge(purchase)
                }

                // An item already owned is charged the same way as a new one, with no analytics
                // event.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    requestSecurityKeyAndCharge(purchase)
                }

                else -> purchaseListener.onPurchaseFailed(
                    SpoonException(
                        code = billingResult.responseCode,
                        message = "in-app purchase failed"
                    )
                )
            }
        } ?: run {
            // With no purchases, only the ERROR response code reaches the listener, so other
            // codes, such as a user cancel, are only logged.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {
                purchaseListener.onPurchaseFailed(
                    SpoonException(
                        code = billingResult.responseCode,
                        message = "in-app purchase failed"
                    )
                )
            }
        }
    }
}
