/*
 * Shows the sign-in methods (phone, Facebook, Google, Twitter, Apple) and marks the ones linked to
 * the current account. onCreate hides the link labels, marks the current login type and asks the
 * presenter for accounts; onAccountsLoaded then shows the labels and marks each linked method. A
 * tap on an unlinked row registers a listener with that provider's login helper, or opens sign-up
 * for phone. Provider callbacks go through onStartLink to the presenter, and every activity result
 * goes to both FacebookLogin and the presenter.
 */
package co.elvovik.login.accountlink

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import account.manager.AuthManager
import app.databinding.ActivityAccountLinkedBinding
import app.dialog.ConfirmDialog
import app.local.CountryManager
import app.local.Region
import app.util.AnimationUtils2
import app.util.SupportUtils
import co.elvovik.R
import co.elvovik.core.model.auth.AccountsData
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.login.FacebookLogin
import co.elvovik.login.GoogleLogin
import co.elvovik.login.PhoneLogin
import co.elvovik.login.TwitterLogin
import co.elvovik.signup.SignUpActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import toast.ContextResourceUtils
import rx.RxSchedulers

@AndroidEntryPoint
class AccountLinkedActivity : AccountLinkedActivityBase(), AccountLinkView {
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var local: CountryManager
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable
    /**
     * Built on first access, which happens in onCreate after super.onCreate has let Hilt fill the
     * injected fields; using it earlier would read an uninitialized lateinit.
     */
    private val presenter: AccountLinkPresenter by lazy {
        AccountLinkPresenter2(
            this,
            authManager,
            local,
            rxSchedulers,
            disposable
        )
    }

    /**
     * Asks for confirmation and, once confirmed, dismisses the dialog and opens the sign-up flow
     * in account-link mode so the phone can be changed.
     */
    private fun showChangePhoneDialog(activity: AccountLinkedActivity, view: View) {
        val title = activity.getString(R.string.notification_title)
        val message = activity.getString(R.string.popup_change_phone_q)
        val dialog = ConfirmDialog(activity, title, message)

        dialog.setOnConfirmListener {
            dialog.dismiss()
            openSignUpFromDialog(activity)
        }
        dialog.show()
    }

    private fun openSignUpFromDialog(activity: AccountLinkedActivity) {
        activity.openSignUp()
    }

    /**
     * Keeps the four link labels hidden until account data arrives, and removes the Twitter row
     * unless the device country is Japan.
     */
    private fun initView() {
        setSectionsVisibility(View.INVISIBLE)
        if (CountryManager.instance.country != Region.JAPAN) {
            binding.clTwitter.visibility = View.GONE
        }
    }

    private fun requestFacebookLink() {
        // Skips the request if the row is already marked linked or the helper is already waiting
        // for a result, so repeated taps register only one listener; the loading indicator stays
        // up until the callback reaches onStartLink.
        if (!binding.clFacebook.isSelected && !FacebookLogin.isListening) {
            showLoading(true)
            FacebookLogin.registerLinkListener(this) { success, info ->
                onStartLink(success, info)
            }
        }
    }

    /**
     * Same guard and callback path as requestFacebookLink, using the Google helper and row.
     */
    private fun requestGoogleLink() {
        if (!binding.clGoogle.isSelected && !GoogleLogin.isListening) {
            showLoading(true)
            GoogleLogin.registerLinkListener(this) { success, info ->
                onStartLink(success, info)
            }
        }
    }

    /**
     * Same guard and callback path as requestFacebookLink, using the Twitter helper and row.
     */
    private fun requestTwitterLink() {
        if (!binding.clTwitter.isSelected && !TwitterLogin.isListening) {
            showLoading(true)
            TwitterLogin.registerLinkListener(this) { success, info ->
                onStartLink(success, info)
            }
        }
    }

    /**
     * Phone linking uses the sign-up screen instead of a listener, and its result returns through
     * onActivityResult under REQUEST_SIGN_UP.
     */
    private fun requestPhoneLink() {
        if (!binding.phoneLink.isSelected && !PhoneLogin.isListening) {
            showLoading(true)
            openSignUp()
        }
    }

    /**
     * Apple gets no link action here; its row is only marked when the account data reports it.
     */
    private fun bindClickListeners() {
        val activity = this
        binding.tvFacebookLink.setOnClickListener { view -> bindFacebookClick(activity, view) }
        binding.tvGoogleLink.setOnClickListener { view -> bindGoogleClick(activity, view) }
        binding.tvTwitterLink.setOnClickListener { view -> bindTwitterClick(activity, view) }
        binding.phoneLink.setOnClickListener { view -> bindPhoneClick(activity, view) }
    }

    private fun bindFacebookClick(activity: AccountLinkedActivity, view: View) {
        activity.requestFacebookLink()
    }

    private fun bindGoogleClick(activity: AccountLinkedActivity, view: View) {
        activity.requestGoogleLink()
    }

    private fun bindTwitterClick(activity: AccountLinkedActivity, view: View) {
        activity.requestTwitterLink()
    }

    private fun bindPhoneClick(activity: AccountLinkedActivity, view: View) {
        activity.requestPhoneLink()
    }

    /**
     * Also forces the row visible, so a Twitter row removed in initView reappears when the account
     * is linked to Twitter.
     */
    private fun applyLinkedState(layout: ConstraintLayout, view: TextView) {
        layout.visibility = View.VISIBLE
        layout.isSelected = true
        view.background = null
        view.isSelected = true
        view.visibility = View.VISIBLE
        view.setTextColor(ContextCompat.getColor(this, R.color.gray50))
        view.setText(R.string.login_account_linked)
    }

    /**
     * Phone is marked only when the number is non-null and not blank, and the number becomes the
     * label text. Example: phone "" with google true marks only the Google row.
     */
    private fun applyAccounts(data: AccountsData) {
        data.phone?.let { phone ->
            if (phone.isNotBlank()) {
                applyLinkType(LoginType.PHONE, phone)
            }
        }
        if (data.facebook) {
            applyLinkType(LoginType.FACEBOOK)
        }
        if (data.twitter) {
            applyLinkType(LoginType.TWITTER)
        }
        if (data.google) {
            applyLinkType(LoginType.GOOGLE)
        }
        if (data.apple) {
            applyLinkType(LoginType.APPLE)
        }
    }

    /**
     * The type is nullable so the result of getLoginType can be passed straight in; null and
     * unlisted types reach else and change nothing.
     */
    private fun applyLinkType(type: LoginType?, phone: String? = "") {
        when (type) {
            LoginType.PHONE -> {
                binding.phoneLayout.isSelected = true
                binding.phoneLink.background = null
                binding.phoneLink.setTextColor(ContextCompat.getColor(this, R.color.gray50))
                // When onCreate passes LoginType.PHONE, this sets the default empty string until
                // applyAccounts supplies the number.
                binding.phoneLink.text = phone
                binding.phoneLink.isClickable = false

                // Once the phone is linked, the label stops taking taps, and a tap anywhere on the
                // row offers to change the number.
                binding.phoneLayout.setOnClickListener { view ->
                    showChangePhoneDialog(this@AccountLinkedActivity, view)
                }
            }

            LoginType.FACEBOOK -> applyLinkedState(
                binding.clFacebook,
                binding.tvFacebookLink
            )

            LoginType.GOOGLE -> applyLinkedState(
                binding.clGoogle,
                binding.tvGoogleLink
            )

            LoginType.TWITTER -> applyLinkedState(
                binding.clTwitter,
                binding.tvTwitterLink
            )

            LoginType.APPLE -> applyLinkedState(
                binding.clApple,
                binding.tvAppleLink
            )

            else -> Unit
        }
    }

    override fun linkServerErrorMessage(code: Int) {
        // Any code without its own case, including the default 0, shows the generic failure toast.
        when (code) {
            // Country code not supported
            408 ->
                ContextResourceUtils.showToast(this, R.string.login_not_support_country_code)

            // Account already registered
            10301 -> {
                val message = SupportUtils.getString(R.string.popup_registered_account)
                ConfirmDialog(this, message, false).show()
            }

            // Rejoin limited
            10302 -> {
                val message = getString(R.string.popup_limit_rejoin)
                ConfirmDialog(this, message, false).show()
            }

            else ->
                ContextResourceUtils.showToast(this, R.string.result_failed)
        }
    }

    /**
     * Showing is immediate, while hiding fades out and leaves the view INVISIBLE, so its layout
     * space is kept.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            AnimationUtils2.fadeInImmediate(binding.loadingProgress)
        } else {
            AnimationUtils2.fadeOutThenHide(binding.loadingProgress, View.INVISIBLE)
        }
    }

    override fun onStartLink(success: Boolean, info: LinkInfo?) {
        // Drops provider callbacks that arrive after the activity is no longer active.
        if (!isActive) return

        if (success && info != null) {
            presenter.startLink(info)
        } else {
            // On a failure with no info, this only hides loading; on a failure with info, the
            // presenter is told that type is not linked. The failure toast shows in both cases.
            if (info == null) {
                showLoading(false)
            } else {
                presenter.setLinked(info.type, false)
            }
            ContextResourceUtils.showToast(this, R.string.result_failed)
        }
    }

    override fun onAccountsLoaded(data: AccountsData?) {
        // The labels are shown even when data is null, so a failed load does not leave the screen
        // in its hidden state; null only skips the marking.
        setSectionsVisibility(View.VISIBLE)
        data?.let { applyAccounts(it) }
    }

    private fun setSectionsVisibility(visibility: Int) {
        binding.phoneLink.visibility = visibility
        binding.tvFacebookLink.visibility = visibility
        binding.tvGoogleLink.visibility = visibility
        binding.tvTwitterLink.visibility = visibility
    }

    private fun openSignUp() {
        // Passes the SIGN_UP flow index as "title" and ACCOUNT_LINK as "type", and starts sign-up
        // with REQUEST_SIGN_UP so the presenter can match the result.
        Intent(this, SignUpActivity::class.java).run {
            putExtra("title", SignUpActivity.FlowType.SIGN_UP.index)
            putExtra("type", SignUpActivity.FlowType.ACCOUNT_LINK)
            startActivityForResult(this, REQUEST_SIGN_UP)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both FacebookLogin and the presenter without filtering by request
        // code.
        FacebookLogin.onActivityResult2(requestCode, resultCode, data)
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    private lateinit var binding: ActivityAccountLinkedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and applyLinkType touch views. After that, the
        // stored login type is marked at once, the accounts are requested, and the click listeners
        // are bound last.
        binding = ActivityAccountLinkedBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initTitleToolbar(binding.toolbar)
        setTitle(R.string.menu_account_linked)

        initView()
        applyLinkType(authManager.getLoginType())
        presenter.requestAccounts()
        bindClickListeners()
    }

    override fun onDestroy() {
        // Stops the presenter before the activity itself is torn down.
        presenter.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Request code for the sign-up launch, matched in the activity result that is passed to
         * the presenter.
         */
        const val REQUEST_SIGN_UP = 8
    }
}
