/*
 * Phone-number entry step of sign-up that asks a server for a PIN code through
 * PinRequestPresenter2 and reacts to its PinRequestView callbacks. The user picks a country from a
 * dialog and types a number. The next button is marked selected only while the number is
 * non-blank. submitPin acts only when the button is selected, outside a 30-second repeat window,
 * and while no spinner is showing. The number is also handed to SignUpActivity, which is later
 * asked to show the PIN entry screen. The binding exists only between onCreateView and
 * onDestroyView, so all view work must happen in between.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.api.ServerConfig2
import app.databinding.PinRequestBinding
import app.dialog.MessageDialog2
import app.local.CountryManager
import app.selectlist.SelectDialog
import app.util.CountryCodeLoader
import app.util.SupportUtils
import app.util.getColor
import co.elvovik.R
import co.elvovik.signup.SignUpActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.util.ToastUtil as ToastUtils
import rx.RxSchedulers
import clicks.ViewClicks
import co.elvovik.ActiveMenuFragment as BaseFragment

class PinRequestFragment : Hilt_PinRequestFragment(), PinRequestView {
    companion object {
        fun getTag() = PinRequestFragment::class.java.simpleName
    }

    private var _binding: PinRequestBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has nulled the backing field.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private val presenter: PinRequestPresenter by lazy {
        PinRequestPresenter2(this, spoonServerRepo, rxSchedulers, disposable)
    }

    /**
     * Shows nothing when the fragment has no context; the confirm button first dismisses the
     * dialog and then runs listener.
     */
    private fun showAlert(title: String, contents: String, listener: () -> Unit) {
        context?.let {
            MessageDialog2(it, title, contents).apply {
                setCanceledOnTouchOutside(false)
                setConfirmAction {
                    dismiss()
                    listener()
                }
            }
        }?.show()
    }

    private fun onSubmitClick(view: View) {
        submitPin(view)
    }

    private fun onEraserClick() {
        clearMobileNumber()
    }

    private fun onCountryClick() {
        showCountryPicker()
    }

    private fun showCountryPicker() {
        if (SupportUtils.isActivityDestroyed(activity)) return
        activity?.let { activity ->
            CountryCodeLoader.loadCountryCodes(activity).let { countries ->
                val title = getString(R.string.profile_country_guide)
                // Each entry is the pair's first value, a space, a plus sign and the dial number;
                // for example, a pair ("X", number "1") yields "X +1".
                val codes = countries.map {
                    "${it.first} +${it.second.number}"
                }
                // -1 when the current country is not in the loaded list; that value is passed to
                // SelectDialog as the initial choice.
                val country = countries.indexOfFirst {
                    it.second.code == CountryManager.instance.countryInfo.code
                }
                SelectDialog(
                    activity,
                    title,
                    codes,
                    country
                ) { position ->
                    if (position != -1) {
                        // Reached only for a position other than -1, so countries is not indexed
                        // with -1.
                        countries[position].second.let {
                            updateCountryInfo(it.code, it.number)
                        }
                    }
                }
            }
        }?.show()
    }

    private fun submitPin(view: View) {
        if (SupportUtils.isActivityDestroyed(activity)) return
        // Selected acts as the enabled state; the text watcher sets it only for a non-blank
        // number.
        if (view.isSelected) {
            binding.etMobileNumber.apply {
                // 30 * 1000L is 30,000, the window passed for a repeated click on this field; a
                // repeat shows a retry hint and sends nothing.
                if (ViewClicks.isRepeatedWithin(this, 30 * 1000L)) {
                    ToastUtils.showToast(this@PinRequestFragment, R.string.login_auth_code_retry_guide)
                    return
                }
                // A visible spinner blocks a second submit.
                if (binding.progLoading.run { visibility == View.VISIBLE }) return
                // Hidden while sending; showSendFailed and showAuthCodeCountOver bring it back if
                // the field still holds text.
                binding.layoutMobileNumberEraser.visibility = View.GONE
                presenter.requestPinCode(binding.tvCountryCode.text.toString(), text.toString())
                (activity as? SignUpActivity)?.savePhoneNumber(
                    binding.tvCountryCode.text.toString(),
                    text.toString()
                )
            }
        }
    }

    private fun clearMobileNumber() {
        binding.etMobileNumber.apply {
            setText("")
            requestFocus()
            showKeyboard(this)
        }
    }

    private fun updateCountryInfo(code: String, number: String) {
        binding.tvCountryName.apply {
            text = code
            requestLayout()
        }
        binding.tvCountryCode.apply {
            text = number
            requestLayout()
        }
    }

    /**
     * Flips visibility instead of taking a flag, so each show must be matched by exactly one later
     * call that hides it.
     */
    override fun toggleProgress() {
        binding.progLoading.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
    }

    //에러 메세지 렌더링
    override fun showSendFailed() {
        if (binding.etMobileNumber.length() > 0) binding.layoutMobileNumberEraser.visibility = View.VISIBLE
        ToastUtils.showToast(this, resources.getString(R.string.login_fail_send_auth_code))
    }

    //에러 메세지 렌더링
    override fun showAuthCodeCountOver() {
        if (binding.etMobileNumber.length() > 0) binding.layoutMobileNumberEraser.visibility = View.VISIBLE
        resources.run {
            showAlert(
                getString(R.string.login_auth_code_count_over_title),
                getString(R.string.login_auth_code_count_over_guide)
            ) {
                activity?.let {
                    // Tells the caller the login flow should close, with RESULT_OK and
                    // login_page_finish set to true, and then finishes the activity.
                    it.setResult(Activity.RESULT_OK, Intent().putExtra("login_page_finish", true))
                    it.finish()
                }
            }
        }
    }

    //화면이동
    override fun openPinVerification(pinId: String, code: String, number: String) {
        if (SupportUtils.isActivityDestroyed(activity)) return
        (activity as? SignUpActivity)?.showPinFragment(code, number, pinId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.run {
            btnNext.setOnClickListener(::onSubmitClick)
            layoutMobileNumberEraser.setOnClickListener { onEraserClick() }
            layoutCountry.setOnClickListener { onCountryClick() }
            etMobileNumber.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        (s?.toString()?.isBlank() ?: true).let {
                            // Null text counts as blank, which hides the eraser and deselects the
                            // next button.
                            binding.layoutMobileNumberEraser.visibility = if (it == true) View.GONE else View.VISIBLE
                            binding.btnNext.isSelected = (it == false)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
                requestFocus()
                showKeyboard(this)
            }
        }
        activity?.let {
            // Colours the underline with the focus colour, matching the focus requested just
            // above.
            binding.viewPinCodeBottom.setBackgroundColor(getColor(it, R.color.edit_text_login_focus_line))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PinRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        presenter.destroy()
        super.onDestroyView()
        // Dropped last, after the presenter and super have run, so nothing keeps holding the
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the country already stored in CountryManager; a pick in the country dialog
        // later replaces it.
        CountryManager.instance.countryInfo.let {
            updateCountryInfo(it.code, it.number)
        }
    }

    private fun showKeyboard(view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
            view,
            0
        )
    }
}
