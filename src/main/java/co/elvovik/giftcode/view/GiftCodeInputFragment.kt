/*
 * Lets the user type a gift code, allows submitting only once the code is long enough, and shows
 * status feedback under the field. Each keystroke maps the input to a numbered state (1 for empty,
 * 2 for under 16 characters, 3 for at least 16) and passes it to onPageScrolled. That method skips
 * repeats using the presenter's stored count and otherwise restyles the field and help text;
 * states 4 to 6 are error styles that only other callers of onPageScrolled reach. Submitting hands
 * the raw text to presenter.showMessage, and onPageSelected clears the field and opens
 * GiftCodeReceiveDialog.
 */
package co.elvovik.giftcode.view

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.api.ServerConfig2
import app.databinding.FragmentGiftcodeInputBinding
import app.dialog.GiftCodeReceiveDialog
import app.giftcode.GiftCodePageListener
import app.giftcode.GiftCodeView
import app.util.SupportUtils
import co.elvovik.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import presenter.GiftCodePresenter
import rx.RxSchedulers

class GiftCodeInputFragment : GiftCodeBaseFragment(), GiftCodePageListener {
    @Inject
    lateinit var spoonServerRepo: ServerConfig2
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: FragmentGiftcodeInputBinding

    private val presenter: GiftCodeView by lazy {
        GiftCodePresenter(this, spoonServerRepo, rxSchedulers, disposable)
    }

    /**
     * Done or Enter submits only while the button is enabled and then returns false, leaving the
     * event unconsumed; with the button disabled, and for any other action, it returns true so the
     * event is consumed and the keyboard stays.
     */
    private val onEditorAction: (TextView, Int, KeyEvent?) -> Boolean = { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (binding.submitButton.isEnabled) {
                presenter.showMessage(binding.codeInput.text.toString())
                SupportUtils.hideKeyboard(activity, binding.codeInput)
                false
            } else true
        } else true
    }

    /**
     * Focus switches the border between gray80 and gray20, so losing focus also replaces any red
     * error border set by onPageScrolled.
     */
    private val onFocusChanged: (View, Boolean) -> Unit = { _, hasFocus ->
        if (hasFocus) {
            SupportUtils.showKeyboardForView(binding.codeInput)
            binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_gray80)
        } else {
            SupportUtils.hideKeyboard(activity, binding.codeInput)
            binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_gray20)
        }
    }

    private val onTextChanged = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        // Example: an empty field gives state 1, "ABCD" (4 characters) gives state 2, and 16 or
        // more characters give state 3, the only state that selects and enables submit.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (sequence != null) {
                binding.clearVisible = sequence.isNotEmpty()
                if (sequence.isEmpty()) {
                    onPageScrolled(1)
                    binding.submitButton.isSelected = false
                    binding.submitButton.isEnabled = false
                } else if (sequence.length < 16) {
                    onPageScrolled(2)
                    binding.submitButton.isSelected = false
                    binding.submitButton.isEnabled = false
                } else {
                    onPageScrolled(3)
                    binding.submitButton.isSelected = true
                    binding.submitButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Unlike the Done key path, a button click sends the text without hiding the keyboard.
     */
    private val onSubmitClick: (View) -> Unit = {
        presenter.showMessage(binding.codeInput.text.toString())
    }

    /**
     * Clearing fires onTextChanged with an empty sequence, which moves to state 1 and disables
     * submit before the keyboard is shown again.
     */
    private fun createClearListener(): (View) -> Unit = {
        binding.codeInput.text?.clear()
        SupportUtils.showKeyboardForView(binding.codeInput)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsManager.trackEvent("access_gift_code", null, AnalyticsProvider.AMPLITUDE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGiftcodeInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onPause() {
        SupportUtils.hideKeyboard(activity, binding.codeInput)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created here by its first access, so the injected fields must already
        // be set.
        presenter.onStart()
        binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_gray20)
        binding.codeInput.addTextChangedListener(onTextChanged)
        binding.codeInput.setOnEditorActionListener(this.onEditorAction)
        binding.codeInput.onFocusChangeListener = View.OnFocusChangeListener(this.onFocusChanged)
        // Lets the links in the HTML help text built for state 4 respond to taps.
        binding.helpText.movementMethod = LinkMovementMethod.getInstance()

        binding.clearButton.setOnClickListener(this.createClearListener())
        binding.submitButton.setOnClickListener(this.onSubmitClick)
    }

    override fun onPageScrolled(position: Int) {
        // Repeated states are ignored: typing a 17th character keeps state 3, so nothing is
        // restyled and no analytics event is sent again.
        if (position == presenter.getCount()) return

        presenter.setCount(position)
        // Defaults for a position that matches no branch: empty help text in gray50, while the
        // count is still updated.
        var helpTextContent = ""
        var helpTextColor = R.color.gray50
        val context = context
        when (position) {
            1 -> {
                helpTextContent = getString(R.string.giftcode_help_text_default)
                binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_gray80)
            }
            2 -> {
                helpTextColor = R.color.red
                helpTextContent = getString(R.string.giftcode_input_placeholder)
                binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_gray80)
            }
            3 -> {
                helpTextColor = R.color.green
                helpTextContent = getString(R.string.giftcode_input_placeholder)
                binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_gray80)
            }
            // Builds its own text and color and returns early so the plain-text assignment below
            // does not overwrite the HTML; newlines become <br> because HTML rendering ignores raw
            // line breaks.
            4 -> {
                binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_solid_a_red)
                if (context != null) {
                    binding.helpText.setTextColor(ContextCompat.getColor(context, R.color.red))
                }
                val htmlString = SupportUtils.getFormattedSupportString(R.string.giftcode_help_text_not_found).replace("\n", "<br>")
                binding.helpText.text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
                AnalyticsManager.trackEvent("invalid_gift_code", null, AnalyticsProvider.AMPLITUDE)
                return
            }
            5 -> {
                helpTextColor = R.color.red
                helpTextContent = getString(R.string.giftcode_help_text_used)
                binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_solid_a_red)
                AnalyticsManager.trackEvent("invalid_gift_code", null, AnalyticsProvider.AMPLITUDE)
            }
            // Styled like state 5 but sends no analytics event.
            6 -> {
                helpTextColor = R.color.red
                helpTextContent = getString(R.string.giftcode_help_text_server_error)
                binding.codeInput.setBackgroundResource(R.drawable.common_rectangle_stroke_solid_a_red)
            }
        }
        binding.helpText.text = helpTextContent
        // The color is applied only while a context is available; the text is set regardless.
        if (context != null) binding.helpText.setTextColor(ContextCompat.getColor(context, helpTextColor))
    }

    override fun onPageSelected(position: Int) {
        // Clearing a non-empty field runs the text watcher, which resets the state to 1 before the
        // dialog opens.
        binding.codeInput.text?.clear()
        SupportUtils.hideKeyboard(activity, binding.codeInput)
        // Without a context the dialog is skipped, but valid_gift_code is still tracked.
        context?.let { GiftCodeReceiveDialog(it, position).show() }
        AnalyticsManager.trackEvent("valid_gift_code", null, AnalyticsProvider.AMPLITUDE)
    }

    companion object {
        fun newInstance(): GiftCodeInputFragment {
            return GiftCodeInputFragment()
        }
    }
}
