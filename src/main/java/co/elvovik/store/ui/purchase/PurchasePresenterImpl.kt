/*
 * Drives the store purchase flow: it connects billing, gates each purchase through user checks and
 * hands the chosen item to the billing repository. The constructor connects billing with this
 * presenter as the listener, loads purchased items into the view, and may fetch monthly payment
 * history. purchase() records selectedItem and routes by root status and region. The Korea path
 * runs through self verification, adult status, the over-charge check, the service agreement and
 * parent confirmation. Each path ends in startPurchaseFlow → startBillingConnection →
 * checkPurchasedItem. onSelfVerifyDone, onParentConfirm and checkAgreement all read the shared
 * selectedItem, so purchase must be called first. Every Rx subscription goes into one
 * CompositeDisposable that unsubscribe disposes.
 */
package co.elvovik.store.ui.purchase

import android.app.Activity
import android.util.Log
import android.widget.Toast
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.account.Grants
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.billing.MonthlyPayment
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.login.LoginManager
import co.elvovik.store.StoreManager
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.PurchaseInAppItem
import co.elvovik.store.model.PurchaseInAppItemV2
import co.elvovik.store.model.PurchaseItem
import app.util.AppLogTracker
import app.util.unwrapResponse
import app.local.CountryManager
import app.local.Region
import app.events.Event
import app.events.EventBus
import app.error.mapping.code
import app.error.mapping.toLogMessage
import account.manager.AuthManager
import billing.BillingRepository
import net.api.BillingApi
import api.SpoonApi
import logging.LogParamsBuilder
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import com.scottyab.rootbeer.RootBeer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Purchase Presenter Impl
 *
 */
class PurchasePresenterImpl(
    private val view: PurchaseView,
    private val screenName: String,
    private val rootBeer: RootBeer,
    private val billingRepository: BillingRepository?,
    private val spoonApiService: SpoonApi,
    private val billingApiService: BillingApi,
    private val sLogTracker: AppLogTracker,
    private val local: CountryManager,
    private val authManager: AuthManager,
    private val purchaseType: EntryPoint,
    private val spoonStore: StoreManager = StoreManager,
    private val loginMgr: LoginManager = LoginManager,
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val disposable: CompositeDisposable = CompositeDisposable(),
    private var selectedItem: PurchaseItem? = null,
) : PurchasePresenter, BillingRepository.PurchaseListener {

    companion object {
        /**
         * Tag shared by every Log call in this presenter.
         */
        private const val TAG = "[SPOON_STORE]"
    }

    /**
     * Connection and the purchased-item query run on ioScheduler, and results arrive on
     * uiScheduler so the view can be touched. A null repository only produces a toast and an error
     * log. Payment history is requested in both cases.
     */
    init {
        if (billingRepository != null) {
            billingRepository.connectWithListener(this)
                .andThen(billingRepository.queryPurchasedItems())
                .subscribeOn(ioScheduler).observeOn(uiScheduler)
                .subscribe(
                    { this.onBillingItemsLoaded(it) },
                    { this.onBillingInitFailed(it) }
                )
                .addTo(disposable)
        } else {
            val msg = SpoonApplication.appContext.getString(
                R.string.result_failed_with_reason,
                "Billing Initialization"
            )
            view.showToast(msg)
            sLogTracker.logEvent(
                logEvent = LogEvent.PURCHASE_CONNECT,
                params = LogParamsBuilder()
                    .put("type", "Error")
                    .put("data", "BillingRepository is null")
            )
        }

        requestPaymentHistory()
    }

    /**
     * Checks the repository's connection before continuing through onBillingConnected to
     * checkPurchasedItem. The screenName parameter shadows the constructor property, although the
     * callers here pass that property.
     */
    private fun startBillingConnection(activity: Activity, item: PurchaseItem, screenName: String) {
        if (billingRepository != null) {
            billingRepository.isConnected()
                .subscribeOn(ioScheduler).observeOn(uiScheduler)
                .subscribe(
                    { onBillingConnected(activity, item, screenName) },
                    { onBillingConnectFailed(it) }
                )
                .addTo(disposable)
        } else {
            val msg = SpoonApplication.appContext.getString(
                R.string.result_failed_with_reason,
                "Billing Initialization"
            )
            view.showToast(msg)
            sLogTracker.logEvent(
                logEvent = LogEvent.PURCHASE_CONNECT,
                params = LogParamsBuilder()
                    .put("type", "Error")
                    .put("data", "BillingRepository is null")
            )
        }
    }

    private fun onBillingConnected(activity: Activity, item: PurchaseItem, screenName: String) {
        sLogTracker.logEvent(
            LogEvent.PURCHASE_CONNECT,
            LogParamsBuilder().put("type", "connect")
                .put("inapp_version", "v4")
        )
        checkPurchasedItem(activity, item, screenName)
    }

    private fun onBillingConnectFailed(e: Throwable) {
        Log.e(TAG, "[PurchasePresenter] [purchaseGooglePlay] Error occurred : ${e.message}", e)
        // e.code() supplies both the number shown in the toast and the status_code that is logged,
        // so the user sees the same code the log records.
        val msg = SpoonApplication.appContext.getString(
            R.string.result_failed_with_reason,
            e.code().toString()
        )
        view.showToast(msg)

        sLogTracker.logEvent(
            LogEvent.PURCHASE_CONNECT,
            LogParamsBuilder()
                .put("type", "Error")
                .putInt("status_code", e.code())
                .put("status_description", e.message)
                .put("data", "BillingRepository connection is fail")
        )
    }

    private fun startPurchaseFlow(activity: Activity, item: PurchaseItem) {
        // An item that is not a PurchaseInAppItem ends the flow here without a toast or a log
        // entry.
        if (item is PurchaseInAppItem) {
            startBillingConnection(activity, item, screenName)
        }
    }

    override fun subscribeRxEvents() {
        // Events are observed on uiScheduler because onRxEvent updates the view. The subscription
        // ends with unsubscribe.
        EventBus.toObservable()
            .observeOn(uiScheduler)
            .subscribe { e -> this.onRxEvent(e) }
            .addTo(disposable)
    }

    private fun onRxEvent(event: Event) {
        when (event.eventType) {
            // Only event type 19 is handled, by refreshing the shown balance. All other types are
            // ignored.
            19 -> {
                showBalance()
            }
        }
    }

    private fun onBalanceLoaded(response: RespSpoonBalance) {
        // Only stores the response and does not update the view. The displayed value changes when
        // showBalance runs.
        StoreManager.setSpoonBalance(response)
        Log.d(TAG, ":::[spoon][PurchasePresenter] getBalance : $response")
    }

    private fun onBalanceLoadFailed(e: Throwable) {
        Log.e(TAG, ":::[spoon][PurchasePresenter] getBalance - failed: ${e.toLogMessage()}", e)
    }

    private fun requestPaymentHistory() {
        // Fetched only when Korea rules apply and the user is not adult-authorized. No observeOn
        // is set, so both callbacks run on an ioScheduler thread. They only update StoreManager
        // and log.
        if (CountryManager.instance.hasKoreaRules && !LoginManager.isAdultAuthorized) {
            billingApiService.getMonthlyPayments()
                .subscribeOn(ioScheduler)
                .subscribe(
                    { this.onPaymentHistoryLoaded(it) },
                    { this.onPaymentHistoryFailed(it) }
                )
                .addTo(disposable)
        }
    }

    private fun onPaymentHistoryLoaded(response: MonthlyPayment) {
        StoreManager.updateMonthlyPayment(response)
        Log.d(TAG, "PurchasePresenter - getHistory :$response")
    }

    private fun onPaymentHistoryFailed(e: Throwable) {
        Log.e(TAG, "PurchasePresenter - getHistory failed: ${e.message}", e)
    }

    private fun onBillingItemsLoaded(data: List<PurchaseItem>) {
        Log.d(TAG, "[Billing] init - done: ${data.size}")
        // An empty result leaves the view's current items in place instead of clearing them.
        if (data.isNotEmpty()) {
            view.showPurchaseItems(data)
        }
    }

    private fun onBillingInitFailed(e: Throwable) {
        Log.e(TAG, "[Billing] init - failed: ${e.message}", e)
        val msg = SpoonApplication.appContext.getString(
            R.string.result_failed_with_reason,
            e.code().toString()
        )
        view.showToast(msg)
        sLogTracker.logEvent(
            LogEvent.PURCHASE_CONNECT,
            LogParamsBuilder()
                .put("type", "Error")
                .putInt("status_code", e.code())
                .put("status_description", e.message)
                .put("data", "BillingRepository connection is fail")
        )
    }

    private fun checkAgreement(activity: Activity) {
        // Does nothing when selectedItem is null. The agreement response decides in
        // onAgreementLoaded whether the purchase goes on. A failure is only logged at debug level
        // and nothing is shown to the user.
        selectedItem?.let { item ->
            spoonApiService
                .getServiceAgreement()
                .unwrapResponse()
                .subscribeOn(ioScheduler).observeOn(uiScheduler)
                .subscribe(
                    { onAgreementLoaded(activity, item, it) },
                    { onAgreementFailed(it) }
                )
                .addTo(disposable)
        }
    }

    private fun onAgreementFailed(e: Throwable) {
        Log.d(TAG, "[spoon] agreement - failed: [${e.code()}] ${e.toLogMessage()}")
    }

    private fun onAgreementLoaded(activity: Activity, purchaseItem: PurchaseItem, response: ServiceAgreement) {
        // Both flags must be exactly true, and null counts as not agreed. Example:
        // legalReInfoPaymentCol = true with payAgreeForMinors = null leads to
        // showNeedParentConfirm, and the flow then continues through onParentConfirm.
        if (response.legalReInfoPaymentCol == true && response.payAgreeForMinors == true) {
            startPurchaseFlow(activity, purchaseItem)
        } else {
            sLogTracker.logEvent(
                logEvent = LogEvent.PURCHASE_ETC,
                params = LogParamsBuilder()
                    .put("type", "teenager")
                    .put("status_description", "need parent confirm")
                    .put("data", "legalReInfoPaymentCol: ${response.legalReInfoPaymentCol}, payAgreeForMinors: ${response.payAgreeForMinors}")
            )
            view.showNeedParentConfirm()
        }
    }

    private fun verifyAndPurchase(activity: Activity, item: PurchaseItem) {
        // Checks run in this order. Without payment auth, the self-verify prompt is shown and the
        // flow resumes in onSelfVerifyDone. An adult-authorized user goes straight to billing.
        // Everyone else gets the over-charge check and then the service agreement.
        if (!loginMgr.user.isPaymentAuth) {
            sLogTracker.logEvent(
                logEvent = LogEvent.PURCHASE_ETC,
                params = LogParamsBuilder()
                    .put("type", "self verify")
                    .put("status_description", "need self verify")
                    .put("data", "grant.payment: ${loginMgr.user.isPaymentAuth}")
            )
            view.showSelfVerify()
        } else if (loginMgr.isAdultAuthorized) {
            startPurchaseFlow(activity, item)
        } else {
            // check over charge before check service agreement
            if (StoreManager.canPurchaseFreeSpoon(item.getPurchase().revenueKRW)) {
                sLogTracker.logEvent(
                    logEvent = LogEvent.PURCHASE_ETC,
                    params = LogParamsBuilder()
                        .put("type", "teenager")
                        .put("status_description", "over charge")
                )
                // The purchase stops here with no billing call, and getExcessSpoonCount supplies
                // the number the alert shows.
                view.showOverChargeAlert(StoreManager.getExcessSpoonCount())
            } else {
                checkAgreement(activity)
            }
        }
    }

    private fun checkPurchasedItem(activity: Activity, item: PurchaseItem, screenName: String) {
        // Only PurchaseInAppItemV2 reaches the repository. Any other item logs an error and ends
        // the flow with no message to the user, and the loading state is left untouched.
        if (item !is PurchaseInAppItemV2) {
            Log.e(TAG, "[PurchasePresenter] [checkPurchasedItem] Item is not PurchaseInAppItemV2")
            return
        }
        // This presenter implements BillingRepository.PurchaseListener and was passed to
        // connectWithListener. The onPurchase* methods below are the listener methods the
        // repository can call.
        billingRepository?.checkPurchasedItem(activity, item, screenName, purchaseType)
    }

    private fun purchaseAfterAdultCheck(activity: Activity) {
        // Runs the same over-charge-then-agreement sequence as the last branch of
        // verifyAndPurchase, but takes the item from selectedItem and does nothing when it is
        // null.
        selectedItem?.let { item ->
            // check over charge before check service agreement
            if (StoreManager.canPurchaseFreeSpoon(item.getPurchase().revenueKRW)) {
                sLogTracker.logEvent(
                    LogEvent.PURCHASE_ETC,
                    LogParamsBuilder()
                        .put("type", "teenager")
                        .put("status_description", "over charge")
                )
                view.showOverChargeAlert(StoreManager.getExcessSpoonCount())
            } else {
                checkAgreement(activity)
            }
        }
    }

    override fun purchase(activity: Activity, purchaseItem: PurchaseItem) {
        // Set before the finishing check, so the later callbacks still find this item even when
        // this call stops early.
        selectedItem = purchaseItem

        if (view.isFinishing2()) return

        when {
            // When rootBeer.isRooted() is true, the user-info prompt replaces the whole flow. Analytics
            // is not tracked and no purchase starts.
            rootBeer.isRooted() -> {
                // A rooted device gets only the user-info prompt, with no analytics event and no
                // billing.
                view.showUserInfoRequired(loginMgr.user)
            }
            else -> {
                AnalyticsManager.trackEvent("payment_try", null, AnalyticsProvider.BRAZE)

                // Only Korea goes through the verification chain. Other regions go straight to
                // billing, and only for a PurchaseInAppItem.
                when (local.country) {
                    Region.KOREA -> {
                        verifyAndPurchase(activity, purchaseItem)
                    }
                    else -> {
                        if (purchaseItem is PurchaseInAppItem) {
                            startBillingConnection(activity, purchaseItem, screenName)
                        }
                    }
                }
            }
        }
    }

    override fun onSelfVerifyDone(activity: Activity, grants: Grants) {
        // Stores the new grants on the user before branching, so later checks on loginMgr.user see
        // them. Adult grants skip the over-charge and agreement checks, and the others still go
        // through them.
        selectedItem?.let { item ->
            loginMgr.user.grants = grants

            sLogTracker.logEvent(
                logEvent = LogEvent.PURCHASE_ETC,
                params = LogParamsBuilder()
                    .put("type", "self verify")
                    .put("status_description", "done")
            )
            if (grants.isAdultAuth) {
                startPurchaseFlow(activity, item)
            } else {
                purchaseAfterAdultCheck(activity)
            }
        }
    }

    override fun requestBalance() {
        // The balance is fetched for authManager.userId. Success is stored by onBalanceLoaded and
        // failure is only logged.
        billingApiService
            .getSpoonBalance(authManager.userId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { this.onBalanceLoaded(it) },
                { this.onBalanceLoadFailed(it) }
            )
            .addTo(disposable)
    }

    override fun registerPurchaseListener() {
        // Does nothing when billingRepository is null.
        billingRepository?.setPurchaseListener(this)
    }

    override fun onParentConfirm(activity: Activity) {
        val user = loginMgr.user

        // Reuses the user's existing agreement and sets both flags in place. When there is no
        // agreement, a new one is created with both flags true. Either way the user object records
        // both consents.
        val agreement: ServiceAgreement = loginMgr.user.agreement?.apply {
            legalReInfoPaymentCol = true
            payAgreeForMinors = true
        } ?: ServiceAgreement(
            legalReInfoPaymentCol = true,
            payAgreeForMinors = true
        )

        user.agreement = agreement
        sLogTracker.logEvent(
            logEvent = LogEvent.PURCHASE_ETC,
            params = LogParamsBuilder()
                .put("type", "parent confirm")
                .put("status_description", "done")
        )

        // The purchase starts only when the dialog calls back, and it uses selectedItem as it is
        // at that moment.
        view.showParentConfirmDialog {
            selectedItem?.let { item -> startPurchaseFlow(activity, item) }
        }
    }

    override fun unsubscribe() {
        // Disposes every subscription added so far. A CompositeDisposable also disposes anything
        // added after this at once, so the presenter's streams cannot be restarted.
        disposable.dispose()
    }

    override fun showBalance() {
        view.showBalance(spoonStore.getUsableSpoonCount())
    }

    override fun onPurchaseStarted() {
        // The isFinishing2 guards in these callbacks skip view updates once the view is finishing.
        if (view.isFinishing2()) return
        view.setLoading(true)
    }

    override fun onPurchaseCompleted(spoonCount: Int) {
        Log.d(TAG, "[Billing] onPurchaseSuccess - spoonCount: $spoonCount")
        // Example: a spoonCount of 100 is formatted into store_purchase_ok with Locale.ENGLISH.
        // This toast is shown even when the view is finishing, and only the loading reset and
        // onPurchaseFinished are skipped.
        val msgPurchaseOk = String.format(Locale.ENGLISH, SpoonApplication.appContext.getString(R.string.store_purchase_ok), spoonCount)
        view.showToast(msgPurchaseOk, Toast.LENGTH_LONG)

        if (view.isFinishing2()) return

        view.setLoading(false)
        view.onPurchaseFinished()
    }

    override fun onPurchasePending() {
        if (view.isFinishing2()) return
        view.showToast(SpoonApplication.appContext.getString(R.string.purchase_running))
    }

    override fun onPurchaseFailed(t: Throwable) {
        // Logs before the finishing check, so failures are recorded even when the view is gone.
        Log.e(TAG, "[Billing] onPurchaseFailed: ${t.message}", t)
        if (view.isFinishing2()) return

        view.setLoading(false)
        view.showToast(SpoonApplication.appContext.getString(R.string.result_purchase_fail), Toast.LENGTH_LONG)
        view.onPurchaseFinished()
    }
}
