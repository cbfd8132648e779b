/*
 * Hosts a web payment page in a WebView and turns the page's JavaScript callbacks into a budget
 * refresh and an exit from the activity. onCreate reads the purchase, method and location from the
 * intent, logs the request, sets up the WebView with cleared cookies, JavaScript and a bridge
 * object, then loads a billing URL built from AuthManager keys. The page reports through
 * PaymentBridge.setMessage: "success" parses the JSON result and runs handlePaymentResult, while
 * "close" refreshes the budget and finishes. Every budget request runs on the io scheduler, is
 * observed on ui, and is held in one CompositeDisposable that onDestroy clears.
 */
package co.elvovik.store

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import co.elvovik.ToolbarActivity as BaseActivity
import co.elvovik.R
import co.elvovik.analytics.Analytics
import co.elvovik.settings.AppSettings
import co.elvovik.databinding.ActivityPaymentWebBinding
import app.dialog.ConfirmDialog as ConfirmDialog2
import co.elvovik.domain.exceptions.ExceptionCodes
import app.api.ServerConfig2 as SpoonServerRepository
import app.events.Event as RxEvent
import app.events.EventBus as RxEventBus
import co.elvovik.login.LoginManager
import logging.LogParamsBuilder as LogBuilder
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.model.PaymentResult
import account.manager.ServerUrls as ApiEndpoints
import account.manager.AuthManager
import co.elvovik.store.model.PaymentMethod
import co.elvovik.store.model.EntryPoint as PurchaseType
import co.elvovik.store.model.SpoonPurchase as StorePurchase
import app.webview.dialog.AlertChromeClient as PaymentWebChromeClient
import co.elvovik.store.web.PaymentWebViewClient
import co.elvovik.util.AppLogger
import app.util.AppLogTracker as LogTracker
import co.elvovik.util.ResourceUtils
import rx.RxSchedulers
import app.util.unwrapResponse as spoonItem
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class PaymentWebActivity : BaseActivity() {

    companion object {
        /**
         * Number of extra getBudget retries after the first retry call; retryUpdateBudget2 stops
         * once its count reaches this.
         */
        private const val RETRY_COUNT_MAX = 2
        /**
         * Event id sent on rxEventBus once a web purchase has refreshed the budget, paired with a
         * PurchaseType payload.
         */
        private const val EVENT_FINISH_WEB_PURCHASE = 28
        /**
         * Status strings the page passes as the first argument of setMessage; any other value is
         * ignored.
         */
        private const val STATUS_SUCCESS = "success"
        private const val STATUS_CLOSE = "close"
        private const val BRIDGE_INTERFACE = "SpoonBillingBridge"
        private const val LOG_TAG = "[SPOON_PAYMENT]"
        private const val LOG_TAG_STORE = "[SPOON_STORE]"
        private const val LOG_PREFIX = "[spoon][PaymentWebActivity] "
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so the lateinit fields are set before this method reads
        // sLogTracker and before setupWebView and loadPaymentUrl use authManager.
        co.elvovik.SpoonApplication.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentWebBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setLogo(ResourceUtils.getDrawable(R.drawable.app_title_ic))
            setDisplayUseLogoEnabled(true)
        }
        initToolbar(binding.toolbar)
        title = " " + getString(R.string.store_purchase)

        // Missing extras give null for purchase and method and an empty location, so later code
        // must handle each of these values.
        purchase = intent.getSerializableExtra("payment_purchase") as StorePurchase?
        method = intent.getSerializableExtra("payment_method") as PaymentMethod?
        location = intent.getStringExtra("payment_location") ?: ""

        val logMessage = buildString {
            // Reading isPromotion here is the first access to its lazy delegate, which pulls
            // "is_promotion" from the intent and defaults to false.
            append("item=$purchase, promotion=$isPromotion")
            if (method != null) {
                append(", method=$method")
            }
        }

        sLogTracker.logEvent(
            LogEvent.PURCHASE_REQUEST_PG,
            LogBuilder()
                .add("type", "pg_request")
                .add("data", logMessage)
        )

        setupWebView()
        loadPaymentUrl()
    }

    private fun setupWebView() {
        binding.webView.run {
            // The cache and cookies are cleared before the settings are applied, so each payment
            // session starts without stored web state.
            clearCache(true)

            val cookieManager = CookieManager.getInstance()
            // Newer releases clear and flush cookies through CookieManager directly, while older
            // ones need a CookieSyncManager sync around the deprecated removal calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
            } else {
                val cookieSyncMgr = CookieSyncManager.createInstance(this@PaymentWebActivity)
                cookieSyncMgr.startSync()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncMgr.stopSync()
                cookieSyncMgr.sync()
            }

            settings.domStorageEnabled = true

            // Cookies are accepted again after the wipe, including third-party ones, so the
            // payment pages can set their own.
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(this, true)

            settings.useWideViewPort = true
            setVerticalScrollBarEnabled(false)
            setHorizontalScrollBarEnabled(false)
            settings.javaScriptEnabled = true
            webChromeClient = PaymentWebChromeClient(this@PaymentWebActivity)

            // Exposes PaymentBridge to page scripts under BRIDGE_INTERFACE; the page reports its
            // outcome by calling setMessage on that object.
            addJavascriptInterface(PaymentBridge(), BRIDGE_INTERFACE)

            webViewClient = PaymentWebViewClient(this@PaymentWebActivity)
        }
    }

    /**
     * Lazy, so the intent extra is read only when a budget callback first needs the purchase type.
     */
    private val purchaseType: PurchaseType? by lazy {
        intent.getSerializableExtra("purchase_type") as PurchaseType?
    }

    private val isPromotion: Boolean by lazy {
        intent.getBooleanExtra("is_promotion", false)
    }

    private fun loadPaymentUrl() {
        // Query values are joined as they stand; if purchase is null, string concatenation inserts
        // the text "null" as the product name.
        val url = ApiEndpoints.billingUrl +
            "payment/method?auth_key=" +
            authManager.deviceKey +
            "&refresh_token=" +
            authManager.accessKey +
            "&product_name=" +
            purchase?.storeName +
            "&is_adult=" + authManager.isAdult
        // the query carries auth tokens, so only the part before it is logged
        AppLogger.debug(LOG_TAG, LOG_PREFIX + "loadUrl() url =" + url.substringBefore('?'))
        binding.webView.loadUrl(url)
    }

    /**
     * Web Buy 후 Budget 정보를 갱신하고 종료합니다.
     */
    private fun refreshBudgetAndFinish() {
        // Used by both the close status and the back-dialog OK; finish runs whether the budget
        // request succeeds or fails.
        disposable += spoonServerRepo.api.getBudget()
            .spoonItem()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe(
                { budget ->
                    StoreManager.updateBudget(budget)
                    // The finish event goes out only for a known purchase and type opened from the
                    // "live_sticker" location; other locations just refresh the budget and close.
                    if (purchase != null) {
                        purchaseType?.let { type ->
                            val isItemStoreInLive = location == "live_sticker"
                            if (isItemStoreInLive) {
                                rxEventBus.send(RxEvent(EVENT_FINISH_WEB_PURCHASE, type))
                            }
                        }
                    }
                    finish()
                },
                { finish() }
            )
    }

    /**
     * Web Buy 결과를 처리합니다.
     */
    private fun finishPayment(resultCode: Int, paymentMessage: String) {
        // Malformed JSON is logged and the method returns without finishing, so the activity stays
        // on the web page.
        val result: PaymentResult = try {
            val gson = GsonBuilder().create()
            gson.fromJson(paymentMessage, PaymentResult::class.java)
        } catch (e: JsonSyntaxException) {
            AppLogger.error(LOG_TAG, LOG_PREFIX + "finishPayment - failed: ${ExceptionCodes.code(e)}", e)
            return
        }

        handlePaymentResult(resultCode, result, paymentMessage)
    }

    private fun fetchMonthlyPaymentHistory() {
        // 월간 결제 이력은 billing OFF 일때나 guest user 일때 굳이 업데이트하지 않는다
        val needsFetch = AppSettings.getInstance().isBillingEnabled && LoginManager.isGuest().not()
        // Skipped when billing is off or the user is a guest; the result only updates
        // StoreManager, and a failure is logged and ignored.
        if (needsFetch) {
            disposable += spoonServerRepo.billing.getMonthlyPayments()
                .subscribeOn(rxSchedulers.io)
                .subscribe(
                    { payment ->
                        AppLogger.debug(LOG_TAG_STORE, "PaymentWebActivity - getHistory :$payment")
                        StoreManager.updateMonthlyPayment(payment)
                    },
                    { err ->
                        AppLogger.error(LOG_TAG_STORE, "PaymentWebActivity - getHistory failed: ${err.message}", err)
                    }
                )
        }
    }

    /**
     * Recursive retry chain: updateBudgetAfterPayment calls it with count 0 on failure, and each
     * failure below RETRY_COUNT_MAX calls again with count plus one. Counts 0, 1 and 2 give up to
     * three retries, four getBudget requests in all, before finish.
     */
    private fun retryUpdateBudget2(
        paymentMessage: String,
        retryCount: Int,
        result: StorePurchase,
        method: PaymentMethod
    ) {
        // 잔액확인이 끝내지 못했을때 잔액확인 재시도.
        // Retry: RETRY_COUNT_MAX
        disposable += spoonServerRepo.api.getBudget()
            .spoonItem()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe(
                { budget ->
                    StoreManager.updateBudget(budget)
                    // Unlike refreshBudgetAndFinish, this path does not check purchase, since a
                    // StorePurchase has already been passed in.
                    purchaseType?.let { type ->
                        val isItemStoreInLive = location == "live_sticker"
                        if (isItemStoreInLive) {
                            rxEventBus.send(RxEvent(EVENT_FINISH_WEB_PURCHASE, type))
                        }
                    }
                    finish()
                },
                {
                    if (retryCount < RETRY_COUNT_MAX) {
                        retryUpdateBudget2(paymentMessage, retryCount + 1, result, method)
                    } else {
                        finish()
                    }
                }
            )
    }

    private fun handlePaymentResult(
        resultCode: Int,
        result: PaymentResult,
        paymentMessage: String
    ) {
        // The parsed purchase replaces the field even when it is null; a null purchase stops here
        // with no logging, budget update or finish.
        val resultItem = result.purchase
        purchase = resultItem
        if (resultItem == null) return
        val method = result.method
        this.method = method

        // on payment success
        if (resultCode == 200) {
            Analytics.logPurchase(this, result, resultItem, method)

            // update monthly payment history
            fetchMonthlyPaymentHistory()
        }

        // Virtual bank payments go to the budget update whatever the result code; every other
        // method needs 200, and any other code just closes.
        if (method == PaymentMethod.VBANK) {
            // VBANK 결제.
            updateBudgetAfterPayment(paymentMessage, resultItem, method)
        } else {
            // 기타 결제
            if (resultCode == 200) {
                // 정상결제, spoon 잔액 업데이트
                Analytics.logPopup("Payment Complete Popup")
                // The KRW price becomes the event value as a Long and the count its label; for
                // example a count of 100 at 1000 KRW logs label "100" and value 1000.
                Analytics.logEvent("Payment", "Complete Payment", resultItem.count.toString(), resultItem.priceKRW.toLong())
                Analytics.logPurchaseEvent("Payment", resultItem.priceKRW, resultItem.storeName, resultItem.count)

                // update budget.
                updateBudgetAfterPayment(paymentMessage, resultItem, method)
            } else {
                // 결제취소등.
                finish()
            }
        }
    }

    private fun updateBudgetAfterPayment(paymentMessage: String, purchase: StorePurchase, method: PaymentMethod) {
        // On success it stores the purchased budget as text and sends the finish event typed
        // STORE; on failure it hands off to retryUpdateBudget2 at count 0.
        disposable += spoonServerRepo.api.getBudget()
            .spoonItem()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribe(
                { spoonBudget ->
                    StoreManager.setBudgetFromString(spoonBudget.purchaseSpoon.toString())
                    rxEventBus.send(RxEvent(EVENT_FINISH_WEB_PURCHASE, PurchaseType.STORE))
                },
                { retryUpdateBudget2(paymentMessage, 0, purchase, method) }
            )
    }

    override fun onDestroy() {
        // Clearing disposes of pending budget and history requests, so their callbacks cannot
        // update StoreManager or call finish after destruction.
        disposable.clear()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar Up button takes the same confirmation path as the system back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> Unit
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back never closes directly: it shows a confirm dialog, and only OK refreshes the budget and
     * finishes, so dismissing it leaves the payment page open.
     */
    override fun onBackPressed() {
        val cancel = getString(R.string.common_close)
        val cancelPurchase = getString(R.string.popup_cancel_purchase)
        val dialog = ConfirmDialog2(this, cancel, cancelPurchase)
        dialog.setOnOkClick {
            dialog.dismiss()
            refreshBudgetAndFinish()
        }
        dialog.show()
    }

    @Inject
    lateinit var rxEventBus: RxEventBus

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepository

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var sLogTracker: LogTracker

    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: ActivityPaymentWebBinding

    private var purchase: StorePurchase? = null

    private var method: PaymentMethod? = null

    private var location: String = ""

    /**
     * Stays -1 until a success status sets it to 200.
     */
    private var resultCode: Int = -1

    private inner class PaymentBridge {
        @JavascriptInterface
        fun setMessage(arg1: String, arg2: String) {
            AppLogger.debug(LOG_TAG, LOG_PREFIX + "AndroidBridge.setMessage - arg1 : $arg1 arg2 : $arg2")

            if (arg1 == STATUS_SUCCESS) {
                sLogTracker.logEvent(
                    LogEvent.PURCHASE_RESPONSE_PG,
                    LogBuilder()
                        .add("type", "pg_response")
                        .add("status_code", arg1)
                        .add("data", "payment_result=$arg2")
                )

                // The code is stored before finishPayment is called, so the field and the argument
                // match.
                resultCode = 200
                finishPayment(resultCode, arg2)
            } else if (arg1 == STATUS_CLOSE) {
                // A close status refreshes the budget and finishes, the same way as confirming the
                // back dialog.
                refreshBudgetAndFinish()
            }
        }
    }
}
