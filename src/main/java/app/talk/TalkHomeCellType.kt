/*
 * Builds the rows of the talk home list. Each constant inflates its layout and wraps it in a feed
 * holder or in the notice banner presenter. At creation time it loads that holder with its slice
 * of the shared companion home snapshot. TalkHomeAdapter turns a view type back into a constant
 * with fromIndex and calls onCreate, then onBind on each rebind. Because data arrives only through
 * home, home has to be assigned before holders are created, and after clearHome later holders get
 * null.
 */
package app.talk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.ItemCommonMainNotiBannerBinding
import app.databinding.TalkMainContentsBinding
import app.notice.BannerItem
import app.notice.NoticeBannerPresenter
import app.talk.feed.FollowTalkHolder
import app.talk.feed.JoinedTalkHolder
import app.talk.feed.PopularTalkHolder
import app.talk.feed.RecentTalkHolder
import cell.CellType
import cell.CellViewHolder
import co.elvovik.domain.models.TalkHome
import ui.base.HomeTab

/**
 * index doubles as the RecyclerView view type, so no two entries may share one.
 */
enum class TalkHomeCellType(val index: Int, val type: String) : CellType {
    JOINED(0, "talk_recent_participated") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            // attachToParent is false because RecyclerView adds the item view itself; the parent
            // is passed only for its layout params.
            val binding = TalkMainContentsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = JoinedTalkHolder(binding)
            // Only joinedList is handed over; a null home passes null to bindData.
            holder.bindData(home?.joinedList)
            // The holder is returned as the common CellViewHolder type that the adapter's
            // onCreateViewHolder expects.
            return holder as CellViewHolder<ViewDataBinding>
        }
    },
    FOLLOWING(1, "talk_following") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            val binding = TalkMainContentsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = FollowTalkHolder(binding)
            holder.bindData(home?.followingList)
            return holder as CellViewHolder<ViewDataBinding>
        }
    },
    POPULAR(2, "talk_ranking") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            val binding = TalkMainContentsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = PopularTalkHolder(binding)
            holder.bindData(home?.popularList)
            return holder as CellViewHolder<ViewDataBinding>
        }
    },
    BANNER(3, "talk_banner") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            val binding = ItemCommonMainNotiBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = NoticeBannerPresenter(binding)
            // The banner is still built when home or its notice is null.
            holder.bindData(BannerItem(HomeTab.TALK, home?.notice))
            return holder as CellViewHolder<ViewDataBinding>
        }
    },
    RECENT(4, "talk_recent_created") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            val binding = TalkMainContentsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = RecentTalkHolder(binding)
            holder.bindData(home?.recentList)
            return holder as CellViewHolder<ViewDataBinding>
        }
    };

    /**
     * A rebind only calls bind(item). The data given to bindData in onCreate stays until a new
     * holder is created.
     */
    override fun onBind(holder: CellViewHolder<out ViewDataBinding>, item: Any?) {
        holder.bind(item)
    }

    /**
     * Each constant must supply its own holder creation, because there is no shared default.
     */
    abstract override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding>

    companion object {
        // Must be set before the adapter creates holders, or every holder gets null data.
        var home: TalkHome? = null

        fun clearHome() {
            home = null
        }

        // Unknown indexes fall back to RECENT
        fun fromIndex(index: Int): TalkHomeCellType {
            // Linear scan where the first matching index wins. For example, fromIndex(3) returns
            // BANNER, and fromIndex(7) matches nothing and falls through to RECENT.
            TalkHomeCellType.values().forEach {
                if (it.index == index) return it
            }
            return RECENT
        }
    }
}
