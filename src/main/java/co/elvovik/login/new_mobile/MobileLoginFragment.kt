/*
 * Screen for logging in with a country dial code, phone number and password: the fields feed a
 * presenter, which reports back through the MobileLoginView callbacks (loading, error codes,
 * success, failure, logout). Sign-up, find-number, change-password and profile-edit screens are
 * opened with request codes, and onActivityResult routes their results back into the fields, the
 * presenter or LoginManager. The presenter is built lazily from injected dependencies; it is
 * created in onViewCreated and destroyed in onDestroy. The view binding is only usable between
 * onCreateView and onDestroyView, and LoginManager's fallback activity is set while the screen is
 * alive and cleared when its view goes away.
 */
package co.elvovik.login.new_mobile

import account.manager.AuthManager
import analytics.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import clicks.setOnSingleClickListener
import co.elvovik.R
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.login.AccountKitLogin
import co.elvovik.login.LoginManager
import co.elvovik.profile.edit.ProfileEditActivity
import co.elvovik.signup.SignUpActivity
import co.elvovik.signup.total.TotalSignUpActivity
import co.elvovik.user.UserCertification
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MobilePhoneLoginBinding2
import app.dialog.ConfirmDialog
import app.dialog.FullWindowCompleteDialog
import app.dialog.MessageDialog2
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.local.CountryManager
import rx.RxSchedulers
import app.selectlist.SelectDialog
import toast.showToast
import app.util.AppLogTracker
import app.util.CountryCodeLoader
import app.util.SupportUtils
import app.util.addTextChangedCallback
import app.util.createIntent

@AndroidEntryPoint
class MobileLoginFragment : HiltMobilePhoneLoginFragment(), MobileLoginView {
    /**
     * Backing field for the binding; null before onCreateView and after onDestroyView, so late
     * callbacks such as showLoading and hideLoading read this field directly instead of binding.
     */
    private var _binding: MobilePhoneLoginBinding2? = null
    /**
     * Throws a NullPointerException if read while _binding is null.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable
    @Inject
    lateinit var sLogTracker: AppLogTracker

    /**
     * Root layout height captured once by cacheLayoutHeight; 0 means no height has been recorded
     * yet.
     */
    private var layoutHeight: Int = 0
    /**
     * Lazy so the presenter is built on first use, after Hilt has filled the lateinit fields;
     * building it before injection would throw UninitializedPropertyAccessException.
     */
    private val presenter: MobileLoginPresenter by lazy { MobileLoginPresenterImpl(this, authManager, rxSchedulers, disposable) }

    /**
     * Set from a successful certification result and cleared in showAuthFailed.
     */
    private var certificationKey: String? = null
    /**
     * The last submitted credentials are kept so the certification result (6555) can repeat the
     * same loginWithPhone call without reading the fields again.
     */
    private var countryCode: String? = null
    private var mobileNumber: String? = null
    private var password: String? = null

    /**
     * Held as a field so the same listener instance can be removed in onDestroyView.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { cacheLayoutHeight() }

    companion object {}

    override fun onDestroy() {
        super.onDestroy()

        // onDestroy runs after onDestroyView, so the presenter outlives the view and may still
        // call hideLoading, which tolerates a null binding.
        presenter.destroy()
    }

    override fun onDestroyView() {
        // Undoes the registration made in onCreate and onViewCreated.
        LoginManager.setFallbackActivity(null)
        activity?.let { SupportUtils.hideKeyboard(it, null) }
        // Must run before _binding is cleared, because binding.root is unreachable afterwards.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        _binding = null

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow closes the host activity rather than popping a back stack.
            android.R.id.home -> {
                activity?.finish()
                true
            }

            R.id.action_sign_up -> {
                startSignUp()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is started before the listeners that can call into it are attached.
        presenter.create()

        setupListeners()
        setupPasswordField()

        binding.apply {
            // Finding the phone number shares request code 7 with sign-up, so its result is
            // handled by the same branch in onActivityResult.
            tvFindPhoneNumber.setOnSingleClickListener {
                activity?.let { actContext ->
                    startActivityForResult(
                        Intent(actContext, SignUpActivity::class.java).apply {
                            putExtra("title", SignUpActivity.FlowType.FIND_MOBILE_PHONE.index)
                            putExtra("type", SignUpActivity.FlowType.FIND_MOBILE_PHONE)
                        },
                        7
                    )
                }
            }

            tvPasswordReset.setOnSingleClickListener { startChangePassword() }

            btnMobilePhoneLogin.setOnSingleClickListener { btn ->
                // The button is only selected once both fields have text
                if (!btn.isSelected) return@setOnSingleClickListener

                if (etMobileNumber.text.isNullOrEmpty())
                    return@setOnSingleClickListener

                if (etPassword.text.isNullOrEmpty())
                    return@setOnSingleClickListener

                // The dial number shown in tvCountryCode, not the country name, is what the
                // presenter receives.
                countryCode = tvCountryCode.text.toString()
                mobileNumber = etMobileNumber.text.toString()
                password = etPassword.text.toString()

                if (countryCode != null && mobileNumber != null && password != null)
                    presenter.loginWithPhone(countryCode!!, mobileNumber!!, password!!)
            }
        }

        // Registered again here because onDestroyView clears it, and a recreated view would
        // otherwise leave no fallback.
        activity?.let { LoginManager.setFallbackActivity(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater; the listener records the first measured
        // height of the root.
        _binding = MobilePhoneLoginBinding2.inflate(layoutInflater, container, false).apply {
            root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Code 7 comes from the sign-up and find-number flows. Both fields are reset first; a
            // true "login_page_finish" extra closes the activity and returns before LoginManager
            // sees the result. A non-empty "mobile" extra is put into the number field and the
            // password field is emptied and focused, so a returned "0101234" leaves that number
            // with an empty, focused password field.
            7 -> {
                binding.apply {
                    etMobileNumber.setText("")
                    etPassword.setText("")

                    data?.let {
                        if (it.getBooleanExtra("login_page_finish", false)) {
                            activity?.finish()
                            return
                        }

                        if (!it.getStringExtra("mobile").isNullOrEmpty()) {
                            it.getStringExtra("mobile")?.let { num -> etMobileNumber.setText(num) }
                            clearAndFocus(etPassword)
                        }
                    }
                }
            }

            // Code 8 comes from the change-password flow; it resets both fields and can close the
            // screen the same way, but never prefills the number.
            8 -> {
                binding.apply {
                    etMobileNumber.setText("")
                    etPassword.setText("")

                    if (data != null && data.getBooleanExtra("login_page_finish", false)) {
                        activity?.finish()
                        return
                    }
                }
            }

            // On RESULT_OK with a "password" extra, the presenter logs in with that password; any
            // other outcome only hides the loading indicator. When data is non-null the result is
            // still passed on to LoginManager below.
            2 -> {
                hideLoading()

                if (resultCode == Activity.RESULT_OK && data != null && activity != null) {

                    val password = data.getStringExtra("password")

                    password?.let {
                        presenter.loginWithPassword(it)
                    }
                }
            }

            // Same pattern as code 2, but the returned password is given to resetPhonePassword,
            // whose success shows the edited toast.
            3 -> {
                hideLoading()

                if (resultCode == Activity.RESULT_OK && data != null && activity != null) {

                    val password = data.getStringExtra("password")

                    password?.let {
                        presenter.resetPhonePassword(it)
                    }
                }
            }

            // The result goes to AccountKitLogin here and, when data is non-null, also to
            // LoginManager below.
            99 -> {
                AccountKitLogin.handleAccountKitResult(data)
            }

            // Code 1239 returns from profile editing opened by onLoginSuccess; whatever the result
            // code, a still-missing date of birth logs the user out, and otherwise the screen
            // finishes with RESULT_OK.
            1239 -> {
                if (LoginManager.getUser().dateOfBirth == null) {
                    onLogout()
                } else {
                    finishWithResult()
                }
            }

            // An "isCertificated" value of "0" is treated as success: the "pKey" extra is stored
            // and closing the completion dialog repeats the saved phone login. Any other value
            // shows the failure dialog with "pKey" as its message, or an empty one if absent.
            6555 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getStringExtra("isCertificated") == "0") {
                        certificationKey = data.getStringExtra("pKey")
                        context?.let {
                            FullWindowCompleteDialog.show(it, getString(R.string.login_auth_complete)) {
                                if (countryCode != null && mobileNumber != null && password != null) {
                                    presenter.loginWithPhone(countryCode!!, mobileNumber!!, password!!)
                                }
                            }
                        }
                    } else {
                        showAuthFailed(data.getStringExtra("pKey") ?: "")
                    }
                }
                // The certification result is not passed on to the login manager
                return
            }
        }

        // Reached for every code except 6555 and the early returns, including codes not listed
        // above, whenever data is non-null.
        data?.let { LoginManager.onActivityResultHandle(requestCode, resultCode, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LoginManager.setFallbackActivity(activity)

        // Without this, onCreateOptionsMenu would not be called and the sign-up menu item would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_sign_up, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun finishWithResult() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showLoading() {
        _binding?.progLoading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        _binding?.progLoading?.visibility = View.GONE
    }

    override fun showError(code: Int) {
        // When isActive is false the error is dropped without any dialog or toast.
        if (!isActive) return

        activity?.let {
            when (code) {
                // 400 and 403 show non-cancelable confirm dialogs; 404 offers sign-up, with cancel
                // closing the activity; every other code only shows the failure toast.
                400 -> {
                    val message = getString(R.string.popup_limit_rejoin)
                    ConfirmDialog(it, message, false).show()
                }

                403 -> {
                    val msg = SupportUtils.getString(R.string.popup_block_account)
                    ConfirmDialog(it, msg, false).show()
                }

                404 -> {
                    val title = getString(R.string.login_signup_info_title)
                    val msg = getString(R.string.login_signup_info_not_found)
                    showDialog(
                        title,
                        msg,
                        {
                            // The shared user's nickname and profile URL are cleared before
                            // sign-up starts.
                            LoginManager.getUser().nickname = null
                            LoginManager.getUser().profileUrl = null
                            startSignUp()
                        },
                        { activity?.finish() }
                    )
                }

                else -> showToast(R.string.result_failed)
            }
        }
    }

    override fun onLoginSuccess() {
        if (!isActive) return

        // The birthday check applies only when CountryManager reports the Korea-only setting; in
        // every other case login success simply finishes with RESULT_OK.
        if (CountryManager.instance.isKoreaOnly) {
            // A birthday is required before the login can be completed
            if (LoginManager.getUser().dateOfBirth == null) {
                activity?.let { act ->
                    val dialog = ConfirmDialog(
                        act,
                        getString(R.string.notification_title),
                        getString(R.string.login_profile_required_birthday_guide)
                    )
                    // Confirming opens profile editing with request code 1239, whose result
                    // decides between logout and finishing.
                    dialog.setConfirmAction {
                        dialog.dismiss()

                        startActivityForResult(
                            createIntent(requireActivity(), ProfileEditActivity::class.java),
                            1239
                        )
                        act.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
                    }
                    // Declining logs out through the presenter, which reports back through
                    // onLogout.
                    dialog.setCancelAction {
                        dialog.dismiss()
                        presenter.logout()
                    }
                    // Not cancelable, so the user must choose one of the two actions.
                    dialog.setCancelable(false)
                    dialog.show()
                }
            } else {
                finishWithResult()
            }
        } else {
            finishWithResult()
        }
    }

    fun showResultFailed() {
        showToast(R.string.result_failed)
    }

    override fun onResetSuccess() {
        showToast(R.string.result_edited)
    }

    override fun onLogout() {
        // The logout event and the analytics event are recorded only when logoutAndNotify returns
        // true.
        if (LoginManager.logoutAndNotify()) {
            sLogTracker.logEvent(LogEvent.APP_LOGOUT, null)
            AnalyticsManager.trackGaEvent("Log Out", "Log Out", "")
        }
    }

    override fun onLoginFailed() {
        if (!isActive) return

        // The failure toast is shown and the activity closed together, so a failed login ends the
        // screen.
        showResultFailed()
        activity?.finish()
    }

    private fun showAuthFailed(msg: String) {
        // The stored certification key is dropped; confirming starts parent agreement through
        // UserCertification, and cancelling does nothing.
        certificationKey = null

        showDialog(
            getString(R.string.login_auth_fail),
            msg,
            { UserCertification.startParentAgreement(this) },
            {}
        )
    }

    private fun setupPasswordField() {
        binding.apply {
            bindFocusLine(etPassword, viewPasswordBottom)
            bindClearVisibility(etPassword, layoutPasswordEraserLogin)

            layoutPasswordEraserLogin.setOnClickListener { clearAndFocus(etPassword) }
            ibShowCheckLogin.setOnClickListener { view -> togglePasswordVisibility(view) }
        }
    }

    private fun bindClearVisibility(editText: EditText?, clearLayout: LinearLayout?) {
        // On every text change the eraser is hidden for empty text and the login button state is
        // recomputed, so both fields keep the button in sync.
        editText?.addTextChangedCallback { text ->
            clearLayout?.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            updateLoginButton()
        }
    }

    private fun updateLoginButton() {
        binding.apply {
            // isSelected serves as the enabled flag that the login click handler checks first.
            btnMobilePhoneLogin.isSelected = !etMobileNumber.text.isNullOrEmpty() && !etPassword.text.isNullOrEmpty()
        }
    }

    private fun clearAndFocus(editText: EditText?) {
        editText?.let { field ->
            field.setText("")
            field.requestFocus()
            // Opens the keyboard for the field just emptied, so the user can type straight away.
            SupportUtils.showKeyboard(activity, field)
        }
    }

    private fun setupListeners() {
        binding.apply {
            // The picker starts from CountryManager's current country.
            val countryInfo = CountryManager.instance.countryInfo
            setCountryViews(countryInfo.code, countryInfo.number)

            layoutCountry.setOnClickListener { showCountryPicker() }

            bindFocusLine(etMobileNumber, viewMobileNumberBottom)
            bindClearVisibility(etMobileNumber, layoutMobileNumberEraserLogin)
            layoutMobileNumberEraserLogin.setOnClickListener { clearAndFocus(etMobileNumber) }
        }
    }

    // Remembers the first measured height of the root layout
    private fun cacheLayoutHeight() {
        // Only the first non-zero height is kept; later layout passes, such as those caused by the
        // keyboard, leave the value unchanged.
        if (layoutHeight == 0)
            layoutHeight = binding.layoutRoot.height
    }

    private fun bindFocusLine(editText: EditText?, lineView: View?) {
        editText?.setOnFocusChangeListener { view, hasFocus ->
            applyFocusLine(lineView, view, hasFocus)
        }
    }

    /**
     * Colors the underline with the focus color while focused and gray20 otherwise; nothing
     * happens if the fragment is detached.
     */
    private fun applyFocusLine(lineView: View?, view: View, hasFocus: Boolean) {
        activity?.let {
            if (hasFocus) {
                lineView?.setBackgroundColor(ContextCompat.getColor(it, R.color.edit_text_login_focus_line))
            } else {
                lineView?.setBackgroundColor(ContextCompat.getColor(it, R.color.gray20))
            }
        }
    }

    private fun setTextAndLayout(textView: TextView?, text: String?) {
        textView?.let {
            it.text = text
            // Forces a new measure so the row can resize to fit the new text.
            it.requestLayout()
        }
    }

    private fun setCountryViews(code: String?, number: String?) {
        // The name view gets the country code and the code view gets the dial number; the login
        // click reads the latter.
        setTextAndLayout(binding.tvCountryName, code)
        setTextAndLayout(binding.tvCountryCode, number)
    }

    private fun showCountryPicker() {
        // Keeps the dialog from being shown on a destroyed activity.
        if (SupportUtils.isActivityDestroyed(activity)) {
            return
        }

        activity?.let {
            val list = CountryCodeLoader.loadCountryCodes(it)
            val title = getString(R.string.profile_country_guide)
            // Each label joins the name and the dial number, so a pair named "X" with number "82"
            // is shown as "X +82".
            val nameList = list.map { pair -> "${pair.first} +${pair.second.number}" }
            // Is -1 when the current country is missing from the list.
            val defaultIndex = list.indexOfFirst { pair ->
                pair.second.code == CountryManager.instance.countryInfo.code
            }

            SelectDialog(it, title, nameList, defaultIndex) { idx ->
                if (idx == -1) return@SelectDialog
                val selected = list[idx]
                setCountryViews(selected.second.code, selected.second.number)
            }.show()
        }
    }

    private fun togglePasswordVisibility(view: View) {
        // A selected toggle means the password is currently shown in plain text.
        if (view.isSelected) {
            view.isSelected = false
            binding.etPassword.transformationMethod = PasswordTransformationMethod()
        } else {
            view.isSelected = true
            binding.etPassword.transformationMethod = null
        }
        // Changing the transformation moves the cursor, so it is put back at the end of the text.
        binding.etPassword.apply { setSelection(length()) }
    }

    private fun startSignUp() {
        activity?.let {
            // The Korea-specific setting uses TotalSignUpActivity, and every other setting uses
            // SignUpActivity in mobile sign-up mode; both report back under code 7.
            if (CountryManager.instance.isKoreaSpecific) {
                startActivityForResult(Intent(it, TotalSignUpActivity::class.java), 7)
            } else {
                val intent = Intent(it, SignUpActivity::class.java).also { intent ->
                    intent.putExtra("title", SignUpActivity.FlowType.SIGN_UP.index)
                    intent.putExtra("sign_up_mobile_type", true)
                }
                startActivityForResult(intent, 7)
            }
        }
    }

    /**
     * The result arrives under code 8, which resets the fields.
     */
    private fun startChangePassword() {
        activity?.let { actContext ->
            startActivityForResult(
                Intent(actContext, SignUpActivity::class.java).apply {
                    putExtra("title", SignUpActivity.FlowType.CHANGE_PASSWORD.index)
                    putExtra("type", SignUpActivity.FlowType.CHANGE_PASSWORD)
                },
                8
            )
        }
    }

    private fun showDialog(
        title: String?,
        msg: String?,
        action: () -> Unit,
        cancel: () -> Unit,
    ) {
        activity?.apply {
            // Confirming dismisses the dialog and then runs action; cancelling by back press runs
            // cancel, and touching outside the dialog does not cancel it.
            val dialog = MessageDialog2(this, title, msg.orEmpty(), true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setConfirmAction {
                dialog.dismiss()
                action()
            }
            dialog.setOnCancelListener { _ ->
                dialog.dismiss()
                cancel()
            }
            dialog.show()
        }
    }
}
