/*
 * Turns a vote's options into list rows. Each row shows the option's count, its share of the
 * total, whether it has the highest count and whether it was the user's choice. submitVoteResult
 * converts the data and records the total. onBindViewHolder then uses that total to set each row's
 * progress and divider position, so it must be called before rows bind.
 */
package vote.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VoteFinishFieldBinding
import app.vote.VoteResultViewData
import co.elvovik.core.model.live.play.vote.CreateItem

class VoteResultAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sum of counts from the last submitVoteResult, reset there before summing.
     */
    private var totalCount = 0

    inner class ItemViewHolder(binding: VoteFinishFieldBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: VoteFinishFieldBinding by lazy { binding }
    }

    private var items = ArrayList<VoteResultViewData>()

    fun submitVoteResult(voteResult: List<CreateItem>, mySelectionIndex: Int): Int {
        var maxResultCountInVoteResult: Int? = null
        totalCount = 0

        val result = if (voteResult.none()) {
            voteResult
        } else {
            // The highest count decides which options are marked as leading, and a tie marks every
            // option with that count.
            val inValid = voteResult.maxByOrNull { field ->
                field.count
            } as CreateItem
            maxResultCountInVoteResult = inValid.count
            voteResult
        }

        val convertItems = result.mapIndexed { index, field ->
            val myFieldSelectable = if (mySelectionIndex < 0) false else index == mySelectionIndex
            totalCount += field.count

            // An option is marked most selected only when the highest count is above zero, so a
            // vote with no choices highlights none. For example, counts 3, 5, 5 highlight both 5s.
            VoteResultViewData(
                fieldChoiceCount = field.count,
                isMostSelectedItem = (maxResultCountInVoteResult ?: 0 > 0) &&
                        (field.count >= maxResultCountInVoteResult ?: 0),
                isMySelectionPosition = myFieldSelectable,
                fieldValue = field.name
            )
        }
        items.addAll(convertItems)
        notifyDataSetChanged()
        // Returns the same sum as the dialog's total; counts 2 and 3 give 5.
        return totalCount
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? ItemViewHolder
        viewHolder?.binding?.run {
            viewModel = items[position]

            try {
                // The share is a fraction from 0 to 1, so 2 of 5 gives 0.4, and a zero total gives
                // 0. It also sets the divider's vertical bias below.
                items[position].progressPercentage =
                    if (totalCount == 0) 0F else items[position].fieldChoiceCount.toFloat() / totalCount
            } catch (e: Exception) {
                items[position].progressPercentage = 0F
            }

            (divider.layoutParams as ConstraintLayout.LayoutParams).verticalBias =
                items[position].progressPercentage
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = VoteFinishFieldBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(
            binding = itemBinding
        )
    }
}
