/*
 * Shows a vote's results in a dialog that cannot be cancelled and whose window is transparent and
 * undimmed. newInstance stores the VoteResultResponse in the arguments. onViewCreated sets up the
 * list with a VoteResultAdapter, then reads those arguments back and feeds them to the adapter.
 * The total the adapter returns fills the participant count text.
 */
package vote.result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ImageListBinding as FragmentVoteFinishDialogBinding
import co.elvovik.R
import co.elvovik.core.model.live.play.vote.VoteResultResponse
import java.util.Locale

class VoteFinishDialog : DialogFragment() {

    private lateinit var binding: FragmentVoteFinishDialogBinding
    private lateinit var adapter: VoteResultAdapter

    companion object Factory {
        fun newInstance(voteResultItem: VoteResultResponse): VoteFinishDialog =
            VoteFinishDialog().apply {
                val args = Bundle()
                // This key must match the one read in showVoteResult.
                args.putParcelable("result_vote_data", voteResultItem)
                arguments = args
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vote_finish_dialog, null, false)

        // Back presses and outside taps are ignored, so only the close image set in onViewCreated
        // can dismiss the dialog.
        isCancelable = false

        dialog?.window?.run {
            this.setDimAmount(0f)
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = VoteResultAdapter()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.imageView.setOnClickListener {
            dismiss()
        }

        // Shows zero participants first, so the text stays at zero when the arguments hold no
        // result.
        binding.countText.text = String.format(Locale.ENGLISH, getString(R.string.common_total_participants), 0)

        // Must follow the adapter setup above, since showVoteResult submits data to that adapter.
        showVoteResult()
    }

    private fun showVoteResult() {
        val voteResult = arguments?.getParcelable<VoteResultResponse>("result_vote_data")
        voteResult?.run {
            binding.subtitleText.text = this.title
            // Returns the sum of all option counts, which becomes the participant number.
            val count = adapter.submitVoteResult(this.result, this.myChoiceIndex)
            binding.countText.text = String.format(Locale.ENGLISH, getString(R.string.common_total_participants), count)
        }
    }
}
