/*
 * Shows a live poll as a dialog that cannot be cancelled, with no dim and a transparent
 * background. Its options come from a parcelable VoteCreateResponse given at creation, or, when
 * only an id is given, from a detail that VotePresenter fetches. The presenter is created in
 * onViewCreated and destroyed in onDestroyView, and it reports back through the VoteView callbacks
 * here. Submitting sends the adapter's selected position plus one. Success or failure then reports
 * a MyVoteItem to the target fragment with REQUEST_SELECT_CHOICE and locks or unlocks voting.
 * Confirming the end sends the vote id to the target fragment.
 */
package app.live.vote

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.VotingDialogBinding
import app.dialog.MessageDialog2
import app.events.Event
import app.events.EventBus
import co.elvovik.core.model.live.play.vote.VoteCreateResponse
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import live.vote2.VoteService
import live.voting.MyVoteItem
import toast.showToast
import rx.RxSchedulers

class LiveVotingDialog : BaseDialogFragment(), VoteView {
    private var _binding: VotingDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: VotingDialogBinding
        get() = _binding!!

    /**
     * Lazy, so the injected lateinit fields are first read here on first use, in onViewCreated;
     * the presenter shares this dialog's compositeDisposable.
     */
    private val presenter: VoteItemCallback by lazy {
        VotePresenter(this, rxEventBus, rxSchedulers, compositeDisposable, voteUseCase)
    }

    private var isDj = false
    private var voteItem: VoteCreateResponse? = null
    /**
     * Stays null until a vote item argument or a loaded detail supplies it, and until then submit
     * does nothing.
     */
    private var voteId: Int? = null
    /**
     * Highest participant count shown so far; onEvent compares incoming counts against it, and a
     * successful vote overwrites it.
     */
    private var totalCount: Int = 0
    private lateinit var adapter: VoteItemAdapter
    /**
     * Holds the position from the adapter's click callback, or -1 before any click, and is
     * reported in the MyVoteItem after a successful vote.
     */
    private var selectedChoice: Int? = -1

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var voteUseCase: VoteService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = VotingDialogBinding.inflate(inflater, container, false)
        // Back presses and outside touches do not close the dialog; only the cancel icon and the
        // confirmed end action dismiss it.
        isCancelable = false
        val advanceWindow = dialog?.window

        advanceWindow?.apply {
            setDimAmount(0F)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()
        isDj = arguments?.getBoolean(KEY_DJ) ?: false
        binding.voteSelected = isDj

        // The first option click turns on voteEnabled, which enables submitting; every click
        // records the clicked position.
        adapter = VoteItemAdapter { createdItem, position ->
            if (!binding.voteEnabled) {
                binding.voteEnabled = true
            }
            selectedChoice = position
        }
        // Must run after the adapter is assigned, because a vote item argument fills it through
        // setCreateItems.
        loadVoteArguments()

        with(binding.rvOptions) {
            adapter = this@LiveVotingDialog.adapter
            layoutManager = LinearLayoutManager(this@LiveVotingDialog.context)
        }
        adapter.notifyDataSetChanged()

        // Starts at zero participants until a bus event, a vote result or a loaded detail supplies
        // a count.
        binding.tvRight.text = String.format(
            Locale.ENGLISH,
            getString(co.elvovik.R.string.common_total_participants),
            0,
        )

        binding.ivIcon.setOnClickListener(::onCancelClick)
        binding.tvTitle.setOnClickListener(::onEndClick)
        binding.tvDesc.setOnClickListener(::onSubmitClick)
    }

    private fun loadVoteArguments() {
        voteItem = arguments?.getParcelable(ARG_VOTE)
        if (voteItem == null) {
            // A missing id argument yields the -1 default, so no detail is fetched and the dialog
            // stays empty.
            arguments?.getInt(ARG_VOTE_ID, -1)?.takeIf { it != -1 }?.let(presenter::onItemRemoved)
        } else {
            voteItem?.let {
                voteId = it.id
                binding.tvCenter.text = it.title
                adapter.setCreateItems(it.items)
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onEndClick(_view: View) {
        showEndConfirm()
    }

    private fun onSubmitClick(view: View) {
        voteId?.apply {
            // The adapter position is zero-based and the sent choice is one-based, so position 2
            // sends choice 3.
            presenter.onItemRangeChanged(this, adapter.selectedPosition + 1)
        }
    }

    override fun onEvent(event: Event) {
        // The shown participant count only ever grows
        binding.tvRight.text = String.format(
            Locale.ENGLISH,
            getString(co.elvovik.R.string.common_total_participants),
            if (totalCount < (event.eventObj as? Int ?: 0)) {
                totalCount = event.eventObj as? Int ?: 0
                event.eventObj as? Int ?: 0
            } else {
                totalCount
            },
        )
    }

    /**
     * Success path of a submitted vote; the server's count replaces totalCount even if it is
     * lower.
     */
    override fun onVoteRangeChanged(voteId: Int, totalCount: Int) {
        showToast(co.elvovik.R.string.live_vote_success)

        adapter.selectCurrentItem()
        // The extra is put on the host activity's intent, and that same intent is handed to the
        // target fragment; nothing is sent when there is no activity.
        activity?.intent?.apply {
            putExtra(ARG_MY_CHOICE, MyVoteItem(voteId, true, selectedChoice ?: -1))
            targetFragment?.onActivityResult(targetRequestCode, REQUEST_SELECT_CHOICE, this)
        }
        this.totalCount = totalCount
        binding.tvRight.text = String.format(
            Locale.ENGLISH,
            getString(co.elvovik.R.string.common_total_participants),
            this.totalCount,
        )
        setVotingEnabled(false)
    }

    override fun onVoteDetailLoaded(detailResponse: VoteDetailResponse) {
        voteId = detailResponse.id
        binding.tvRight.text = String.format(
            Locale.ENGLISH,
            getString(co.elvovik.R.string.common_total_participants),
            detailResponse.poll_count,
        )
        binding.tvCenter.text = detailResponse.title
        adapter.showVoteDetail(detailResponse)
        // A my_choice above zero means this user has already voted, so options and submit are
        // locked.
        detailResponse.my_choice?.takeIf { it.toInt() > 0 }?.let { setVotingEnabled(false) }
    }

    /**
     * Failure path of a submitted vote: it reports the vote as not cast, with choice -1, and
     * unlocks voting again.
     */
    override fun onVoteReset() {
        activity?.intent?.apply {
            putExtra(ARG_MY_CHOICE, MyVoteItem(voteId ?: -1, false, -1))
            targetFragment?.onActivityResult(targetRequestCode, REQUEST_SELECT_CHOICE, this)
        }
        setVotingEnabled(true)
    }

    /**
     * Keeps the adapter's clickability and the bound voteEnabled flag in step.
     */
    private fun setVotingEnabled(enabled: Boolean) {
        adapter.isEnabled = enabled
        binding.voteEnabled = enabled
    }

    private fun showEndConfirm() {
        val popup = MessageDialog2(
            binding.root.context,
            null,
            getString(co.elvovik.R.string.live_vote_end_popup),
            true,
        )
        popup.setButtonColors()
        // Confirming sends RESULT_OK with the current voteId under finish_vote_data, but only if a
        // target fragment is set, then closes both the popup and this dialog; cancelling closes
        // only the popup.
        popup.setConfirmAction {
            targetFragment?.apply {
                val intent = Intent().apply {
                    putExtra("finish_vote_data", voteId)
                }
                // 112 is the request code the dialog is targeted with
                onActivityResult(112, Activity.RESULT_OK, intent)
            }
            popup.dismiss()
            dismiss()
        }
        popup.setCancelAction { popup.dismiss() }
        popup.show()
    }

    companion object Factory {
        private const val KEY_DJ = "is_dj"
        const val POPUP_TAG = "live_voting_popup_dialog"
        private const val ARG_VOTE = "vote_item"
        const val ARG_VOTE_ID = "play_id"
        const val ARG_MY_CHOICE = "vote_mychoice"
        const val REQUEST_SELECT_CHOICE = 211

        /**
         * The vote id argument is written only when it is non-null, so loadVoteArguments sees its
         * -1 default when it is absent.
         */
        fun newInstance(
            fragment: Fragment,
            isDj: Boolean,
            voteItem: VoteCreateResponse?,
            voteId: Int?,
        ): LiveVotingDialog = LiveVotingDialog().apply {
            setTargetFragment(fragment, 112)
            arguments = Bundle().apply {
                putBoolean(KEY_DJ, isDj)
                putParcelable(ARG_VOTE, voteItem)
                voteId?.let { putInt(ARG_VOTE_ID, it) }
            }
        }

        /**
         * Returns null when fm is null or no fragment carries POPUP_TAG.
         */
        fun findVotingDialog(fm: FragmentManager?) =
            fm?.findFragmentByTag(POPUP_TAG) as LiveVotingDialog?
    }
}
