/*
 * Hosts the store and wallet screen: it shows purchasable items and the balance, and passes taps
 * and activity results to a PurchasePresenterImpl, which calls back through the PurchaseView
 * methods. onCreate reads the purchase type and screen name from the intent, builds the presenter,
 * subscribes its events, lays out the view, then shows and requests the balance. The screen name
 * picks one of two layouts: the side-menu wallet or the purchase popup. Parent-agreement results
 * come back through onActivityResult and go to the presenter. Every exit runs
 * presenter.unsubscribe and returns RESULT_OK with the purchase type.
 */
package co.elvovik.store.ui.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import app.dialog.ChargeLimitDialog
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.FullWindowCompleteDialog
import app.dialog.MessageDialog
import app.dialog.MessageDialog2
import app.databinding.PurchaseBinding
import toast.toast
import app.local.CountryManager
import app.local.Region
import rx.RxSchedulers
import app.api.ServerConfig2 as SpoonServerRepo
import app.util.AppLogTracker
import app.util.SupportUtils as NavigatorHelper
import app.util.getAndroidId
import app.util.drawableStart
import app.util.setStrikeThrough
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import account.manager.ServerUrls as UrlManager
import billing.BillingRepository
import com.scottyab.rootbeer.RootBeer

import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.account.Grants
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.signup.agreement.ParentAgreementActivity
import co.elvovik.store.StoreManager
import co.elvovik.store.model.PurchaseItem
import co.elvovik.store.model.EntryPoint as PurchaseType
import co.elvovik.user.UserCertification

import java.util.Locale

import javax.inject.Inject

class PurchaseActivity : PurchaseBaseActivity(), PurchaseView {
  @Inject lateinit var authManager: AuthManager
  @Inject lateinit var spoonServerRepo: SpoonServerRepo
  @Inject lateinit var spoonSettings: SettingsPrefs
  @Inject lateinit var sLogTracker: AppLogTracker
  @Inject lateinit var shareHelper: RxSchedulers
  @Inject lateinit var urlManager: UrlManager
  private lateinit var presenter: PurchasePresenter

  private val regionConfig = CountryManager.instance
  /**
   * Created lazily on first use in initView. The click lambda reads presenter only at tap time,
   * and onCreate has assigned it by then.
   */
  private val purchaseAdapter: PurchaseAdapter by lazy {
    PurchaseAdapter { item -> presenter.purchase(this, item) }
  }
  private val progressDialog: ConfirmDialog by lazy {
    ConfirmDialog(this, getString(R.string.purchase_running), false)
  }
  private lateinit var purchaseType: PurchaseType
  private lateinit var binding: PurchaseBinding

  /**
   * The stored flag defaults to true, so the tooltip shows until it is tapped once. The tap hides
   * it and writes false, so later visits keep it hidden.
   */
  private fun setupWalletTooltip() {
    binding.tooltipBackground.let { tooltip ->
      tooltip.visibility =
        if (spoonSettings.getBoolean2(KEY_WALLET_GUIDE_TOOLTIP, true)) View.VISIBLE else View.GONE
      tooltip.setOnClickListener {
        tooltip.visibility = View.GONE
        spoonSettings.setBoolean(KEY_WALLET_GUIDE_TOOLTIP, false)
      }
    }
  }

  /**
   * Confirming opens the parent agreement screen again. Touching outside does not close the
   * dialog, and cancelling only dismisses it.
   */
  private fun showAuthFailDialog() {
    val title = getString(R.string.login_auth_fail)
    val msg = getString(R.string.login_auth_fail_next_process)
    val dialog = MessageDialog2(this, title, msg, true)
    dialog.setCanceledOnTouchOutside(false)
    dialog.setConfirmAction {
      dialog.dismiss()
      startParentAgreement(this)
    }
    dialog.setOnCancelListener { dialog.dismiss() }
    dialog.show()
  }

  /**
   * Replaces the adapter's list without calling notifyDataSetChanged. showPurchaseItems is the
   * version that notifies.
   */
  private fun updatePurchaseItems(purchaseItems: List<PurchaseItem>) {
    purchaseAdapter.purchaseList.clear()
    purchaseAdapter.purchaseList.addAll(purchaseItems)
  }

  private fun showWalletInfoDialog() {
    val s = MessageDialog(this)
    s.setFooterText(R.string.store_spoon_purchase)
    s.setBodyText(R.string.common_need_to_know)
    s.boldBody()
    s.setCloseButtonColor(R.color.eternal_white)
    // Saudi Arabia, Japan and the USA get their own wallet text. Every other region falls back to
    // the generic string.
    val textRes =
      when (regionConfig.country) {
        Region.SAUDI -> R.string.store_wallet_info_mn
        Region.JAPAN -> R.string.store_wallet_info_jp
        Region.USA -> R.string.store_wallet_info_us
        else -> R.string.store_wallet_info
      }
    s.showTitle(textRes)
    s.show()
  }

  private fun openPurchaseHistory() {
    // Sends the user id and two keys from authManager as web view parameters to the wallet URL.
    val params = mutableMapOf("user_id" to authManager.getUserId().toString()).apply {
      put("token", authManager.deviceKey)
      put("refresh_token", authManager.getAccessKey())
    }
    NavigatorHelper.openWebView(this, urlManager.walletUrl, params, false, R.string.store_history)
  }

  private fun startParentAgreement(activity: Activity) {
    val intent = Intent(activity, ParentAgreementActivity::class.java)
    // The is_payment extra marks this agreement request as part of a payment. The result comes
    // back under REQUEST_PARENT_AGREEMENT.
    intent.putExtra("is_payment", true)
    activity.startActivityForResult(intent, REQUEST_PARENT_AGREEMENT)
  }

  private fun initView(screenName: String) {
    // Only the exact string "Side Menu View" picks wallet mode. Any other value, including the
    // empty default from onCreate, gives the purchase popup: close button and purchase group
    // shown, back, info and wallet hidden.
    val isSideMenuView = screenName == "Side Menu View"
    binding.purchaseList.adapter = purchaseAdapter
    updatePurchaseItems(StoreManager.getPurchaseItems())
    binding.dialogTitle.setText(
      if (isSideMenuView) R.string.common_spoon_wallet else R.string.store_purchase_title
    )
    binding.closeImage.visibility = if (isSideMenuView) View.GONE else View.VISIBLE
    binding.backImage.visibility = if (isSideMenuView) View.VISIBLE else View.GONE
    binding.infoImage.visibility = if (isSideMenuView) View.VISIBLE else View.GONE
    binding.walletContainer.visibility = if (isSideMenuView) View.VISIBLE else View.GONE
    binding.purchaseGroup.visibility = if (isSideMenuView) View.GONE else View.VISIBLE
    // Depends on isKoreaMode, not on the country check below, so the two can differ.
    binding.freeChargeButton.visibility = if (regionConfig.isKoreaMode) View.VISIBLE else View.GONE

    // The cancel guide appears only for Region.KOREA. It gets the info icon in popup mode and no
    // start drawable in wallet mode.
    if (regionConfig.country == Region.KOREA) {
      binding.cancelGuide.visibility = View.VISIBLE
      binding.cancelGuide.drawableStart = (
        if (isSideMenuView) null else AppCompatResources.getDrawable(this, R.drawable.menu_info_ic)
      )
    } else {
      binding.cancelGuide.visibility = View.GONE
    }

    if (isSideMenuView) {
      binding.walletHistory.setStrikeThrough()
    }

    bindClickListeners(binding)

    if (isSideMenuView) {
      setupWalletTooltip()
    }
  }

  /**
   * Gives the "Payment Location" value for the payment_try event. For example, LIVE_FAN and
   * LIVE_ADULT both report LIVE's title, MENU reports "Charge Spoon", and other types report their
   * own title.
   */
  private fun getPurchaseTitle(purchaseType: PurchaseType): String {
    return when (purchaseType) {
      PurchaseType.LIVE_FAN -> PurchaseType.LIVE.getTitle()
      PurchaseType.LIVE_ADULT -> PurchaseType.LIVE.getTitle()
      PurchaseType.MENU -> "Charge Spoon"
      PurchaseType.STORE -> "Spoon Store"
      else -> purchaseType.getTitle()
    }
  }

  private fun bindClickListeners(d: PurchaseBinding) {
    d.walletHistory.setOnClickListener { openPurchaseHistory() }
    d.walletExchange.setOnClickListener { StoreManager.openExchangeWeb(this) }
    d.infoImage.setOnClickListener { showWalletInfoDialog() }
    d.backImage.setOnClickListener { finish() }
    d.freeChargeButton.setOnClickListener {
      StoreManager.openFreeChargingOfferwall(this)
      AnalyticsManager.trackEvent("free_spoon_entry", null, AnalyticsProvider.AMPLITUDE)
    }
    d.closeImage.setOnClickListener { finish() }
  }

  companion object {
    const val KEY_PURCHASE_TYPE = "KEY_PURCHASE_TYPE"
    const val KEY_PURCHASE_SCREEN_NAME = "KEY_PURCHASE_SCREEN_NAME"
    private const val KEY_WALLET_GUIDE_TOOLTIP = "key_wallet_guide_tooltip"
    /**
     * Request codes that let onActivityResult tell the parent-agreement and self-verification
     * results apart.
     */
    private const val REQUEST_SELF_VERIFY = 6523
    private const val REQUEST_PARENT_AGREEMENT = 6555
  }

  override fun showNeedParentConfirm() {
    val title = getString(R.string.popup_teenager_parent_auth_title)
    val msg = this.getString(R.string.popup_teenager_parent_auth_confirm)
    val dialog = MessageDialog2(this, title, msg, true)
    dialog.setCanceledOnTouchOutside(false)
    dialog.setConfirmAction {
      dialog.dismiss()
      startParentAgreement(this)
    }
    dialog.setOnCancelListener { dialog.dismiss() }
    dialog.show()
  }

  /**
   * The isShowing checks make repeated calls with the same flag do nothing, so the dialog is never
   * shown twice or dismissed when hidden.
   */
  override fun setLoading(isLoading: Boolean) {
    if (isLoading) {
      if (!progressDialog.isShowing) {
        progressDialog.show()
      }
    } else {
      if (progressDialog.isShowing) {
        progressDialog.dismiss()
      }
    }
  }

  override fun showParentConfirmDialog(action: (() -> Unit)) {
    FullWindowCompleteDialog.show(this, getString(R.string.common_certification_complete)) { action() }
  }

  override fun onPurchaseFinished() {
    // Only STORE entries set RESULT_OK here. finish then sets RESULT_OK again with the purchase
    // type extra, which replaces this result.
    if (purchaseType == PurchaseType.STORE) {
      setResult(Activity.RESULT_OK)
    }
    finish()
  }

  override fun showUserInfoRequired(userItem: UserItem) {
    toast(R.string.result_authority_device_fail_msg)
    // Shows the device-authority toast and records a crash log entry with the user's id, nickname
    // and Android ID.
    AnalyticsManager.logCrash("ROOTED_USER : User Id : ${userItem.id} Name : ${userItem.nickname} Device : ${getAndroidId()}")
  }

  override fun showPurchaseItems(purchaseItems: List<PurchaseItem>) {
    purchaseAdapter.purchaseList.clear()
    purchaseAdapter.purchaseList.addAll(purchaseItems)
    purchaseAdapter.notifyDataSetChanged()
  }

  /**
   * Every exit returns RESULT_OK with the purchase type, so callers always get KEY_PURCHASE_TYPE
   * back. presenter.unsubscribe is also called from onBackPressed and onDestroy, so one exit can
   * reach it more than once.
   */
  override fun finish() {
    presenter.unsubscribe()
    val intent = Intent()
    intent.putExtra(KEY_PURCHASE_TYPE, purchaseType)
    setResult(Activity.RESULT_OK, intent)
    super.finish()
  }

  override fun isFinishing2(): Boolean = NavigatorHelper.isFinishing(this)

  /**
   * The dialog gets both the limit from the presenter and the minor payment cap from AppSettings.
   */
  override fun showOverChargeAlert(limit: Int) {
    val maxPayment = AppSettings.getInstanceLazy().maxMinorPayment
    val f = ChargeLimitDialog(this, limit, maxPayment)
    f.setOnConfirmListener {
      f.dismiss()
    }
    f.show()
  }

  override fun showToast(message: String, duration: Int) {
    toast(message, duration)
  }

  /**
   * Logs the attempt first. Confirming starts payment certification before closing the dialog, and
   * cancelling logs a separate canceled event.
   */
  override fun showSelfVerify() {
    AnalyticsManager.trackGaEvent("Self-Authentication", "Inflow Payment Auth", "TRUE")
    val confirmDialog = ConfirmDialog2(
      context = this,
      title = getString(R.string.common_authenticate),
      message = getString(R.string.popup_live_no_permission_q),
      desc2 = NavigatorHelper.getString(R.string.popup_live_no_permission_q2)
    )
    confirmDialog.setOnConfirmListener {
      UserCertification.certifyPayment(this@PurchaseActivity)
      confirmDialog.dismiss()
    }
    confirmDialog.setOnCancelListener {
      AnalyticsManager.trackGaEvent("Self-Authentication", "Canceled Payment Auth", "TRUE")
    }
    confirmDialog.show()
  }

  override fun showBalance(balance: Int) {
    // Formats with grouping separators in the English locale, so 1234567 shows as "1,234,567" in
    // both balance views.
    binding.mySpoonCount.text = String.format(Locale.ENGLISH, "%1\$,d", balance)
    binding.walletSpoonCount.text = String.format(Locale.ENGLISH, "%1\$,d", balance)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      REQUEST_PARENT_AGREEMENT -> {
        if (resultCode == Activity.RESULT_OK) {
          // Only the exact string "0" counts as certified and goes to presenter.onParentConfirm. A
          // missing extra or any other value shows the failure dialog. A result other than
          // RESULT_OK is ignored.
          if (data?.getStringExtra("isCertificated") == "0") {
            presenter.onParentConfirm(this)
          } else {
            showAuthFailDialog()
          }
        }
      }
      REQUEST_SELF_VERIFY -> {
        if (resultCode == Activity.RESULT_OK) {
          // If the grants extra is missing, the method returns silently. Otherwise a completion
          // dialog is shown and its callback passes the grants to the presenter.
          val grants = data?.getParcelableExtra<Grants?>("grants") ?: return
          FullWindowCompleteDialog.show(this, getString(R.string.login_auth_complete)) {
            presenter.onSelfVerifyDone(this, grants)
          }
        }
      }
    }
  }

  override fun onBackPressed() {
    presenter.unsubscribe()
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = PurchaseBinding.inflate(layoutInflater)
    setContentView(binding.root)
    AnalyticsManager.trackScreen("Payment Popup")
    val screenName = intent.getStringExtra(KEY_PURCHASE_SCREEN_NAME) ?: ""
    // The non-null cast throws if the caller left out KEY_PURCHASE_TYPE, so every launch must
    // supply it.
    purchaseType = intent.getSerializableExtra(KEY_PURCHASE_TYPE) as PurchaseType

    // Analytics
    AnalyticsManager.trackEvent(
      "payment_try",
      mapOf("Payment Location" to this.getPurchaseTitle(purchaseType)),
      AnalyticsProvider.AMPLITUDE
    )

    // The billing repository and billingApiService both get the same getBillingApi result.
    presenter = PurchasePresenterImpl(
      view = this,
      screenName = screenName,
      rootBeer = RootBeer(this),
      billingRepository = BillingRepository(application, spoonServerRepo.getBillingApi(), sLogTracker, rxSchedulers = shareHelper),
      spoonApiService = spoonServerRepo.getSpoonApi(),
      billingApiService = spoonServerRepo.getBillingApi(),
      sLogTracker = sLogTracker,
      local = regionConfig,
      authManager = authManager,
      purchaseType = purchaseType
    )
    // Subscriptions are set up before initView and before the balance is requested. showBalance
    // shows the current value, and requestBalance then asks for a fresh one.
    presenter.subscribeRxEvents()
    initView(screenName)

    presenter.showBalance()
    presenter.requestBalance()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.unsubscribe()
  }

  override fun onRestart() {
    super.onRestart()

    // The isInitialized guard keeps this from throwing when presenter is unassigned. When set, it
    // registers the purchase listener again each time the stopped activity restarts.
    if (::presenter.isInitialized) presenter.registerPurchaseListener()
  }
}
