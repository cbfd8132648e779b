/*
 * Renders ListenerFan rows in a RecyclerView, choosing once at construction between a two-line
 * layout that also shows a coin icon and a formatted spoon count, and a simpler one-line layout.
 * The is2Line flag picks one holder class for every row, and onBindViewHolder dispatches by that
 * class. Both holders share companion helpers for the row background, rank crown and follow
 * button. Follow taps go to onClickFan with the fan, and row taps go to onClickProfile with the
 * fan id. List changes are diffed with ListenerFanDiffCallback.
 */
package fanlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.ListenerItemBinding
import app.binding.shared.SimpleListenerItemBinding
import app.util.removeLineBreak as removeLineBreaks
import co.elvovik.R
import co.elvovik.live.view.bottomsheet.fans.model.ListenerFan
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import clicks.clicks
import java.util.Locale

/**
 * myId marks the row whose fan id equals it: that row gets a gray background and no follow button.
 */
class ListenerFanAdapter(
    private val glide: RequestManager,
    private val myId: Int,
    private val is2Line: Boolean,
    private val onClickFan: (ListenerFan) -> Unit,
    private val onClickProfile: (Int) -> Unit
) : ListAdapter<ListenerFan, RecyclerView.ViewHolder>(ListenerFanDiffCallback) {

    /**
     * viewType is ignored; the layout depends only on is2Line, so all rows in one adapter share
     * the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (is2Line) {
            true -> FanSpoonViewHolder(
                binding = ListenerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                glide = glide,
                myId = myId,
                onClickFan = onClickFan,
                onClickProfile = onClickProfile
            )
            else -> FanViewHolder(
                binding = SimpleListenerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                glide = glide,
                myId = myId,
                onClickFan = onClickFan,
                onClickProfile = onClickProfile
            )
        }
    }

    /**
     * Dispatches on holder class because the two holders share no common bind method;
     * onCreateViewHolder only ever creates these two classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FanViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is FanSpoonViewHolder) {
            holder.bind(getItem(position))
        }
    }

    companion object {
        /**
         * Hides the button on the user's own row; otherwise it is selected and labelled as
         * following when the fan is followed, else labelled follow, and a tap passes this fan to
         * onClickFan.
         */
        private fun bindFollowButton(
            view: TextView,
            fan: ListenerFan,
            myId: Int,
            onClickFan: (ListenerFan) -> Unit
        ) {
            view.apply {
                // Both branches set visibility so that a recycled view hidden for the user's own
                // row becomes visible again for another fan.
                visibility = when (fan.id) {
                    myId -> View.GONE
                    else -> View.VISIBLE
                }
                isSelected = fan.isFollowing
                setText(
                    when (fan.isFollowing) {
                        true -> R.string.common_following
                        else -> R.string.common_follow
                    }
                )
                clicks {
                    onClickFan(fan)
                }
            }
        }

        /**
         * Gray for the user's own row, white for all others; setting white explicitly clears gray
         * left on a recycled view.
         */
        private fun bindSelectedBackground(
            layout: ConstraintLayout,
            myId: Int,
            fanId: Int
        ) {
            layout.setBackgroundResource(
                when (fanId) {
                    myId -> R.color.gray5
                    else -> R.color.white
                }
            )
        }

        // Shows a crown for the top three ranks and hides the view otherwise.
        private fun bindRankIcon(
            view: ImageView,
            glide: RequestManager,
            ranking: Int?
        ) {
            // Ranking is zero-based: 0 gives the first-place crown, 1 the second, 2 the third, and
            // null or any other value, such as 3, gives no icon.
            val rankingIcon = when (ranking) {
                0 -> R.drawable.img_crown_small_1st_24
                1 -> R.drawable.img_crown_small_2nd_24
                2 -> R.drawable.img_crown_small_3rd_24
                else -> null
            }
            // No Glide request is made when there is no icon; the view is hidden instead, and a
            // later bind with a top-three rank shows it again.
            rankingIcon?.let {
                glide.load(it).into(view)
                view.visibility = View.VISIBLE
            } ?: kotlin.run {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * One-line row: circular avatar, rank crown, subscriber badge, nickname and follow button.
     */
    class FanViewHolder(
        private val binding: SimpleListenerItemBinding,
        private val glide: RequestManager,
        private val myId: Int,
        private val onClickFan: (ListenerFan) -> Unit,
        private val onClickProfile: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(fan: ListenerFan) {
            binding.root.let { layout ->
                bindSelectedBackground(layout, myId, fan.id)
                // The avatar is cropped to a circle, and a failed load shows the empty-profile
                // placeholder.
                glide.load(fan.profile)
                    .error(R.drawable.img_profile_empty_medium)
                    .transform(CircleCrop())
                    .into(binding.ivProfile)
                bindRankIcon(binding.ivRank, glide, fan.ranking)
                binding.ivSubscriberBadge.visibility = when (fan.isSubscribed) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                binding.tvNickname.text = fan.nickname.removeLineBreaks()
                bindFollowButton(
                    view = binding.btnAction,
                    fan = fan,
                    myId = myId,
                    onClickFan = onClickFan
                )
                // A tap anywhere on the row reports only the fan id; the follow button has its own
                // handler set in bindFollowButton.
                layout.clicks {
                    onClickProfile(fan.id)
                }
            }
        }
    }

    /**
     * Two-line row with the same parts as FanViewHolder, plus a coin icon and the fan's spoon
     * count.
     */
    class FanSpoonViewHolder(
        private val binding: ListenerItemBinding,
        private val glide: RequestManager,
        private val myId: Int,
        private val onClickFan: (ListenerFan) -> Unit,
        private val onClickProfile: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(fan: ListenerFan) {
            binding.root.let { layout ->
                bindSelectedBackground(layout, myId, fan.id)
                glide.load(fan.profile)
                    .error(R.drawable.img_profile_empty_medium)
                    .transform(CircleCrop())
                    .into(binding.ivProfile)
                // The coin icon and the sub text are made visible on every bind, and nothing in
                // this holder hides them.
                glide.load(R.drawable.img_coin).into(binding.ivSubIcon)
                binding.ivSubIcon.visibility = View.VISIBLE

                bindRankIcon(binding.ivRank, glide, fan.ranking)
                binding.ivSubscriberBadge.visibility = when (fan.isSubscribed) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                binding.tvNickname.text = fan.nickname.removeLineBreaks()
                binding.tvSubText.visibility = View.VISIBLE
                // Uses grouping separators under a fixed English locale, so 1234567 shows as
                // 1,234,567 whatever the device locale is.
                binding.tvSubText.text = String.format(Locale.ENGLISH, "%1\$,d", fan.spoonCount)

                bindFollowButton(
                    view = binding.btnAction,
                    fan = fan,
                    myId = myId,
                    onClickFan = onClickFan
                )
                layout.clicks {
                    onClickProfile(fan.id)
                }
            }
        }
    }
}
