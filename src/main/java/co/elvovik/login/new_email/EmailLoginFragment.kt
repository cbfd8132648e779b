/*
 * Email-and-password login screen: it wires the two input fields, the show-password toggle and the
 * login button, and hands validation, login, logout and reset requests to a presenter that it
 * builds lazily with itself as the view. It shows the presenter's callbacks as progress, toasts
 * and dialogs. The login button's selected state serves as its enabled flag and is recomputed from
 * both fields on every text change. Results from the reset screen and the certification flow come
 * back through onActivityResult, and the view binding exists only between onCreateView and
 * onDestroyView.
 */
package co.elvovik.login.new_email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import analytics.AnalyticsManager
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.login.LoginManager
import co.elvovik.login.new_email_reset.EmailResetActivity
import co.elvovik.user.UserCertification
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EmailLoginBinding
import app.dialog.ConfirmDialog
import app.dialog.FullWindowCompleteDialog
import app.dialog.MessageDialog2
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import app.util.AppLogTracker
import app.util.SupportUtils
import app.util.addTextChangedCallback
import app.util.getColor

@AndroidEntryPoint
class EmailLoginFragment : HiltEmailLoginFragment(),
    EmailLoginView {

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; mBinding throws a NullPointerException
     * outside that window, so callbacks that touch it must not run after the view is gone.
     */
    private var binding: EmailLoginBinding? = null
    private val mBinding get() = binding!!

    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var sLogTracker: AppLogTracker

    /**
     * Built on first access, which is presenter.create() in onViewCreated, when the injected
     * fields are already set; the same instance is kept for the fragment's lifetime.
     */
    private val presenter: EmailLoginPresenter by lazy {
        EmailLoginPresenterImpl(
            this,
            authManager,
            rxSchedulers,
            disposable
        )
    }

    /**
     * Shown when certification does not succeed. The dialog cannot be dismissed by touching
     * outside it. Confirming starts the parent agreement flow, and cancelling it, for example with
     * back, logs the user out through the presenter.
     */
    private fun showAuthFailDialog() {
        context?.run {
            val dialog = MessageDialog2(
                this,
                getString(R.string.login_auth_fail),
                getString(R.string.login_auth_fail_next_process),
                true
            )
            with(dialog) {
                setCanceledOnTouchOutside(false)
                setConfirmAction {
                    dialog.dismiss()
                    UserCertification.startParentAgreement(this@EmailLoginFragment)
                }
                setOnCancelListener {
                    dialog.dismiss()
                    presenter.logout()
                }
                show()
            }
        }
    }

    /**
     * Empties the field and reopens the keyboard on it; the resulting text change also hides the
     * eraser and deselects the login button through the text callbacks.
     */
    private fun clearAndFocus(text: EditText?) {
        text?.run {
            setText("")
            requestFocus()
            SupportUtils.showKeyboard(activity, this)
        }
    }

    /**
     * A selected toggle means the password is shown as plain text: selecting clears the
     * transformation, and deselecting restores masking. Changing the transformation can move the
     * cursor, so the cursor is put back at the end of the text.
     */
    private fun togglePasswordVisibility(v: View) {
        val etOldView: EditText = mBinding.etPasswordEmail
        if (v.isSelected) {
            v.isSelected = false
            etOldView.transformationMethod = PasswordTransformationMethod()
        } else {
            v.isSelected = true
            etOldView.transformationMethod = null
        }
        etOldView.setSelection(etOldView.length())
    }

    /**
     * Returns a color resource ID, not a color; callers resolve it with getColor before applying
     * it to the underline.
     */
    private fun getFocusColor(focus: Boolean): Int {
        return if (focus) R.color.black_primary else R.color.gray20
    }

    private fun setupEmailInput() {
        mBinding.etEmail.setOnFocusChangeListener { _, hasFocus ->
            context?.run {
                val colorId = getColor(this, getFocusColor(hasFocus))
                mBinding.viewEmailBottom.setBackgroundColor(colorId)
            }
        }

        // For example, with an address that EmailValidator accepts and an empty password,
        // isValidInput is false and the button stays unselected; typing one password character
        // makes it true.
        mBinding.etEmail.addTextChangedCallback {
            mBinding.layoutEmailEraser.isVisible = it.isNotEmpty()
            mBinding.btnEmailLogin.isSelected = presenter.isValidInput(
                mBinding.etEmail.text.toString(),
                mBinding.etPasswordEmail.text.toString()
            )
        }

        mBinding.layoutEmailEraser.setOnClickListener {
            clearAndFocus(mBinding.etEmail)
        }
    }

    private fun setupPasswordInput() {
        mBinding.etPasswordEmail.setOnFocusChangeListener { _, hasFocus ->
            context?.run {
                val colorId = getColor(this, getFocusColor(hasFocus))
                mBinding.viewPasswordBottom.setBackgroundColor(colorId)
            }
        }

        mBinding.etPasswordEmail.addTextChangedCallback {
            mBinding.layoutPasswordEraserEmail.isVisible = it.isNotEmpty()
            mBinding.btnEmailLogin.isSelected = presenter.isValidInput(
                mBinding.etEmail.text.toString(),
                mBinding.etPasswordEmail.text.toString()
            )
        }

        mBinding.layoutPasswordEraserEmail.setOnClickListener {
            clearAndFocus(mBinding.etPasswordEmail)
        }

        mBinding.ibShowCheck.setOnClickListener {
            togglePasswordVisibility(it)
        }
    }

    private fun openResetActivity() {
        val i = Intent(activity, EmailResetActivity::class.java)
        // request code 10: password reset screen
        startActivityForResult(i, 10)
    }

    /**
     * Returns early when isActive is false. Codes 403, 404 and 400 each open a ConfirmDialog with
     * their own message, and every other code shows only a generic failure toast.
     */
    override fun showError(code: Int) {
        if (!isActive) {
            return
        }

        activity?.run {
            when(code) {
                403 -> {
                    val message = getString(R.string.result_not_support_email)
                    ConfirmDialog(this, message, false).show()
                }
                404 -> {
                    val message = getString(R.string.result_no_email_check)
                    ConfirmDialog(this, message, false).show()
                }
                400 -> {
                    val message = getString(R.string.popup_limit_rejoin)
                    ConfirmDialog(this, message, false).show()
                }
                else ->
                    ToastUtils.show(this@EmailLoginFragment, R.string.result_failed)
            }
        }
    }

    override fun showResetSent() {
        ToastUtils.show(this, R.string.result_send_email_done)
    }

    /**
     * Called by the presenter after sign-out; the log event, the analytics event and the toast
     * happen only when LoginManager.logoutAndNotify returns true.
     */
    override fun logout() {
        if (LoginManager.logoutAndNotify()) {
            sLogTracker.logEvent(LogEvent.APP_LOGOUT)
            AnalyticsManager.trackGaEvent("Log Out", "Log Out", "")
            ToastUtils.show(this, R.string.result_logout_msg)
        }
    }

    override fun hideProgress() {
        mBinding.progLoading.visibility = View.GONE
    }

    override fun showProgress() {
        mBinding.progLoading.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        if (!isActive) {
            return
        }

        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only an OK result that carries data triggers a reset mail. The address comes from
            // the "email" extra, and a null or blank value ends in the presenter's 404 error path.
            10 ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    LoginManager.setFallbackActivity(activity)
                    presenter.resetPassword(data.getStringExtra("email"))
                }
            // 6555: certification result
            6555 -> if (resultCode == Activity.RESULT_OK) {
                data?.run {
                    // Only the value "0" counts as certified. Missing data or any other value
                    // shows the auth-fail dialog, while a result other than OK does nothing.
                    if (this.getStringExtra("isCertificated") == "0") {
                        context?.run {
                            FullWindowCompleteDialog.show(
                                this,
                                getString(R.string.common_certification_complete), {}
                            )
                        }
                    } else {
                        showAuthFailDialog()
                    }
                } ?: run {
                    showAuthFailDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmailLoginBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The login listener and the presenter's subscriptions are torn down while the view still
     * exists, and binding is cleared last so that nothing reads a stale view.
     */
    override fun onDestroyView() {
        LoginManager.clearLoginListener()

        presenter.destroy()
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()

        setupEmailInput()
        setupPasswordInput()

        mBinding.tvPasswordReset.setOnClickListener {
            openResetActivity()
        }

        // A tap on an unselected button is ignored; the null and emptiness checks are a second
        // guard before the credentials go to the presenter.
        mBinding.btnEmailLogin.setOnClickListener {
            if (it.isSelected) {
                val email: Editable = mBinding.etEmail.text ?: return@setOnClickListener
                val password: Editable = mBinding.etPasswordEmail.text ?: return@setOnClickListener
                if (email.isNotEmpty() && password.isNotEmpty()) {
                    presenter.login(email.toString(), password.toString())
                }
            }
        }

        // Registers the host activity with LoginManager; onActivityResult registers it again
        // before a password reset.
        LoginManager.setFallbackActivity(activity)
    }
}
