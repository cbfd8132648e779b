/*
 * Lets the user write a mailbox message for the live session given by the "live_id" argument, then
 * sends it through a presenter and closes itself. The companion's showMailBox adds the fragment
 * over android.R.id.content under a fixed tag and puts it on the back stack. onViewCreated wires
 * the text field, the tappable tag list that prefills text, and the start button. Results come
 * back through onMailBoxCreated or onMailBoxCreateFailed. On success, the callback set with
 * setMailBoxCallback runs before the fragment pops itself. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package app.mailbox2

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.FragmentMailboxBinding
import app.dialog.MessageDialog2
import app.mailbox.MailBoxUseCase
import app.util.SupportUtils
import co.elvovik.R
import co.elvovik.core.model.live.play.mailbox.MailBox
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import app.util.DimenUtils
import clicks.ViewClicks
import co.elvovik.ActiveMenuFragment as BaseFragment

@AndroidEntryPoint
class LiveMailBoxFragment : Hilt_LiveMailBoxFragment(), MailBoxCreateView {

    @Inject
    lateinit var mailBoxCreatorUseCase: MailBoxUseCase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    private var _binding: FragmentMailboxBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, for example by a presenter
     * callback that arrives after the view is gone.
     */
    private val binding: FragmentMailboxBinding get() = _binding!!
    /**
     * Lazy because it needs the injected fields. It is first touched by presenter.create() in
     * onViewCreated, and the same instance is destroyed in onDestroyView.
     */
    private val presenter: MailBoxCreator by lazy {
        MailBoxCreatorPresenter(this, rxSchedulers, compositeDisposable, mailBoxCreatorUseCase)
    }

    /**
     * Held only in memory and not in the arguments, so a recreated fragment has no callback and a
     * success just pops.
     */
    private var mailBoxCallback: ((MailBox) -> Unit)? = null
    /**
     * -1 when there are no arguments or no key, although newInstance always writes the key.
     */
    val liveId: Int get() = arguments?.getInt("live_id", -1) ?: -1

    private fun fillMailboxText(text: String) {
        val editText = binding.etMailbox
        // The tag text replaces the whole field instead of being appended. Example: with a max of
        // 50, a 48-character tag gives 49 and is filled in, while a 49-character tag gives 50 and
        // is ignored, leaving the current text as it was.
        val totalLength = text.length + 1
        if (totalLength < resources.getInteger(R.integer.mailbox_message_text_max)) {
            editText.setText(text)
            editText.setSelection(editText.text.length)
        }
    }

    private fun setupInput() {
        val editText = binding.etMailbox
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only text gives false; a null editable leaves the flag null.
                binding.enabled = editable?.toString()?.isNotBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Focus is requested before showKeyboard so the keyboard opens for this field.
        editText.requestFocus()
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitMailBox()
            }
            // Returning false leaves the Done action unconsumed, so the default editor handling
            // still runs after the submit.
            false
        }
        SupportUtils.showKeyboard(editText)
    }

    private fun setupTagList() {
        val listView = binding.list
        val flexboxLayoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        // The adapter gets these five resource ids, and its callback hands back a String that goes
        // to fillMailboxText.
        val tagRes = listOf(
            R.string.live_mailbox_title_tag1, R.string.live_mailbox_title_tag2,
            R.string.live_mailbox_title_tag3, R.string.live_mailbox_title_tag4,
            R.string.live_mailbox_title_tag5
        )
        listView.layoutManager = flexboxLayoutManager
        val isRtl = listView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        listView.addItemDecoration(
            SpacingItemDecoration(
                DimenUtils.dpToPx(8),
                DimenUtils.dpToPx(12),
                isRtl
            )
        )
        listView.adapter = MessageListAdapter(tagRes) { text: String ->
            fillMailboxText(text)
        }
    }

    private fun submitMailBox() {
        val text = binding.etMailbox.text.toString()
        // Blank text is ignored for both the start button and the keyboard's Done action, matching
        // the rule behind binding.enabled.
        if (text.isNotBlank()) {
            SupportUtils.hideKeyboard(activity, null)
            // The reply arrives later through onMailBoxCreated or onMailBoxCreateFailed; nothing
            // here closes the fragment.
            presenter.createMailBox(liveId, text)
        }
    }

    // Pops current mail box being displayed.
    private fun popThisFragment() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Public so the host can route back presses here. An empty or blank draft closes at once;
     * otherwise the user must confirm losing it.
     */
    fun handleBackOrCancel() {
        SupportUtils.hideKeyboard(activity, null)
        val contentView = binding.etMailbox
        if (contentView.text.isNullOrBlank()) {
            popThisFragment()
        } else {
            showCancelConfirm()
        }
    }

    private fun showCancelConfirm() {
        val context = binding.root.context
        val cancelAdd = getString(R.string.popup_cancel_add_q)
        val dialog = MessageDialog2(context, null, cancelAdd, true)
        dialog.setButtonColors()
        // Only the confirm button closes the fragment; cancel just dismisses the dialog and keeps
        // the draft.
        dialog.setConfirmAction {
            dialog.dismiss()
            this.popThisFragment()
        }
        dialog.setCancelAction {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun setMailBoxCallback(callback: ((MailBox) -> Unit)?) {
        this.mailBoxCallback = callback
    }

    override fun onMailBoxCreated(mailbox: MailBox) {
        // Runs before the pop, so the receiver gets the new mailbox while this fragment is still
        // on the back stack.
        mailBoxCallback?.invoke(mailbox)
        popThisFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMailboxBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down before the binding is cleared. A new view would reuse the
        // same lazy instance and call create() on it again.
        presenter.destroy()
        _binding = null
    }

    override fun onDetach() {
        // Also hides the keyboard when the fragment leaves by paths that skip handleBackOrCancel,
        // such as the system back button popping the stack.
        SupportUtils.hideKeyboard(activity, null)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()
        setupInput()
        setupTagList()

        val tvStart = binding.tvStart
        ViewClicks.clicks(tvStart) {
            submitMailBox()
        }

        val imageView = binding.imageView
        imageView.setOnClickListener { handleBackOrCancel() }
    }

    override fun onMailBoxCreateFailed() {
        ToastUtils.showToast(this, R.string.result_failed)
    }

    companion object {

        /**
         * Detection goes only by tag, so any fragment added under this tag counts. A destroyed
         * activity gives false.
         */
        fun isMailBoxShowing(activity: FragmentActivity): Boolean {
            val mailBoxTag = "live_mail_box_fragment"
            if (SupportUtils.isActivityDestroyed(activity)) {
                return false
            }
            return activity.supportFragmentManager.findFragmentByTag(mailBoxTag) != null
        }

        fun newInstance(liveId: Int): LiveMailBoxFragment {
            val mailBoxCreate = LiveMailBoxFragment()
            val args = Bundle()
            args.putInt("live_id", liveId)
            mailBoxCreate.arguments = args
            return mailBoxCreate
        }

        /**
         * Returns null and adds nothing when the activity is null or destroyed, or when the tag is
         * already present. Because it is added to the back stack, popBackStack removes it with the
         * slide_down animation.
         */
        fun showMailBox(fragment: Fragment, activity: FragmentActivity?, liveId: Int): LiveMailBoxFragment? {
            val hasActivity = !SupportUtils.isActivityDestroyed(activity)
            if (hasActivity && activity != null && !isMailBoxShowing(activity)) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                val mailBox = newInstance(liveId)
                transaction.setCustomAnimations(
                    R.animator.slide_up, R.animator.slide_down, R.animator.slide_up, R.animator.slide_down
                )
                // Registers the calling fragment as the target with request code 6184.
                mailBox.setTargetFragment(fragment, 6184)
                transaction.add(android.R.id.content, mailBox, "live_mail_box_fragment")
                transaction.addToBackStack(null)
                transaction.commit()
                return mailBox
            }
            return null
        }
    }
}
