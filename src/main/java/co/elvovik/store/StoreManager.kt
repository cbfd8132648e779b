/*
 * Holds the app-wide store state and the steps that lead into payment. These cover the billing
 * connection and its store key, the spoon balance, the monthly payment and the items offered for
 * purchase. init stores the BillingRepository and either connects it at once or first fetches a
 * store key from the server. Purchase and store-screen entry points check login first and send the
 * user to the login screen when that check fails. Balance changes are posted on EventBus as event
 * 19, and a budget set from a string is posted as event 82. All Rx subscriptions go into one
 * CompositeDisposable, which resetSpoonBalance clears.
 */
package co.elvovik.store

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import app.local.CountryManager
import app.local.Region
import logging.LogParamsBuilder
import extensions.isRtl
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.createIntent
import app.util.unwrapResponse
import billing.BillingRepository
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.billing.Budget
import co.elvovik.core.model.billing.MonthlyPayment
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.core.model.http.RespStoreKey
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.login.LoginManager
import co.elvovik.settings.AppSettings
import co.elvovik.store.itemstore.ItemStoreActivity
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.PurchaseItem
import co.elvovik.store.model.PurchaseSpoonItem
import co.elvovik.store.ui.purchase.PurchaseActivity
import co.elvovik.subscribe.view.MySubscriptionActivity
import com.igaworks.adpopcorn.Adpopcorn
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener
import com.igaworks.adpopcorn.style.ApStyleManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * As the BillingRepository.PurchaseListener, it turns purchase results into toasts or log lines.
 */
object StoreManager : BillingRepository.PurchaseListener {

    private val authManager by lazy { SpoonApplication.authManager }
    private val countryConfig by lazy { CountryManager.instance }
    private val userPreferences = AppSettings.getInstance()
    private val spoonServerRepo by lazy { SpoonApplication.repository }
    private val ioScheduler = Schedulers.io()
    private val mainScheduler = AndroidSchedulers.mainThread()
    private val disposables = CompositeDisposable()
    private var billingClient: BillingRepository? = null
    private var storeKey: String? = null
    private var budget = Budget()
    private var spoonBalance = RespSpoonBalance()
    /**
     * Guards init against starting a second store key request while one is still in flight. It is
     * cleared on both success and error.
     */
    private var isStoreKeyRequested = false

    private var monthlyPayment = MonthlyPayment()
    private var purchaseItems = listOf<PurchaseItem>()

    /** Ends the billing connection that [init] was given, when the main screen goes away. */
    fun release() {
        billingClient?.endConnection()
    }

    fun init(billingRepository: BillingRepository) {
        billingClient = billingRepository
        if (hasStoreKey()) {
            // With a key already held, the billing connection and the pending-purchase pass start
            // right away.
            initInAppInventory()
        } else {
            if (!isStoreKeyRequested) {
                isStoreKeyRequested = true
                spoonServerRepo.billing.getStoreKey().unwrapResponse()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(
                        { onStoreKeyReceived(it) },
                        { onStoreKeyError(it) }
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * The billing connection starts only when the returned key is non-empty; an empty key is
     * stored but leads nowhere until a later init.
     */
    private fun onStoreKeyReceived(storeKey: RespStoreKey) {
        isStoreKeyRequested = false
        StoreManager.storeKey = storeKey.key

        if (hasStoreKey()) {
            initInAppInventory()
        }
    }

    private fun onStoreKeyError(error: Throwable) {
        // Clearing the flag lets the next init call ask for the key again.
        isStoreKeyRequested = false
        Log.e("[SPOON_STORE]", "Fail Store Key getStoreInfo() 2")
    }

    // Connects the billing client and processes purchases that were not consumed yet.
    private fun initInAppInventory() {
        val client = billingClient ?: return

        // connectWithListener registers this object for purchase callbacks, then purchased items
        // are queried on the io scheduler.
        client.connectWithListener(this)
            .andThen(client.queryPurchasedItems())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { purchases, error ->
                if (error != null) {
                    Log.e("[SPOON_STORE]", "[SpoonStore] [initInAppInventory] Error occurred : ${error.message}", error)
                    SpoonApplication.logManager.logEvent(
                        LogEvent.PURCHASE_CONSUME_REMAIN,
                        LogParamsBuilder()
                            .putString("type", "Error")
                            .putInt("status_code", error.code())
                            .putString("status_description", error.message)
                            .putString("data", "SpoonStore initInAppInventory is fail")
                    )
                }

                // Runs on both the success and error paths, so leftover purchases are still
                // processed after a failed query.
                client.processRemainPurchases()
            }.addTo(disposables)
    }

    private fun hasStoreKey(): Boolean = !storeKey.isNullOrEmpty()

    /**
     * True only for Korea, without adult authorization, with a monthly amount above 0, and when
     * that amount plus spoonAmount goes past maxMinorPayment. Example: limit 70000, monthly 60000,
     * spoonAmount 20000 gives 80000 > 70000, so true.
     */
    fun canPurchaseFreeSpoon(spoonAmount: Int): Boolean {
        val country = CountryManager.instance.country

        if (country != Region.KOREA) return false
        if (LoginManager.isAdultAuthorized()) return false
        return getMonthlyPayAmount() > 0 && AppSettings.getInstance().maxMinorPayment < getMonthlyPayAmount() + spoonAmount
    }

    fun startPurchase(activity: Activity, screenName: String, type: EntryPoint) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) return

        val spoonUnitPrice = userPreferences.spoonUnitPrice
        val items = buildPurchaseItems(spoonUnitPrice)

        // A missing unit price or no matching items shows a failure toast and stops before any
        // login or key check.
        if (items.isEmpty() || spoonUnitPrice.isNullOrEmpty()) {
            ToastUtil.showToast(R.string.result_authority_device_fail_msg)
            return
        }

        checkAuthAndPurchase(activity, screenName, type, items)
    }

    private fun startPurchaseActivity(activity: Activity, screenName: String, type: EntryPoint, items: List<PurchaseItem>) {
        // Kept so getPurchaseItems returns the list offered in this launch.
        purchaseItems = items

        val intent = Intent(activity, PurchaseActivity::class.java).apply {
            putExtra("KEY_PURCHASE_SCREEN_NAME", screenName)
            putExtra("KEY_PURCHASE_TYPE", type)
        }

        // Started for result with request code 5692.
        activity.startActivityForResult(intent, 5692)

        // Slide transition only when opened from the spoon store or the side menu.
        if (screenName == "Spoon Store" || screenName == "Side Menu View") {
            // In right-to-left layouts the new screen slides in from the left.
            val id = if (activity.isRtl()) {
                co.elvovik.R.animator.slide_push_left_in
            } else {
                co.elvovik.R.animator.slide_push_right_in
            }
            val exitId = co.elvovik.R.animator.slide_push_hold
            activity.overridePendingTransition(id, exitId)
        }
    }

    private fun checkAuthAndPurchase(activity: Activity, screenName: String, type: EntryPoint, items: List<PurchaseItem>) {
        // A logged-out user gets the login screen for result and no purchase is started.
        if (!authManager.isLoggedIn()) {
            LoginManager.openLoginActivityForResult(activity)
            return
        }

        if (hasStoreKey()) {
            // When the key is known, the token check runs with 600000L as its argument.
            // PurchaseActivity opens only if it completes, and any error leads to the login
            // screen.
            authManager.checkAndRefresh(600000L)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { startPurchaseActivity(activity, screenName, type, items) },
                    { onStoreKeyRefreshError(activity, it) }
                )
                .addTo(disposables)

            return
        }

        spoonServerRepo.billing.getStoreKey().unwrapResponse()
            .map { it.key }
            .flatMap { key ->
                if (key.isNotBlank()) {
                    storeKey = key

                    Single.just(authManager.checkAndRefresh(600000L))
                } else {
                    Single.error<Completable>(SpoonException(message = "Store key could not be retrieved."))
                }
            }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                { onBillingPrepared(activity, screenName, type, items, it) },
                { onAuthRefreshError(activity, it) },
            )
            .addTo(disposables)
    }

    private fun onAuthRefreshError(activity: Activity, throwable: Throwable) {
        LoginManager.openLoginActivityForResult(activity)
    }

    private fun onStoreKeyRefreshError(activity: Activity, throwable: Throwable) {
        LoginManager.openLoginActivityForResult(activity)
    }

    private fun onBillingPrepared(activity: Activity, screenName: String, type: EntryPoint, items: List<PurchaseItem>, completable: Completable) {
        startPurchaseActivity(activity, screenName, type, items)
    }

    fun openExchangeWeb(activity: Activity?) {
        // Every open* method below ignores a null activity and sends logged-out users to the login
        // screen.
        val activity = activity ?: return

        if (authManager.isLoggedIn()) {
            val intent = Intent(activity, ExchangeWebActivity::class.java)
            activity.startActivity(intent)
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    fun openItemStore(activity: Activity?) {
        val activity = activity ?: return

        if (authManager.isLoggedIn()) {
            // The plain and gift item-store launches share request code 20356. The gift launch
            // differs only by the is_gift extra.
            activity.startActivityForResult(Intent(activity, ItemStoreActivity::class.java), 20356)
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    fun openItemStoreForGift(activity: Activity?) {
        val activity = activity ?: return

        if (authManager.isLoggedIn()) {
            val intent = activity.createIntent(ItemStoreActivity::class.java, "is_gift" to true)
            activity.startActivityForResult(intent, 20356)
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    fun openMySubscription(activity: Activity?) {
        val activity = activity ?: return

        if (authManager.isLoggedIn()) {
            val intent = activity.createIntent(MySubscriptionActivity::class.java, "start_position" to 1)

            activity.startActivity(intent)
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    fun openFreeChargingOfferwall(activity: Activity) {
        // Runs only in Korea mode and only while the activity is not finishing.
        if (SupportUtils.helpers.isActivityFinishing(activity) || !CountryManager.instance.isKoreaMode) return

        if (authManager.isLoggedIn()) {
            Adpopcorn.setEventListener(
                activity,
                object : IAdPOPcornEventListener {
                    override fun OnClosedOfferWallPage() {
                        // Closing the offerwall posts event 31.
                        EventBus.instance.post(Event(31, Unit))
                    }

                    override fun OnAgreePrivacy() {}
                    override fun OnDisagreePrivacy() {}
                },
            )
            ApStyleManager.setCustomOfferwallStyle(
                mapOf<String, Any?>(
                    "OFFERWALL_THEME_COLOR" to ContextCompat.getColor(activity, R.color.red),
                    "OFFERWALL_TITLE_TEXT" to activity.getString(R.string.menu_free_charging),
                    "TOP_BAR_BG_COLOR" to ContextCompat.getColor(activity, R.color.renewal_eternal_black),
                    "TOP_BAR_TEXT_COLOR" to ContextCompat.getColor(activity, R.color.renewal_eternal_white),
                    "BOTTOM_BAR_BG_COLOR" to ContextCompat.getColor(activity, R.color.renewal_eternal_black),
                    "CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR" to ContextCompat.getColor(
                        activity,
                        R.color.renewal_eternal_alive_orange70,
                    ),
                    "CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR" to ContextCompat.getColor(
                        activity,
                        R.color.renewal_eternal_alive_orange70,
                    ),
                ),
            )
            Adpopcorn.openOfferWall(activity)
        } else {
            LoginManager.openLoginActivityForResult(activity)
        }
    }

    fun updateMonthlyPayment(monthly: MonthlyPayment) {
        monthlyPayment = monthly
    }

    /**
     * Keeps the other balance fields and replaces two of them: presentSpoon becomes
     * receiveTotalCount and purchaseSpoon becomes usableTotalCount. The result goes through
     * setSpoonBalance, so event 19 fires.
     */
    fun updateBalanceFromBudget(budget: Budget) {
        setSpoonBalance(
            spoonBalance.copy(
                receiveTotalCount = budget.presentSpoon.toLong(),
                usableTotalCount = budget.purchaseSpoon.toLong(),
            ),
        )
    }

    /** updateBalanceFromBudget with the budget as the api client returns it. */
    fun updateBudget(budget: co.elvovik.server.model.Budget) =
        updateBalanceFromBudget(Budget(budget.presentSpoon, budget.purchaseSpoon))

    fun setBudgetFromString(budget: String?) {
        // A null or non-integer string such as "12a" returns early, with no change and no event.
        val spoonCount = budget?.toIntOrNull() ?: return
        StoreManager.budget.copy(purchaseSpoon = spoonCount).also {
            StoreManager.budget = it
        }
        EventBus.instance.post(Event(82, ""))
    }

    /**
     * A null balance is ignored and keeps the current value.
     */
    fun setSpoonBalance(spoonBalance: RespSpoonBalance?) {
        spoonBalance ?: return

        this.spoonBalance = spoonBalance
        EventBus.instance.post(Event(19, spoonBalance))
    }

    override fun onPurchaseStarted() {
    }

    override fun onPurchaseCompleted(spoonCount: Int) {
        val formatString = SpoonApplication.appContext.getString(R.string.store_purchase_ok)
        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale.
        ToastUtil.showMessage(String.format(Locale.ENGLISH, formatString, spoonCount), 1)
    }

    override fun onPurchaseFailed(throwable: Throwable) {
        Log.e("[SPOON_STORE]", "[Billing] onPurchaseFailed: ${throwable.message}", throwable)
        ToastUtil.showMessage(SpoonApplication.appContext.getString(R.string.result_purchase_fail), 1)
    }

    override fun onPurchasePending() {
    }

    fun canAfford(unitPrice: Int, comboCount: Int): Boolean {
        // Example: unit price 10 with a combo of 5 needs 50, which passes with 60 usable spoons.
        return unitPrice * comboCount <= getUsableSpoonCount()
    }

    fun resetSpoonBalance() {
        spoonBalance = RespSpoonBalance()
        // This also cancels in-flight store key, auth and inventory subscriptions.
        disposables.clear()
    }

    fun getUsableSpoonCount(): Int = spoonBalance.usableTotalCount.toInt()

    fun getSpoonCountText(): String {
        val formatString = SpoonApplication.appContext.getString(R.string.common_string_spoon)
        return String.format(Locale.ENGLISH, formatString, getUsableSpoonCount())
    }

    private fun buildPurchaseItems(price: String?): List<PurchaseItem> {
        // Each stored id is matched against the country's supported purchases, and ids without a
        // match are dropped. A null price is formatted as "0".
        val spoonPurchases = userPreferences.purchaseSpoonIds
            .mapNotNull { countryConfig.findSupportPurchase(it.toInt()) }

        return spoonPurchases.map {
            PurchaseSpoonItem(it, countryConfig.formatPrice(price ?: "0", it.count))
        }
    }

    /**
     * Room left under maxMinorPayment, never below 0. Example: a limit of 50000 with 70000 already
     * paid gives 0.
     */
    fun getExcessSpoonCount(): Int = (AppSettings.getInstance().maxMinorPayment - getMonthlyPayAmount()).coerceAtLeast(0)
    private fun getMonthlyPayAmount(): Int = monthlyPayment.monthlyPayAmount

    fun getSpoonBalance(): RespSpoonBalance = spoonBalance

    fun getPurchaseItems(): List<PurchaseItem> = purchaseItems

    fun getStoreKeyValue(): String? = storeKey
}
