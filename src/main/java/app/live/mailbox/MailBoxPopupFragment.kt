/*
 * Shows one mailbox story in a dialog that cannot be cancelled. It displays the mailbox title, the
 * sender or an anonymous label, a profile image and the message. Both models are Parcelables in
 * the arguments, set by newInstance and read again on each access. The view binding exists only
 * between onCreateView and onDestroyView. Tapping the avatar is the only way to dismiss it.
 */
package app.live.mailbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.MailboxDialogBinding
import co.elvovik.R
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory

class MailBoxPopupFragment : DialogFragment() {
    private var binding: MailboxDialogBinding? = null
    /**
     * This returns null when there are no arguments or the key is missing, so the screen shows
     * empty fields instead of crashing.
     */
    private val mailBox: MailBox?
        get() = arguments?.getParcelable("mailbox")
    private val story: MailBoxStory?
        get() = arguments?.getParcelable("story")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MailboxDialogBinding.inflate(inflater, container, false)
        // Back presses and outside touches do not dismiss the dialog; only the avatar click
        // listener below does.
        isCancelable = false
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            titleText.text = mailBox?.title
            // Anonymous stories show a string resource instead of the nickname; a missing story
            // leaves the text null.
            actionText.text = if (story?.isAnonymous == true) context?.getString(R.string.live_mailbox_anonymous) else story?.nickname
            logoImage.setLoadUrl(story?.profileUrl)
            dateText.text = story?.message
            avatarImage.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the dialog does not keep the destroyed views.
        binding = null
    }

    companion object Factory {
        /**
         * This returns null if fm is null or no fragment has the tag; a fragment of another type
         * under that tag makes the cast throw.
         */
        fun findDialog(fm: FragmentManager?) = fm?.findFragmentByTag("live_mailbox_popup_dialog") as MailBoxPopupFragment?

        fun newInstance(fragment: Fragment, mailbox: MailBox, story: MailBoxStory): MailBoxPopupFragment {
            return MailBoxPopupFragment().apply {
                setTargetFragment(fragment, 11234)
                arguments = Bundle().apply {
                    putParcelable("mailbox", mailbox)
                    putParcelable("story", story)
                }
            }
        }
    }
}
