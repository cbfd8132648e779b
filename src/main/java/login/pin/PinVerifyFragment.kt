/*
 * Drives the screen where the user types an SMS PIN. It reads the phone code, the number and the
 * first PIN id from its arguments, wires up the input field and buttons, and passes resend and
 * verify taps to a presenter. The presenter calls back through PinVerifyView to update the
 * countdown, toggle the spinner, show dialogs and toasts, swap in a new PIN id, and hand the user
 * key to the hosting SignUpActivity. The injected server config, schedulers and disposable must be
 * assigned before the view is created, because onViewCreated is where the lazy presenter is first
 * built.
 */
package login.pin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import clicks.isClickedWithin
import clicks.setOnIntervalClickListener
import clicks.setOnSingleClickListener
import co.elvovik.R
import co.elvovik.signup.SignUpActivity
import app.databinding.PinVerifyBinding
import app.dialog.MessageDialog2
import io.reactivex.disposables.CompositeDisposable
import app.local.CountryManager as Local
import app.local.Region
import parse.NumberParser
import rx.RxSchedulers
import app.api.ServerConfig2
import toast.toast
import toast.toastText
import app.util.SupportUtils
import app.util.addTextChangedCallback
import app.util.getColorCompat

class PinVerifyFragment : PinVerifyBaseFragment(), PinVerifyView {
    /**
     * Read once on first access, and falls back to an empty string when there are no arguments or
     * no MOBILE_CODE_NUMBER key; mobileNumber below works the same way.
     */
    private val mobileCodeNumber by lazy {
        arguments?.getString("MOBILE_CODE_NUMBER") ?: ""
    }

    private val mobileNumber by lazy {
        arguments?.getString("MOBILE_NUMBER") ?: ""
    }

    /**
     * Starts as the PIN_ID argument in onViewCreated and is replaced by setPinId after each
     * successful resend, and every verify tap sends the current value. Reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var pinId: String

    lateinit var spoonServerRepo: ServerConfig2

    lateinit var rxSchedulers: RxSchedulers

    lateinit var disposable: CompositeDisposable

    /**
     * Built on first access, which is presenter.create() in onViewCreated, so the three lateinit
     * fields above must already be set. The same instance outlives view recreation, and create()
     * restarts its countdown.
     */
    private val presenter: PinVerifyPresenter by lazy {
        PinVerifyPresenterImpl(
            this,
            spoonServerRepo,
            rxSchedulers,
            disposable
        )
    }

    //region Getter & Setter
    private var viewBinding: PinVerifyBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding: PinVerifyBinding
        get() = viewBinding!!
    //endregion

    //region - Private Method
    private fun showDialog(title: String, message: String, action: () -> Unit) {
        // Nothing is shown when the fragment is detached. The dialog closes itself before running
        // action, and a touch outside does not dismiss it, so the confirm button is the only way
        // out.
        context?.let { context ->
            MessageDialog2(context, title, message).apply {
                setCanceledOnTouchOutside(false)
                setConfirmAction {
                    dismiss()
                    action()
                }
            }.show()
        }
    }

    /**
     * Emptying the field also fires the text callback, which deselects the verify button and hides
     * the eraser; then the keyboard is reopened.
     */
    private fun onClearClick(view: View) {
        binding.etPinCode.apply {
            setText("")
            requestFocus()
            showKeyboard(this)
        }
    }

    private fun onResendClick(view: View) {
        // The resend button is selected from onViewCreated onward, and isClickedWithin(30000)
        // decides whether to show the retry guide toast instead of requesting a new PIN.
        if (binding.btnRequestPinCode.isSelected) {
            if (view.isClickedWithin(30000)) {
                toast(R.string.login_auth_code_retry_guide)
            } else {
                presenter.requestPin(mobileCodeNumber, mobileNumber)
            }
        }
    }

    private fun showKeyboard(view: View) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, 0)
    }
    //endregion

    override fun showSendCodeFailure() {
        this@PinVerifyFragment.toastText(resources.getString(R.string.login_fail_send_auth_code))
    }

    override fun showErrorDialog(titleId: Int, messageId: Int) {
        showDialog(getString(titleId), getString(messageId)) {  }
    }

    override fun showTimeoutDialog() {
        val title = resources.getString(R.string.login_auth_code_count_over_title)
        val guide = resources.getString(R.string.login_auth_code_count_over_guide)
        showDialog(title, guide) {
            // Once the user confirms, returns RESULT_OK with login_page_finish set to true and
            // closes the host activity.
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent().putExtra("login_page_finish", true))
                it.finish()
            }
        }
    }

    override fun setPinId(pinId: String) {
        this.pinId = pinId
    }

    override fun onVerified(key: String) {
        // Skips the hand-off when the host is finishing. Otherwise the host must be a
        // SignUpActivity, since any other host makes the cast throw ClassCastException.
        if (SupportUtils.isActivityFinishing(activity)) return

        (activity as SignUpActivity).apply {
            savePhoneNumber(mobileCodeNumber, mobileNumber)
            setUserKey(key)

            restoreFlow()
        }
    }

    override fun showRemainingTime(time: String) {
        // For example, the presenter value "04 : 59" is inserted into the login_auth_time pattern.
        binding.tvCertificationTime.text = String.format(resources.getString((R.string.login_auth_time)), time)
    }

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PinVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the timer and clears pending requests before the binding is dropped, so no tick or
        // response reaches a null binding.
        presenter.destroy()
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()

        pinId = arguments?.getString("PIN_ID") ?: ""
        binding.tvPinCodeGuide.text = String.format(resources.getString(R.string.login_input_auth_code_guide), "+" + NumberParser.format(mobileCodeNumber, mobileNumber))
        binding.etPinCode.apply {
            addTextChangedCallback { content ->
                // A complete PIN has four digits
                binding.btnVerify.isSelected = content.length == 4
                // Checks the field's current text: any content shows the eraser, while only four
                // characters select the verify button.
                binding.layoutPinCodeEraser.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            requestFocus()
            showKeyboard(this)
        }
        binding.apply {
            layoutPinCodeEraser.setOnClickListener { onClearClick(it) }
            btnRequestPinCode.apply {
                // Marks the resend button as usable; onResendClick ignores taps while it is
                // deselected.
                isSelected = true
                setOnClickListener { onResendClick(it) }
            }
            // Taps are throttled to a 5000 ms interval, and an unselected button sends nothing,
            // which covers fewer than four digits and the state after result -3.
            btnVerify.setOnIntervalClickListener(5000) {
                if (btnVerify.isSelected) {
                    presenter.verifyPin(pinId, etPinCode.text.toString())
                }
            }
        }
        SupportUtils.showKeyboard(activity, binding.etPinCode)

        binding.layoutNotReceivePinCode.setOnSingleClickListener {
            // 인증코드 미수신 안내 아이콘 처리.
            val title = resources.getString(R.string.login_block_sms_title)

            // Korea gets its own guide text; every other region shares one.
            val guide = if (Local.instance.country == Region.KOREA) {
                resources.getString(R.string.login_block_sms_guide_kr)
            } else {
                resources.getString(R.string.login_block_sms_guide)
            }

            showDialog(title, guide) { }
        }

        activity?.apply {
            val colorFocus = getColorCompat(R.color.edit_text_login_focus_line)
            binding.viewRequestBottom.setBackgroundColor(colorFocus)
        }
    }
    //endregion

    override fun toggleProgress() {
        // Flips the visibility instead of setting it, so each presenter request must call this
        // exactly twice, once on start and once on completion, or the spinner state inverts.
        binding.progLoading.let {
            it.visibility = if (it.isVisible) View.GONE else View.VISIBLE
        }
    }

    override fun showToast(resId: Int) {
        toast(resId)
    }

    override fun setVerifyEnabled(enabled: Boolean) {
        // Selection serves as the enabled state that the verify click handler checks.
        binding.btnVerify.isSelected = enabled
    }

    companion object {
        val TAG = "PinVerifyFragment"
    }
}
