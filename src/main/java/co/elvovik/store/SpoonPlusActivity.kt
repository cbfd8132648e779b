/*
 * Shows a subscription store screen whose single button and info text change with the subscription
 * status the presenter reports. onCreate injects the server repository, inflates the binding and
 * builds a StorePresenterImpl from the repository's store API. Only then does it call initView,
 * which needs both the binding and the presenter for the price text. The presenter calls back
 * through the StoreView methods to show progress, toasts, status and payment results, and both
 * success paths set RESULT_OK before finishing.
 */
package co.elvovik.store

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import co.elvovik.ToolbarActivity as BaseActivity
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.settings.AppSettings
import app.local.Region
import co.elvovik.databinding.ActivitySpoonPlusBinding
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.api.ServerConfig2 as SpoonServerRepository
import co.elvovik.server.model.InAppSubsInfo
import co.elvovik.store.presenter.StorePresenter
import co.elvovik.store.presenter.StorePresenterImpl
import co.elvovik.store.presenter.StoreView
import co.elvovik.util.ActivityUtils
import co.elvovik.util.DateFormatUtil
import co.elvovik.util.LoadingIndicator
import app.util.ToastUtil
import javax.inject.Inject

class SpoonPlusActivity : BaseActivity(), StoreView {

    private lateinit var binding: ActivitySpoonPlusBinding

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so spoonServerRepo is set by the time the
        // presenter is built below.
        SpoonApplication.applicationComponent.inject(this)

        super.onCreate(savedInstanceState)

        binding = ActivitySpoonPlusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be assigned before initView, which reads presenter.getPrice(); onDestroy also
        // assumes it exists.
        presenter = StorePresenterImpl(
            this,
            SpoonApplication.AppContextProvider.getContext(),
            spoonServerRepo.getStoreApi()
        )

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun showMessage(message: String, duration: Int) {
        ToastUtil.showToast(message, duration)
    }

    override fun showProgLoading() {
        LoadingIndicator.progress.show(binding.progressLoading)
    }

    override fun hideProgLoading() {
        // INVISIBLE keeps the indicator's layout space, so surrounding views do not shift when
        // loading ends.
        LoadingIndicator.progress.hide(binding.progressLoading, View.INVISIBLE)
    }

    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: StorePresenter

    @Suppress("UNUSED_PARAMETER")
    private fun finishOnClick(activity: SpoonPlusActivity, view: View) {
        activity.finish()
    }

    private fun showRenewalState(button: Button, info: InAppSubsInfo) {
        button.isSelected = true
        button.setText(R.string.store_renew_subscription)
        // When expireDate is null, the info text keeps whatever it showed before.
        info.expireDate?.let { date ->
            val expiredAt = getString(R.string.store_subs_expiry_date) + " : " + DateFormatUtil.format(date)
            binding.infoText.setText(expiredAt)
        }
        // Setting a listener replaces the one attached by any earlier state, so only the current
        // state's handler runs.
        button.setOnClickListener { view ->
            onRenewClick(info, this, view)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRenewClick(subsInfo: InAppSubsInfo, activity: SpoonPlusActivity, view: View) {
        val platform = subsInfo.platform
        // Any platform other than exactly 0, including a missing one, gets a toast with "App
        // Store" substituted into the string; only 0 restarts the app and closes this screen.
        if (platform == null || platform != 0) {
            val message = String.format(getString(R.string.popup_subscription_other_platform), "App Store")
            ToastUtil.show(message)
        } else {
            ActivityUtils.restartApp(activity)
            activity.finish()
        }
    }

    private fun showRecurringState(button: Button) {
        button.isSelected = true
        button.setText(R.string.store_recurring_payment)
        binding.infoText.setText(getString(R.string.store_membership_charge_guide))
        button.setOnClickListener { view ->
            onRecurringClick(this, view)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRecurringClick(activity: SpoonPlusActivity, view: View) {
        activity.presenter.startRecurring(activity)
    }

    private fun showActiveState(button: Button, info: InAppSubsInfo) {
        // Unlike the other two states, the button is left unselected here.
        button.isSelected = false
        button.setText(R.string.common_using)
        info.expireDate?.let { date ->
            val expiredAt = getString(R.string.store_next_payment) + " : " + DateFormatUtil.format(date)
            binding.infoText.setText(expiredAt)
        }
        button.setOnClickListener { view ->
            onActiveClick(info, this, view)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onActiveClick(subsInfo: InAppSubsInfo, activity: SpoonPlusActivity, view: View) {
        val platform = subsInfo.platform
        // Same rule as onRenewClick: a null or non-zero platform shows the toast, and 0 restarts
        // the app.
        if (platform == null || platform != 0) {
            val message = String.format(getString(R.string.popup_subscription_other_platform), "App Store")
            ToastUtil.show(message)
        } else {
            ActivityUtils.restartApp(activity)
            activity.finish()
        }
    }

    /**
     * A null info makes the when subject null, so it falls to the recurring state. For example,
     * status 2 selects the button, shows the renew text and writes the expiry label with the
     * formatted date.
     */
    override fun bindSubscriptionStatus(info: InAppSubsInfo?) {
        binding.subscribeButton.let { button ->
            // 1: subscription in use, 2: subscription to renew, otherwise: not subscribed
            when (info?.status) {
                1 ->
                    showActiveState(button, info)
                2 ->
                    showRenewalState(button, info)
                else -> showRecurringState(button)
            }
        }
    }

    private fun initView() {
        binding.backButton.setOnClickListener { view ->
            finishOnClick(this, view)
        }
        // Joins the monthly label, a space and the presenter's price; for example, label "Monthly"
        // with price "4.99" gives "Monthly 4.99".
        binding.priceText.text = getString(R.string.store_monthly) + ' ' + presenter.getPrice()

        binding.bannerImage.setImageResource(
            when (AppSettings.getInstance().getRegion()) {
                Region.USA -> R.drawable.item_spoonplus_us_360
                Region.SAUDI -> R.drawable.item_spoonplus_ar_store_1
                else -> R.drawable.item_spoonplus_kr
            }
        )
    }

    override fun showPaymentDone() {
        // The result is set before the dialog appears, so it holds however the activity later
        // finishes.
        setResult(Activity.RESULT_OK)

        val message: String = getString(R.string.store_payment_done)
        val dialog = ConfirmDialog2(
            this,
            message,
            false
        )
        // Touching outside does not close the dialog; only the confirm handler dismisses it and
        // finishes the activity.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnConfirm {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }
}
