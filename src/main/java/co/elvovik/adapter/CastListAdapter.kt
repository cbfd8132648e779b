/*
 * Displays a list of CastListItem rows in a RecyclerView, choosing a layout per row and binding
 * either cast data or a header title. getItemViewType turns each row's listType into its index (0
 * when null), onCreateViewHolder passes that index back to ListType.find to pick the layout, and
 * onBindViewHolder branches on listType to one of three bind methods. Both cast-binding paths fill
 * counts, the duration badge and the thumbnail, then attach a row click that goes through
 * handleItemClick. handleItemClick uses the row's CastListType to play the cast, open its detail,
 * or show a toast when a live is already running. The adapter only reads listItems and never
 * changes it.
 */
package co.elvovik.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.SpoonListItem.ListType
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.live.LiveStarter
import app.format.NumberFormatter
import app.util.ImageLoader
import app.util.ToastUtil
import com.bumptech.glide.RequestManager

/**
 * mypage 의 좋아요 cast & 내 게시물 cast 리스트 display 관련 adapter
 */
open class CastListAdapter(
    private val activity: Activity,
    private val glide: RequestManager,
    private val listItems: List<CastListItem>
) : RecyclerView.Adapter<CastListAdapter.CastViewHolder>() {
    // 해상도에 따라 size 결정
    private val iconSize: Int = activity.resources.getDimensionPixelSize(R.dimen.spoon_live_list_size)

    /**
     * ViewHolder 생성
     */
    class CastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Every view is nullable because several ListType layouts are inflated into this one
        // holder type, and findViewById returns null when a layout lacks the id, so every use goes
        // through ?.
        val titleView: TextView?
        val descriptionView: TextView?
        val userNameView: TextView?
        val likeCountView: TextView?
        val playCountView: TextView?
        val createTimeView: TextView?
        val durationView: TextView?
        val backgroundView: ImageView?
        val rootView: View

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            descriptionView = itemView.findViewById(R.id.tv_description)
            userNameView = itemView.findViewById(R.id.tv_user_name)
            likeCountView = itemView.findViewById(R.id.tv_like_count)
            playCountView = itemView.findViewById(R.id.tv_play_count)
            createTimeView = itemView.findViewById(R.id.tv_create_time)
            durationView = itemView.findViewById(R.id.tv_duration)
            backgroundView = itemView.findViewById(R.id.iv_background)

            // The whole row is kept so that click listeners cover the full item, not just one
            // child view.
            rootView = itemView
        }
    }

    /**
     * ViewHolder 를 생성한 후 보여줄 View Setup
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder {
        // viewType is the index produced by getItemViewType, so a row with a null listType reaches
        // here as 0 and gets whatever layout ListType.find gives for 0.
        val listType = ListType.find(viewType)

        // Passing parent with attachToRoot false applies the XML layout params while leaving
        // RecyclerView to attach the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(listType.layoutRes, parent, false)
        return CastViewHolder(view)
    }

    /**
     * 각 view data bind & event 처리
     */
    override fun onBindViewHolder(viewHolder: CastViewHolder, position: Int) {
        val item = listItems[position]
        // USER_CAST_LIST rows use bindPassTimeItem, PROFILE_LIKE_LIST_TITLE rows get only a title,
        // and every other type, including null, goes through bindCastItem.
        when (item.listType) {
            ListType.USER_CAST_LIST -> bindPassTimeItem(viewHolder, item)
            ListType.PROFILE_LIKE_LIST_TITLE -> bindLikeHeader(viewHolder)
            else -> bindCastItem(viewHolder, item)
        }
    }

    /**
     * cast list item count 설정
     */
    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * cast list type 값을 index 설정
     * SpoonListItem.ListType에서 각 타입에 대해 index 부여
     */
    override fun getItemViewType(position: Int): Int {
        val item = listItems[position]
        // The fallback 0 must keep matching what onCreateViewHolder resolves for index 0, or
        // null-typed rows get a layout that lacks the views their bind method sets.
        return item.listType?.index ?: 0
    }

    /**
     * Cast Play
     */
    private fun playCast(cast: CastItem) {
        // Reached only for SEARCH rows; every other type goes to the detail screen instead.
        CastLauncher.openCastSingle(activity, cast)
    }

    /**
     * Cast detail
     */
    private fun openCastDetail(type: CastListType, cast: CastItem) {
        CastLauncher.openCastActivity(activity, cast, type)
    }

    /**
     *  cast like ui binding
     */
    private fun bindLikeHeader(viewHolder: CastViewHolder) {
        // Only the title is set, so the header's other views show whatever the header layout
        // defines.
        viewHolder.titleView?.setText(R.string.profile_like_cast)
    }

    /**
     * cast list ui binding
     */
    private fun bindCastItem(viewHolder: CastViewHolder, listItem: CastListItem) {
        // Rows without a CastItem are cleared, so a recycled holder shows nothing from before.
        val castItem = listItem.item ?: run {
            viewHolder.descriptionView?.text = null
            viewHolder.userNameView?.text = null
            viewHolder.playCountView?.text = null
            viewHolder.likeCountView?.text = null
            viewHolder.durationView?.visibility = View.GONE
            // Clearing the Glide target cancels a pending load, so an older thumbnail cannot
            // arrive late into this reused row.
            viewHolder.backgroundView?.let { glide.clear(it) }
            viewHolder.rootView.setOnClickListener(null)
            return
        }

        viewHolder.descriptionView?.text = castItem.title
        viewHolder.userNameView?.text = castItem.userName
        viewHolder.playCountView?.text = NumberFormatter.formatWithSeparators(
            castItem.playCount
        )
        viewHolder.likeCountView?.text = NumberFormatter.formatWithSeparators(
            castItem.likeCount
        )

        // Badge rule: a live cast shows profileDuration when duration > 0 and that text is
        // non-empty, otherwise "LIVE"; a non-live cast shows profileDuration under the same test
        // and is hidden otherwise. For example, a live cast with duration 0.0 shows "LIVE", while
        // a non-live one with duration 0.0 is GONE.
        viewHolder.durationView?.run {
            // liveCast 음성 display
            if (castItem.isLiveCast) {
                if (castItem.duration > 0.0 && castItem.profileDuration.isNotEmpty()) {
                    text = castItem.profileDuration
                } else {
                    text = "LIVE"
                }
                visibility = View.VISIBLE
            } else {
                if (castItem.duration > 0.0 && castItem.profileDuration.isNotEmpty()) {
                    text = castItem.profileDuration
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        // iconSize comes from a dimen resource, so the requested image size follows the device
        // density.
        ImageLoader.DEFAULT
            .loadImage(glide, viewHolder.backgroundView, castItem.imageUrl, iconSize)

        // The listener captures this bind's listItem and castItem; rebinding the holder replaces
        // it, so a tap always acts on the row's current data.
        viewHolder.rootView.setOnClickListener { onCastClick(listItem, castItem, it) }
    }

    /**
     * cast list click event
     */
    private fun onCastClick(listItem: CastListItem, castItem: CastItem, view: View) {
        handleItemClick(listItem.type, castItem)
    }

    /**
     * user cast list ui binding
     */
    private fun bindPassTimeItem(viewHolder: CastViewHolder, listItem: CastListItem) {
        // A row of this type with no CastItem leaves the holder exactly as it was.
        val castItem = listItem.item ?: return

        viewHolder.titleView?.text = castItem.title
        viewHolder.playCountView?.text = NumberFormatter.formatWithSeparators(
            castItem.playCount
        )
        viewHolder.likeCountView?.text = NumberFormatter.formatWithSeparators(
            castItem.likeCount
        )

        // Set visible on every bind because only this path shows the creation time; bindCastItem
        // never touches createTimeView.
        viewHolder.createTimeView?.run {
            visibility = View.VISIBLE
            text = castItem.passTime
        }

        viewHolder.durationView?.run {
            // liveCast 음성 display
            if (castItem.isLiveCast) {
                if (castItem.duration > 0.0 && castItem.profileDuration.isNotEmpty()) {
                    text = castItem.profileDuration
                } else {
                    text = "LIVE"
                }
                visibility = View.VISIBLE
            } else {
                if (castItem.duration > 0.0 && castItem.profileDuration.isNotEmpty()) {
                    text = castItem.profileDuration
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        ImageLoader.DEFAULT
            .loadImage(glide, viewHolder.backgroundView, castItem.imageUrl, iconSize)

        viewHolder.rootView.setOnClickListener { onPassTimeClick(listItem, castItem, it) }
    }

    /**
     * user cast list click event
     */
    private fun onPassTimeClick(listItem: CastListItem, castItem: CastItem, view: View) {
        handleItemClick(listItem.type, castItem)
    }

    private fun handleItemClick(type: CastListType?, castItem: CastItem) {
        // A row with no CastListType does nothing when tapped.
        type ?: return
        when (type) {
            CastListType.SEARCH -> {
                playCast(castItem)
            }
            CastListType.OTHER_USER_CAST, CastListType.MY_WROTE -> {
                // For other users' casts and the user's own casts, the detail opens only when no
                // live is running; otherwise only a toast appears.
                if (LiveStarter.isAlreadyInLive()) {
                    ToastUtil.showToast(R.string.profile_contents_play_block_on_air)
                } else {
                    openCastDetail(type, castItem)
                }
            }
            else -> {
                // Every remaining type opens the detail screen without the live check.
                openCastDetail(type, castItem)
            }
        }
    }

}
