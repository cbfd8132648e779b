/*
 * Shows a ranked list of fan sponsors, or an empty-state message when the list is empty. The
 * layout is inflated lazily, so nothing is attached until showUsers runs for the first time. Each
 * bound row receives its list position as its rank.
 */
package co.elvovik.view.profile.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.util.submitListToAdapter
import co.elvovik.R
import co.elvovik.domain.models.FanSponsor
import app.databinding.FanSponsorItemBinding
import app.databinding.ViewRankingBinding
import ui.base.BindingAdapter
import ui.base.BindingViewHolder

class RankingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * On first access this inflates view_ranking and attaches it to this view, because
     * attachToRoot is true.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<ViewRankingBinding>(LayoutInflater.from(context), R.layout.view_ranking, this, true)
    }

    fun showUsers(users: List<FanSponsor>, isAlreadySubscribed: Boolean) {
        // Both groups use INVISIBLE rather than GONE, so the hidden group still takes up layout
        // space.
        if (users.isEmpty()) {
            binding.groupEmpty.visibility = View.VISIBLE
            binding.groupContents.visibility = View.INVISIBLE

            binding.tvEmpty.setText(
                if (isAlreadySubscribed) R.string.live_top_fan_empty else R.string.live_top_fan_empty_bj
            )
        } else {
            binding.groupEmpty.visibility = View.INVISIBLE
            binding.groupContents.visibility = View.VISIBLE

            with(binding.rvRanking) {
                // Each non-empty call installs a new adapter before the list is submitted.
                adapter = RankingAdapter()
                submitListToAdapter(users)
            }
        }
    }

    /**
     * Returning true intercepts every touch, so the RecyclerView and other children never receive
     * touch events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = true

    // 45 is the binding variable id of the item
    class RankingAdapter : BindingAdapter<FanSponsor, FanSponsorItemBinding>(R.layout.item_ranking, 45) {
        override fun onBindViewHolder(holder: BindingViewHolder<FanSponsorItemBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            // The rank is the zero-based adapter position, so the first row gets 0, and it is set
            // after the superclass binds the item.
            holder.binding.setRank(position)
        }
    }
}
