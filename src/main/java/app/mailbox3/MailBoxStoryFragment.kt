/*
 * Shows a mailbox message screen as a fragment added over the activity content, in one of two
 * modes chosen by its arguments. With a story it shows that sent message read-only; without one it
 * lets the user type and send. The companion's show builds the fragment with mailbox and story
 * arguments and adds it to the back stack unless one with the same tag already exists. Sending
 * goes through a lazily built presenter, which calls back onMailSent or onSendError. Both pop the
 * back stack, and success also hands the story to the listener set by setOnSendListener.
 */
package app.mailbox3

import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.databinding.MailboxStoryBinding
import app.dialog.MessageDialog2
import app.mailbox.MailBoxStoryUseCase
import app.util.SupportUtils
import app.util.getColorCompat
import co.elvovik.R
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import toast.showToast

@AndroidEntryPoint
class MailBoxStoryFragment : BaseMailBoxFragment(), MailBoxView {

    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var mailBoxListenerUseCase: MailBoxStoryUseCase
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var compositeDisposable: CompositeDisposable

    private var binding: MailboxStoryBinding? = null
    /**
     * Built on first access in onViewCreated, after Hilt has filled the injected fields it needs.
     */
    private val presenter: MailBoxPresenter by lazy {
        MailBoxPresenterImpl(
            this,
            rxSchedulers,
            compositeDisposable,
            mailBoxListenerUseCase
        )
    }

    private var onSendListener: ((MailBoxStory) -> Unit)? = null

    /**
     * Non-null only between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val binder get() = binding!!

    /**
     * Read from the arguments on every access, so both are null if the fragment was not created
     * through newInstance.
     */
    private val mailbox: MailBox?
        get() = arguments?.getParcelable("mailbox")

    private val story: MailBoxStory?
        get() = arguments?.getParcelable("story")

    private val hasStory: Boolean
        get() = story != null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MailboxStoryBinding.inflate(inflater, container, false)
        return binder.root
    }

    /**
     * Disposes pending sends before the binding is dropped, so a late result cannot reach binder
     * after it is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroy()
        binding = null
    }

    override fun onDetach() {
        // Restores pan mode, undoing the resize mode set in onViewCreated for the editor.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        SupportUtils.helpers.hideKeyboard(activity, null)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()


        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A story argument means the message was already sent, so the editor is shown read-only
        // and no send handler is attached.
        if (hasStory) {
            story?.let(::showSentStory)
        } else {
            binder.etFieldText.imeOptions = EditorInfo.IME_ACTION_DONE
            binder.etFieldText.setRawInputType(InputType.TYPE_CLASS_TEXT)
            SupportUtils.helpers.showKeyboard(binder.etFieldText)
            binder.etFieldText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val message = s?.toString() ?: return
                    // Send is enabled only from three characters on: "abc" enables it, "ab"
                    // disables it.
                    val hasTitle = message.length > 2
                    binder.btnSend.isSelected = hasTitle
                    binder.btnSend.isEnabled = hasTitle
                }
            })
            binder.btnSend.setOnClickListener(::onSendClicked)
        }

        binder.tvTitle.text = mailbox?.title
        binder.btnClose.setOnClickListener(::onBackClicked)
    }

    private fun showSentStory(story: MailBoxStory) = with(binder) {
        etFieldText.setText(story.message)
        etFieldText.isEnabled = false
        btnSend.isEnabled = false
        cbAnonymous.isEnabled = false
        cbAnonymous.isChecked = story.isAnonymous
        btnSend.setText(R.string.live_mailbox_sended)
        // Skipped when the fragment has no context.
        context?.getColorCompat(R.color.eternal_white)?.let(btnSend::setTextColor)
    }

    private fun onSendClicked(view: View) {
        sendMessage()
    }

    private fun onBackClicked(view: View) {
        onCloseRequested()
    }

    private fun sendMessage() {
        val message = binder.etFieldText.text.toString()
        // Blank text is never sent even when the button is enabled. For example, three spaces pass
        // the length check above but stop here.
        if (message.isNotBlank()) {
            SupportUtils.helpers.hideKeyboard(activity, null)
            // Without a mailbox argument the id -1 is sent.
            presenter.sendMailBox(mailbox?.id ?: -1, message, binder.cbAnonymous.isChecked)
        }
    }

    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Pops at once when there is nothing to lose, which means a read-only story or an empty
     * editor. Otherwise a confirm dialog asks first, and only its confirm action pops.
     */
    fun onCloseRequested() {
        SupportUtils.helpers.hideKeyboard(activity, null)
        if (hasStory) {
            popBackStack()
        } else {
            if (binder.etFieldText.text.toString().isEmpty()) {
                popBackStack()
            } else {
                val context = binder.root.context
                val message = getString(R.string.popup_cancel_add_q)

                val popup = MessageDialog2(context, null, message, true)
                popup.setButtonColors()
                popup.setConfirmAction {
                    popup.dismiss()
                    popBackStack()
                }
                popup.setCancelAction { popup.dismiss() }
                popup.show()
            }
        }
    }

    fun setOnSendListener(listener: ((MailBoxStory) -> Unit)?) {
        onSendListener = listener
    }

    /**
     * MailBoxView
     */
    override fun onSendError() {
        // A failed send shows a toast and closes the screen, so the typed text is lost.
        showToast(R.string.live_mailbox_close_error)
        popBackStack()
    }

    override fun onMailSent(mailRecordingId: Int, story: MailBoxStory) {
        AnalyticsManager.trackEvent(
            "mailbox_send",
            mapOf(
                "Recording ID" to mailRecordingId.toString(),
                "Author ID" to authManager.userId.toString()
            ),
            AnalyticsProvider.AMPLITUDE
        )
        // The listener runs before the pop, while the fragment is still on the back stack.
        onSendListener?.invoke(story)
        popBackStack()
    }

    companion object {

        fun find(fragmentManager: FragmentManager?): MailBoxStoryFragment? {
            return fragmentManager?.findFragmentByTag("live_mail_box_story_fragment") as MailBoxStoryFragment?
        }

        /**
         * Returns true when a fragment with this tag is already present, and false when the
         * activity is unavailable.
         */
        fun canShow(activity: FragmentActivity): Boolean {
            val helpers = SupportUtils.helpers
            if (helpers.isUnavailable(activity)) return false
            val fragmentManager = activity.supportFragmentManager
            return fragmentManager.findFragmentByTag("live_mail_box_story_fragment") != null
        }

        fun show(
            origin: Fragment,
            activity: FragmentActivity?,
            mailbox: MailBox,
            story: MailBoxStory?
        ): MailBoxStoryFragment? {
            val helpers = SupportUtils.helpers
            // Adds a new fragment only when the activity is available and no tagged instance
            // exists. Otherwise it returns null, which keeps a second screen from stacking.
            if (!helpers.isUnavailable(activity) && activity != null && !canShow(activity)) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                // The origin fragment is set as target with the given request code.
                val dialog = newInstance(mailbox, story).apply {
                    // request code for the target fragment
                    setTargetFragment(origin, 6182)
                }
                transaction.add(android.R.id.content, dialog, "live_mail_box_story_fragment")
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                // The back-stack entry lets popBackStack and the system back press remove this
                // fragment.
                transaction.addToBackStack(null)
                transaction.commit()
                return dialog
            }
            return null
        }

        private fun newInstance(mailbox: MailBox, story: MailBoxStory?): MailBoxStoryFragment {
            val fragment = MailBoxStoryFragment()
            val params = Bundle()
            params.putParcelable("mailbox", mailbox)
            // A null story is stored as well, and that is what puts the fragment into edit mode.
            params.putParcelable("story", story)
            fragment.arguments = params
            return fragment
        }
    }
}
