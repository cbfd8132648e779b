/*
 * Shows a vote-creation form over the activity content and returns the filled vote to the fragment
 * that opened it. The form's adapter reports a flag on each change. VotePresenter keeps that flag
 * and, on submit or close, calls back into this fragment as its VoteEventListener: it may toast a
 * missing-field message, ask whether to discard, pop the form, or deliver the vote. Delivery goes
 * to the target fragment's onActivityResult with code 617 and the create_vote_data extra.
 */
package live.vote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.VoteBinding
import app.dialog.MessageDialog2
import app.util.SupportUtils
import co.elvovik.ActiveMenuFragment
import co.elvovik.R
import co.elvovik.core.model.live.play.vote.VoteCreateRequest
import app.util.ToastUtil as ToastUtils

class LiveCreateVoteFragment : ActiveMenuFragment(), VoteEventListener {

    private lateinit var adapter: VoteCreateAdapter
    private var _binding: VoteBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val presenter: VoteCreateNavigator by lazy { VotePresenter(this) }

    companion object {
        private const val FRAG_TAG = "live_create_vote_fragment"

        private fun createInstance(): Fragment = LiveCreateVoteFragment()

        fun findFragment(manager: FragmentManager?): LiveCreateVoteFragment? {
            return manager?.findFragmentByTag(FRAG_TAG) as LiveCreateVoteFragment?
        }

        fun isShowing(activity: FragmentActivity): Boolean {
            if (!SupportUtils.helpers.isActivityFinishing(activity)) {
                return activity.supportFragmentManager.findFragmentByTag(FRAG_TAG) != null
            }
            return false
        }


        fun show(
            targetFragment: Fragment,
            activity: FragmentActivity?
        ) {
            if (SupportUtils.helpers.isActivityFinishing(activity)) {
                return
            }

            // The isShowing check keeps a second copy from being added while one is already on
            // screen.
            if (activity != null && !isShowing(activity)) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.animator.slide_up,
                    R.animator.slide_down,
                    R.animator.slide_up,
                    R.animator.slide_down
                )

                val fragment = createInstance()
                // 617 is the same code that onVoteCancelled passes to the target's
                // onActivityResult.
                fragment.setTargetFragment(targetFragment, 617)

                transaction.add(android.R.id.content, fragment, FRAG_TAG)
                // Being on the back stack lets the back key and popBackStackImmediate remove the
                // form with the slide_down animation.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VoteBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Hides the keyboard while the views still exist, and clears the binding only after super
        // has run.
        SupportUtils.helpers.hideKeyboard(activity, null)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            adapter = VoteCreateAdapter {
                presenter.onStartFlagChanged(it)
                // The selected state turns on only at flag 3, the value on which the presenter's
                // submit delivers the vote.
                setVoteSelected(it == 3)
            }

            titleText.setOnClickListener { onCreateClick(it) }
            imageView.setOnClickListener { onCancelClick(it) }
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                // Inside recyclerView.run, adapter names the RecyclerView's property, so the
                // fragment's field needs the qualified reference.
                adapter = this@LiveCreateVoteFragment.adapter
            }
        }

    }

    private val voteData: VoteCreateRequest
        get() {
            // Rebuilt from the adapter on every read, so it needs onViewCreated to have set the
            // adapter first.
            return adapter.buildVoteRequest()
        }


    private fun onCreateClick(v: View) {
        SupportUtils.helpers.hideKeyboard(activity, null)
        presenter.onVoteSubmitted()

    }

    private fun onCancelClick(v: View) {
        closeFragment()
    }

    fun closeFragment() {
        SupportUtils.helpers.hideKeyboard(activity, null)
        presenter.close()
    }

    override fun onPositionChanged(position: Int) {
        // position holds a string resource id chosen by the presenter, not a list index.
        ToastUtils.showToast(this, getString(position))
    }

    override fun onAddClicked() {
        val dialog = MessageDialog2(
            binding.root.context,
            null,
            getString(R.string.popup_cancel_add_q),
            true
        )
        dialog.setButtonColors()
        // Confirming discards the form by popping it; cancelling only closes the dialog and keeps
        // the entries.
        dialog.setConfirmAction {
            dialog.dismiss()
            onDismiss()
        }
        dialog.setCancelAction {
            dialog.dismiss()
        }
        dialog.show()

    }

    override fun onVoteCancelled() {
        // Reached on submit when the flag is 3; with no target fragment, nothing is delivered and
        // the form stays open.
        targetFragment?.let {
            val intent = Intent().apply {
                putExtra("create_vote_data", voteData)
            }
            it.onActivityResult(617, Activity.RESULT_OK, intent)
            it.parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun onDismiss() {
        parentFragmentManager.popBackStackImmediate()
    }

}
