/*
 * Shows a live broadcast's chat feed in a RecyclerView, with the newest message at index 0. Each
 * message's listType picks a view holder class in onCreateViewHolder, and onBindViewHolder sends
 * it to the bind method for that holder, which sets text, colours, badges, crowns and images. The
 * adapter mutates the caller's liveChatList and managerIdList in place through addMessage,
 * replaceMessages, removeFanGuideMessage, setManagerIds and updateManagerIds. The init block loads
 * reward sticker data into three maps that the sticker binding reads later. Which badges and
 * welcome styles appear depends on isPublic, the manager id list and the signed-in user. Taps and
 * long presses are passed out through the constructor listeners and onActionListener.
 */
package co.elvovik.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.RewardStickerDao
import app.util.ImageLoader
import app.util.dpToPx
import app.util.removeLineBreak as removeLineBreaks
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.chat.ChatManager
import co.elvovik.chat.livecall.LiveCall
import co.elvovik.domain.models.Author
import co.elvovik.model.LiveChatMessage
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.getType
import co.elvovik.store.model.getBaseColor
import co.elvovik.store.model.getThumbnailDrawable
import com.bumptech.glide.RequestManager
import com.elvovik.ui.widget.badge.BadgeType
import com.elvovik.ui.widget.badge.createBadgeView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale

/**
 * The adapter shares liveChatList and managerIdList with its creator, so changes on either side
 * reach the same lists. recyclerView is kept to turn a long-pressed row into its current layout
 * position.
 */
class LiveChatAdapter(
    private val chatMgr: ChatManager,
    private val stickerResRepo: RewardStickerDao,
    private val recyclerView: RecyclerView,
    internal val liveChatList: MutableList<LiveChatMessage>,
    private val managerIdList: MutableList<Int>,
    private val isPublic: Boolean,
    private val isFreeze: Boolean,
    private val liveBj: Author?,
    private val glide: RequestManager,
    private val stickerThumbnailSize: Int,
    private val isStickerBgWhite: Boolean,
    private val maxTime: String,
    private val replyOptionListener: (Int) -> Unit,
    private val startProfileListener: ProfileClickListener,
    private val showStickerListener: StickerSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved on first use, which is a manager check or the binding of a join row with type 0 or
     * 12.
     */
    private val userSession: AuthManager by lazy {
        SpoonApplication.authManager
    }

    /**
     * Reward sticker description keyed by the sticker id as a string. It stays empty until the
     * load in init delivers, and until then reward stickers fall back to the generic like-count
     * text.
     */
    private val stickerDescriptions = HashMap<String, String>()

    /**
     * Reward sticker name keyed by sticker id string, filled by the same load as the descriptions.
     */
    private val stickerNames = HashMap<String, String>()

    /**
     * Path of a reward sticker's thumbnail relative to the app files directory, keyed by sticker
     * id string. If an id is missing, getRewardStickerFile returns null and the bundled thumbnail
     * is used.
     */
    private val stickerThumbnailPaths = HashMap<String, String>()

    private val whiteColor: Int =
        ContextCompat.getColor(SpoonApplication.appContext, R.color.eternal_white)

    private val greenColor: Int =
        ContextCompat.getColor(SpoonApplication.appContext, R.color.green)

    private val redColor: Int =
        ContextCompat.getColor(SpoonApplication.appContext, R.color.red)

    private val yellowColor: Int =
        ContextCompat.getColor(SpoonApplication.appContext, R.color.yellow)

    /**
     * Resolves the same colour resource as whiteColor. It is used for the white sticker background
     * and for type 13 rows.
     */
    private val neutralColor: Int =
        ContextCompat.getColor(SpoonApplication.appContext, R.color.eternal_white)

    private val profileImageSize: Int =
        SpoonApplication.appContext.resources.getDimensionPixelSize(R.dimen.live_chat_profile_image_size)

    /**
     * One Animation instance is shared by every row that is bound at position 0.
     */
    private val fadeInAnimation: Animation =
        AnimationUtils.loadAnimation(SpoonApplication.appContext, R.animator.live_chat_fade_in)

    /**
     * Called when the fan guide row's container is tapped. While it is null the tap does nothing.
     */
    var onActionListener: (() -> Unit)? = null

    /**
     * Fetches the reward stickers on the IO scheduler and fills the maps on the main thread. The
     * success callback and the error callback both clear the composite, which disposes the
     * subscription after the first list or the first error. After that, later emissions from the
     * repository are not recorded.
     */
    init {
        val compositeDisposable = CompositeDisposable()
        val disposable = stickerResRepo.getRewardStickers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                list.forEach { sticker ->
                    stickerDescriptions[sticker.id] = sticker.description
                    stickerNames[sticker.id] = sticker.name
                    stickerThumbnailPaths[sticker.id] = sticker.imageThumbnailPath
                }
                compositeDisposable.clear()
            }, {
                compositeDisposable.clear()
            })

        disposable.addTo(compositeDisposable)
    }

    interface ProfileClickListener {
        fun onProfileClick(author: Author?)
    }

    interface StickerSelectListener {
        fun onStickerSelect(sticker: Sticker)
    }

    override fun getItemCount(): Int {
        return liveChatList.size
    }

    /**
     * The view type is the message's raw listType, so each number must be handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = liveChatList[position]
        return item.listType
    }

    /**
     * Adds the message at the top, so the newest message is always at index 0. A staff join (staff
     * author with listType 0) is dropped and never shown.
     */
    fun addMessage(item: LiveChatMessage) {
        if (!isStaffJoinMessage(item)) {
            liveChatList.add(0, item)
            notifyItemInserted(0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = liveChatList[position]
        // 최신 메세지만 애니메이션 효과 동작하도록 하기 위함
        if (position == 0) {
            holder.itemView.startAnimation(fadeInAnimation)
        }
        // The position is looked up when the press happens, not when the row was bound, so rows
        // moved by later insertions at index 0 report their current index. -1 means the view is
        // not laid out, and no callback is made. Returning true consumes the long press.
        holder.itemView.setOnLongClickListener { view ->
            recyclerView.getChildLayoutPosition(view).takeIf { it != -1 }?.let {
                replyOptionListener.invoke(it)
            }
            true
        }
        when (holder) {
            is ReplyViewHolder -> bindLiveMessage(holder, item)
            is LikeViewHolder -> bindLikeMessage(holder, item)
            is FanGuideViewHolder -> bindFanGuideMessage(holder, item)
            is CommentViewHolder -> bindJoinMessage(holder, item)
            is DebugViewHolder -> bindDebugMessage(holder, item)
            is StickerViewHolder -> bindStickerMessage(holder, item)
            is ReplyReplyViewHolder -> bindReplyReplyMessage(holder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every listType not listed here, such as 1, 8 or anything above 19, gets the full
            // reply layout. For example, listType 1 goes to ReplyViewHolder.
            0, 3, 4, 6, 7, 12, 13, 14, 15, 16, 17, 19 -> CommentViewHolder(parent)
            5 -> StickerViewHolder(parent)
            2 -> ReplyReplyViewHolder(parent)
            // Types 9 and 18 share one layout, and bindLikeMessage tells them apart by listType.
            9, 18 -> LikeViewHolder(parent)
            10 -> FanGuideViewHolder(parent)
            11 -> DebugViewHolder(parent)
            else -> ReplyViewHolder(parent)
        }
    }

    /**
     * Full chat row for an ordinary or staff message: profile ring and image, rank crown, badge
     * strip, name, message bubble and subscriber badge.
     */
    class ReplyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.card_reply_live_item,
            parent, false
        )
    ) {
        val profileLine = itemView.findViewById<ImageView>(R.id.iv_profile_line)
        val profileImage = itemView.findViewById<ImageView>(R.id.iv_profile_image)
        val rankCrown = itemView.findViewById<ImageView>(R.id.iv_rank_crown)
        val badgeContainer = itemView.findViewById<LinearLayout>(R.id.ll_badge)
        val titleText = itemView.findViewById<TextView>(R.id.tv_title)
        val commentText = itemView.findViewById<TextView>(R.id.tv_comment)
        /**
         * The id is spelled as it appears in the layout resource.
         */
        val subscribeBadge = itemView.findViewById<ImageView>(R.id.iv_subsctibe_badge)
    }

    /**
     * Message-only row with no profile or name, used for listType 2.
     */
    class ReplyReplyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.card_reply_reply_live_item,
            parent, false
        )
    ) {
        val commentText = itemView.findViewById<TextView>(R.id.tv_comment)
    }

    class LikeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.card_live_like_item,
            parent, false
        )
    ) {
        val titleText = itemView.findViewById<TextView>(R.id.tv_title)
    }

    class FanGuideViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.list_live_fan_guide_item,
            parent, false
        )
    ) {
        val fanProfileImage = itemView.findViewById<ImageView>(R.id.iv_profile_image)
        /**
         * Tapping this container fires onActionListener. The profile image fires the profile
         * listener instead.
         */
        val container = itemView.findViewById<ConstraintLayout>(R.id.ll_container)
        val fanTitleText = itemView.findViewById<TextView>(R.id.tv_title)
        val followButton = itemView.findViewById<TextView>(R.id.btn_follower)
    }

    class DebugViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.list_live_debug_item,
            parent, false
        )
    ) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Single-line row shared by join, welcome, system notice and ban messages. Its background,
     * crown and badge are changed only by the welcome and own-join paths and by type 16.
     */
    class CommentViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.list_live_comment_item,
            parent, false
        )
    ) {
        val bodyLayout: ConstraintLayout = itemView.findViewById(R.id.cl_body)
        val crownImage: ImageView = itemView.findViewById(R.id.iv_rank_crown)
        val badgeLayout: RelativeLayout = itemView.findViewById(R.id.layout_badge)
        val titleText: TextView = itemView.findViewById(R.id.tv_title)
    }

    /**
     * Sticker or donation row. likePlusImage and likeBoostBorder are shown only for like-boosted
     * type-0 or store stickers.
     */
    class StickerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.list_live_sticker_item,
            parent, false
        )
    ) {
        val cardView: CardView = itemView.findViewById(R.id.cardview)
        val stickerImage: ImageView = itemView.findViewById(R.id.iv_sticker_image)
        val stickerTitleText: TextView = itemView.findViewById(R.id.tv_title)
        val spoonCountText: TextView = itemView.findViewById(R.id.tv_spoon_count)
        val comboCountText: TextView = itemView.findViewById(R.id.tv_combo_count)
        val likePlusImage: ImageView = itemView.findViewById(R.id.img_like_plus)
        val likeBoostBorder: View = itemView.findViewById(R.id.v_like_boost_border)
    }

    /**
     * Both branches set the background and the text colour, so a recycled row never keeps the
     * staff styling from an earlier message. Highlighted non-staff messages get the subscribe
     * bubble.
     */
    private fun bindReplyReplyMessage(holder: ReplyReplyViewHolder, item: LiveChatMessage) {
        val context = holder.itemView.context
        holder.commentText.apply {
            if (item.isStaff) {
                background = ContextCompat.getDrawable(context, R.drawable.live_chat_staff_corner_bg_selector)
                setTextColor(ContextCompat.getColor(context, R.color.renewal_eternal_alive_orange70))

            } else {
                background = ContextCompat.getDrawable(
                    context, if (item.hasChatHighlighting) {
                        R.drawable.live_chat_subscribe_corner_bg_selector
                    } else {
                        R.drawable.live_chat_corner_bg_selector
                    }
                )
                setTextColor(ContextCompat.getColor(context, R.color.renewal_eternal_white))

            }
            text = item.message
        }
    }

    /**
     * Sets the sender name and combo count, then the price text, background, click behaviour and
     * image, all taken from the attached sticker.
     */
    private fun bindStickerMessage(holder: StickerViewHolder, item: LiveChatMessage) {
        val context = holder.itemView.context
        holder.stickerTitleText.text = item.name
        // Combo text is set in every case but shown only above 1. A count of 3 shows "X 3", and a
        // count of 1 hides it.
        if (item.comboCount > 1) {
            holder.comboCountText.visibility = View.VISIBLE
        } else {
            holder.comboCountText.visibility = View.GONE
        }
        holder.comboCountText.text = String.format(Locale.ENGLISH, "X %d", item.comboCount)
        val sticker = item.sticker
        // When item.sticker is null, only the title and combo count are set in this call.
        if (sticker != null) {
            // There are three price cases. A reward sticker shows its description plus a count. A
            // type-0 or store sticker shows a like count. Any other sticker shows a spoon amount,
            // or "Free" when the amount is zero or less.
            holder.spoonCountText.text = if (item.isRewardSticker) {
                holder.likePlusImage.visibility = View.GONE
                holder.likeBoostBorder.visibility = View.GONE
                // The template id is converted to a string to match the map keys filled in init.
                val descriptionStr = stickerDescriptions[item.rewardStickerTemplateId.toString()]
                if (descriptionStr != null) {
                    descriptionStr + " " + context.getString(
                        R.string.common_string_ea,
                        item.presentSpoonCount
                    )
                } else {
                    context.getString(R.string.store_sticker_like_ea, item.presentSpoonCount)
                }
            } else if (item.sticker?.getType() == 0 || item.isStoreItem) {
                // The like-boost flag is read from the list at the holder's adapter position, not
                // from the item passed in.
                if (liveChatList[holder.adapterPosition].isLikeBoost) {
                    holder.likePlusImage.visibility = View.VISIBLE
                    holder.likeBoostBorder.visibility = View.VISIBLE
                } else {
                    holder.likePlusImage.visibility = View.GONE
                    holder.likeBoostBorder.visibility = View.GONE
                }
                // A zero or negative count uses the "zero" text instead of formatting the number.
                if (item.presentSpoonCount <= 0) {
                    context.getString(R.string.store_sticker_like_zero)
                } else {
                    context.getString(R.string.store_sticker_like_ea, item.presentSpoonCount)
                }
            } else {
                // A positive amount is formatted into the spoon string with the English locale, so
                // 100 becomes that string with 100 in it.
                if (item.presentSpoonCount > 0) {
                    holder.likePlusImage.visibility = View.GONE
                    holder.likeBoostBorder.visibility = View.GONE
                    String.format(
                        Locale.ENGLISH, SpoonApplication.appContext.getString(
                            R.string.common_string_spoon
                        ),
                        item.presentSpoonCount
                    )
                } else {
                    holder.likePlusImage.visibility = View.GONE
                    holder.likeBoostBorder.visibility = View.GONE
                    "Free"
                }
            }
            // With the white-background option the sticker sits on neutralColor. Otherwise it uses
            // the sticker's own base colour.
            holder.stickerImage.setBackgroundColor(if (isStickerBgWhite) neutralColor else sticker.getBaseColor())
            // In a public broadcast, a tap always opens the sender's profile. Otherwise, a type-2
            // sticker logs a donation click and opens the profile, and any other sticker logs a
            // click and offers the sticker only when isStickerSendAllowed passes.
            holder.cardView.setOnClickListener {
                if (isPublic) {
                    startProfileListener.onProfileClick(item.author)
                } else {
                    if (sticker.getType() == 2) {
                        AnalyticsManager.trackEvent(
                            "donation_message_click",
                            mapOf("Recording ID" to item.live?.id),
                            AnalyticsProvider.AMPLITUDE
                        )
                        startProfileListener.onProfileClick(item.author)
                    } else {
                        if (isStickerSendAllowed()) {
                            AnalyticsManager.trackEvent(
                                "sticker_click",
                                mapOf("Recording ID" to item.live?.id),
                                AnalyticsProvider.AMPLITUDE
                            )
                            showStickerListener.onStickerSelect(sticker)
                        }
                    }
                }
            }

            // For a reward sticker, the downloaded thumbnail is loaded when its path is known and
            // the file exists. The return skips the default thumbnail load. In every other case
            // execution falls through to the bundled thumbnail.
            if (item.isRewardSticker) {
                getRewardStickerFile(holder.itemView.context, item.rewardStickerTemplateId)?.let {
                    if (it.exists()) {
                        glide.load(it)
                            .override(stickerThumbnailSize)
                            .into(holder.stickerImage)
                        return
                    }
                }
            }

            glide.load(sticker.getThumbnailDrawable())
                .override(stickerThumbnailSize)
                .into(holder.stickerImage)
        }
    }

    /**
     * Sending is allowed only while the broadcast is not frozen and the chat manager reports that
     * it has joined.
     */
    private fun isStickerSendAllowed(): Boolean {
        return isFreeze.not() && chatMgr.isJoined
    }

    /**
     * The title shows the message in white. The follow label is the localized follow text with a
     * "+ " prefix.
     */
    private fun bindFanGuideMessage(holder: FanGuideViewHolder, item: LiveChatMessage) {
        holder.fanTitleText.apply {
            text = item.message
            setTextColor(whiteColor)
        }
        holder.followButton.text =
            "+ " + holder.itemView.context.getString(R.string.common_follow)
        holder.container.setOnClickListener {
            onActionListener?.invoke()
        }
        holder.fanProfileImage.setOnClickListener {
            startProfileListener.onProfileClick(item.author)
        }
        loadProfileImage(holder.fanProfileImage, item.profileUrl)
    }

    /**
     * Type 18 is an aggregated like that shows a nickname and how many other users liked. Every
     * other type in this holder (type 9) formats the sender's name into the like notice.
     */
    private fun bindLikeMessage(holder: LikeViewHolder, item: LiveChatMessage) {
        val context = holder.itemView.context
        if (item.listType == 18) {
            holder.titleText.apply {
                val msg = context.getString(
                    R.string.live_like_user_count_text,
                    item.userNickName,
                    item.numOfOtherUsers
                )
                setTextWithColor(this, yellowColor, msg)
            }
        } else {
            holder.titleText.apply {
                val liveLikeText = context.getString(R.string.live_like_user_notice)
                setTextWithColor(this, yellowColor, String.format(liveLikeText, item.name))
            }
        }
    }

    /**
     * The subscriber badge is hidden first. The staff path leaves it hidden, and the reply path
     * decides it again.
     */
    private fun bindLiveMessage(holder: ReplyViewHolder, item: LiveChatMessage) {
        val context = holder.itemView.context
        holder.subscribeBadge.visibility = View.GONE

        if (item.isStaff) {
            //스푼팀 프로필 및 뱃지 처리
            bindStaffMessage(holder, context, item)
        } else {
            //리플 그대로
            bindReplyMessage(holder, context, item)
        }
    }

    /**
     * 일반적인 댓글 메세지
     */
    private fun bindReplyMessage(holder: ReplyViewHolder, context: Context, item: LiveChatMessage) {
        // The profile ring follows getRankBackgroundRes: a live-call guest first, then VIP, then
        // ranks 0 to 2. With no match the ring is hidden.
        val rankProfileLineResId = getRankBackgroundRes(item)
        rankProfileLineResId?.let {
            holder.profileLine.visibility = View.VISIBLE
            holder.profileLine.setBackgroundResource(it)
        } ?: run { holder.profileLine.visibility = View.GONE }
        // Crowns exist only for ranks 0 to 2, with a VIP variant when the message is marked VIP.
        val crownResId = getCrownRes2(item)
        crownResId?.let {
            holder.rankCrown.visibility = View.VISIBLE
            holder.rankCrown.setImageResource(it)
        } ?: run { holder.rankCrown.visibility = View.GONE }

        holder.titleText.setTextColor(whiteColor)

        val badges = mutableListOf<View>()

        // Only DJ, MANAGER, NEW and LOVER become badge views here, so STAFF and null add nothing.
        // Together with VIP, at most two badges are shown.
        getBadgeType(item)?.takeIf {
            it == BadgeType.DJ || it == BadgeType.MANAGER || it == BadgeType.NEW || it == BadgeType.LOVER
        }?.let {
            createBadgeView(context, it)
        }?.also {
            badges.add(it)
        }

        if (item.author?.isVip == true) {
            badges.add(createBadgeView(context, BadgeType.VIP))
        }

        // Old badge views are removed only in the non-empty branch. With no badges the container
        // is simply hidden.
        if (badges.isEmpty()) {
            holder.badgeContainer.visibility = View.GONE
        } else {
            holder.badgeContainer.visibility = View.VISIBLE
            holder.badgeContainer.removeAllViews()

            // One margin-end of 4dp is shared by every badge except the last, which keeps the
            // default parameters. For DJ plus VIP, the DJ badge gets the margin and the VIP badge
            // does not.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginEnd = dpToPx(4)

            badges.forEachIndexed { index, badgeView ->
                if (index != badges.lastIndex) {
                    badgeView.layoutParams = layoutParams
                }
                holder.badgeContainer.addView(badgeView)
            }
        }

        holder.titleText.apply {
            text = item.name
            setTextColor(whiteColor)
        }
        holder.profileImage.setOnClickListener {
            startProfileListener.onProfileClick(item.author)
        }
        loadProfileImage(holder.profileImage, item.profileUrl)
        // Subscribers get the badge unless their author id matches the broadcaster's id.
        holder.subscribeBadge.isVisible =
            item.isSubscriber && isBroadcasterMessage(item).not()

        holder.commentText.apply {
            // This context is the TextView's own and shadows the context parameter.
            val context = context
            background = ContextCompat.getDrawable(
                context, if (item.hasChatHighlighting) {
                    R.drawable.live_chat_subscribe_corner_bg_selector
                } else {
                    R.drawable.live_chat_corner_bg_selector
                }
            )
            setTextColor(ContextCompat.getColor(context, R.color.renewal_eternal_white))

            text = item.message
        }
    }

    /**
     * Compares nullable ids, so a message with no author while liveBj is null also counts as the
     * broadcaster's.
     */
    private fun isBroadcasterMessage(item: LiveChatMessage) = item.author?.id == liveBj?.id

    /**
     * 스푼팀(스태프) 메세지
     */
    private fun bindStaffMessage(holder: ReplyViewHolder, context: Context, item: LiveChatMessage) {
        holder.profileImage.setImageResource(R.drawable.common_spoonteam_ic)
        holder.profileImage.setOnClickListener(null)
        holder.profileLine.visibility = View.GONE
        holder.rankCrown.visibility = View.GONE
        holder.badgeContainer.visibility = View.GONE

        holder.titleText.apply {
            text = context.getString(R.string.spoon_manager)
            setTextColor(whiteColor)
        }

        holder.commentText.apply {
            background = ContextCompat.getDrawable(context, R.drawable.live_chat_staff_corner_bg_selector)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.renewal_eternal_alive_orange70
                )
            )
            text = item.message
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindJoinMessage(holder: CommentViewHolder, item: LiveChatMessage) {
        // Resetting to white first lets the branches that set only text, such as 15, 17 and 19,
        // show white text.
        holder.titleText.setTextColor(whiteColor)

        val context = holder.itemView.context

        when (item.listType) {
            0, 12 -> {
                // trimMargin strips the leading whitespace and the "|" from each line and drops a
                // blank first or last line. The public guide therefore has six lines with maxTime
                // filled into the third. The private guide has three lines: a guest text when the
                // name is blank, otherwise guide_4.
                if (userSession.getUserId() == item.userId) {
                    // Show guide message for the current user's own join, without the decorations
                    // a recycled welcome row may still carry.
                    holder.bodyLayout.background = null
                    holder.crownImage.visibility = View.GONE
                    holder.badgeLayout.visibility = View.GONE
                    holder.titleText.text = if (isPublic) {
                        ("${context.getString(R.string.live_start_broadcast_guide_3)}\n" +
                                "                            |\n" +
                                "                            |${
                                    context.getString(
                                        R.string.live_start_broadcast_guide
                                    )
                                }\n" +
                                "                            |${
                                    String.format(
                                        context.getString(R.string.live_start_broadcast_guide_2),
                                        maxTime
                                    )
                                }\n" +
                                "                            |\n" +
                                "                            |${
                                    context.getString(
                                        R.string.live_join_newbie_guide
                                    )
                                }").trimMargin()
                    } else {
                        ("${context.getString(R.string.live_start_broadcast_guide_3)}\n" +
                                "                            |\n" +
                                "                            |${
                                    if (item.name.isNullOrBlank()) {
                                        context.getString(R.string.live_start_broadcast_guest_guide)
                                    } else {
                                        context.getString(R.string.live_start_broadcast_guide_4)
                                    }
                                }\n" +
                                "                        ").trimMargin()
                    }
                } else {
                    // The first match wins, in this order: VIP beats rank, rank beats manager, and
                    // manager beats the eligibility gate. Only NEW and LOVER depend on
                    // isBadgeEligible(). An ineligible viewer gets the normal style.
                    val welcomeFanStyle: WelcomeFanStyle? = when {
                        // The flag here is the message's own isVip, not the author's. A VIP ranked
                        // 0 gets the VIP style.
                        item.isVip -> WelcomeFanStyle.WELCOME_FAN_VIP
                        item.ranking == 0 -> WelcomeFanStyle.WELCOME_FAN_TOP_1ST
                        item.ranking == 1 -> WelcomeFanStyle.WELCOME_FAN_TOP_2ND
                        item.ranking == 2 -> WelcomeFanStyle.WELCOME_FAN_TOP_3RD
                        isFixedManagerMessage(item) || isManagerMessage(item) -> WelcomeFanStyle.WELCOME_FAN_MANAGER
                        !isBadgeEligible() -> WelcomeFanStyle.WELCOME_FAN_NORMAL
                        isNewDjOneDayMessage(item) -> WelcomeFanStyle.WELCOME_FAN_NEW
                        isBestFavoriteListenerMessage(item) -> WelcomeFanStyle.WELCOME_FAN_LOVER
                        else -> WelcomeFanStyle.WELCOME_FAN_NORMAL
                    }
                    welcomeFanStyle?.let { bindWelcomeFan(holder, context, it, item) }
                }
            }

            3 -> {
                setTextWithColor(
                    holder.titleText,
                    greenColor,
                    item.message
                )
            }

            7 -> {
                setTextWithColor(
                    holder.titleText,
                    redColor,
                    context.getString(R.string.live_reconnect_message)
                )
            }

            15 -> {
                item.banDetail?.let {
                    // The state "disable" shows the banned text, and any other state shows the
                    // unbanned text. No colour is passed, so the white from the top of this method
                    // stays. Without banDetail the row's text is not changed.
                    setBanText(holder.titleText, it.state == "disable", it.user?.nickname)
                }
            }

            // The walkout notice formats the sender name into the localized string in red.
            4 -> {
                setTextWithColor(
                    holder.titleText,
                    redColor,
                    String.format(
                        context.getString(R.string.live_walkout_notice),
                        item.name
                    )
                )
            }

            13 -> {
                setTextWithColor(
                    holder.titleText,
                    neutralColor,
                    item.message
                )
            }

            14 -> {
                holder.titleText.apply { setTextWithColor(this, yellowColor, item.message) }
            }

            // Only the text is set, so the row uses the white set at the start of this method.
            17 -> {
                holder.titleText.apply {
                    text = context.getString(
                        R.string.live_join_user_count_text,
                        item.userNickName,
                        item.numOfOtherUsers
                    )
                }
            }

            19 -> {
                holder.titleText.apply {
                    text = context.getString(R.string.common_live_use_airtime_item)
                }
            }

            16 -> {
                // Type 16 alone replaces the body background here, and the own join clears it.
                // bindWelcomeFan is the other place that sets it.
                holder.bodyLayout.background =
                    context?.getDrawable(R.drawable.rounded_black_background)
                setTextWithColor(holder.titleText, greenColor, item.message)
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Applies one WelcomeFanStyle to a join row: background, optional crown, optional badge, and
     * the join text coloured by the style.
     */
    private fun bindWelcomeFan(holder: CommentViewHolder, context: Context, welcomeFanStyle: WelcomeFanStyle, item: LiveChatMessage) {
        holder.bodyLayout.setBackgroundResource(welcomeFanStyle.backgroundRes)

        if (welcomeFanStyle.crownRes == null) {
            holder.crownImage.visibility = View.GONE
        } else {
            holder.crownImage.visibility = View.VISIBLE
            // The non-null assertion is safe here because the null case was handled in the branch
            // above.
            holder.crownImage.setImageResource(welcomeFanStyle.crownRes!!)
        }

        if (welcomeFanStyle.badgeRes == null) {
            holder.badgeLayout.visibility = View.GONE
        } else {
            holder.badgeLayout.visibility = View.VISIBLE
            // A fresh badge view is inflated on each bind and replaces any earlier child, so a
            // recycled row never shows two badges.
            LayoutInflater.from(context)
                .inflate(welcomeFanStyle.badgeRes!!, holder.badgeLayout, false)
                .also {
                    holder.badgeLayout.removeAllViews()
                    holder.badgeLayout.addView(it)
                }
        }

        holder.titleText.apply {
            // The join text is treated as HTML in legacy mode after the name is formatted in, so
            // markup in the string resource takes effect.
            text = HtmlCompat.fromHtml(
                String.format(
                    context.getString(R.string.live_join_user_text),
                    item.name
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            setTextColor(ContextCompat.getColor(SpoonApplication.appContext, welcomeFanStyle.textColor))
        }
    }

    /**
     * A null colour leaves the TextView's current colour unchanged.
     */
    private fun setTextWithColor(textView: TextView, color: Int? = null, value: String? = null) {
        textView.text = value
        if (color != null) {
            textView.setTextColor(color)
        }
    }

    /**
     * isBan picks the banned or unbanned string, and the user name has its line breaks removed
     * before it is formatted in.
     */
    private fun setBanText(titleText: TextView, isBan: Boolean, userName: String?) {
        val msg = titleText.context.getString(
            if (isBan) {
                R.string.live_chat_banned
            } else {
                R.string.live_chat_unbanned
            }
        )
        setTextWithColor(titleText, value = String.format(msg, userName.removeLineBreaks()))
    }

    private fun bindDebugMessage(holder: DebugViewHolder, item: LiveChatMessage) {
        holder.titleView.apply {
            setTextColor(yellowColor)
            text = item.message
        }
    }

    /**
     * Removes only the first fan guide row (listType 10). With none present, nothing happens.
     */
    fun removeFanGuideMessage() {
        val index = liveChatList.indexOfFirst {
            it.listType == 10
        }
        if (index >= 0) {
            liveChatList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * A message with no author is not a fixed manager.
     */
    private fun isFixedManagerMessage(item: LiveChatMessage) =
        item.author?.isFixedManager ?: false

    /**
     * LOVER status counts only in public broadcasts.
     */
    private fun isBestFavoriteListenerMessage(item: LiveChatMessage): Boolean {
        return isPublic && item.author?.isBestFavoriteListener() == true
    }

    /**
     * A null author id never matches, because the list holds only non-null ids.
     */
    private fun isManagerMessage(item: LiveChatMessage) =
        managerIdList.contains(item.author?.id)

    /**
     * Decides badge eligibility, because managers see NEW and LOVER badges even when the broadcast
     * is not public.
     */
    private fun isCurrentUserManager() = managerIdList.contains(userSession.getUserId())

    /**
     * Replaces the ids under the adapter's lock but does not notify. Only rows bound afterwards
     * reflect the change.
     */
    @Synchronized
    fun setManagerIds(managers: List<Int>) {
        managerIdList.clear()
        managerIdList.addAll(managers)
    }

    /**
     * Elvis binds tighter than &&, so this reads as (author flag, or false when there is no
     * author) and isPublic.
     */
    private fun isNewDjOneDayMessage(item: LiveChatMessage) =
        item.author?.isNewDJOneDay ?: false && isPublic

    /**
     * Removes at most one staff join from the caller's list, changing that list itself, then
     * copies it in and rebinds everything.
     */
    fun replaceMessages(chatMessages: MutableList<LiveChatMessage>) {
        removeStaffJoinMessage(chatMessages)

        liveChatList.clear()
        liveChatList.addAll(chatMessages)
        notifyDataSetChanged()
    }

    /**
     * Same replacement as setManagerIds, but without the lock and with a full rebind, so existing
     * rows update their badges and styles at once.
     */
    fun updateManagerIds(managerIds: List<Int>) {
        managerIdList.clear()
        managerIdList.addAll(managerIds)

        notifyDataSetChanged()
    }

    /**
     * Finds the first message with this user id and exact text, asks the model to update its
     * response-time text, and rebinds only that row.
     */
    fun updateMessageResponseTime(userId: Int, message: String) {
        val index =
            liveChatList.indexOfFirst { it: LiveChatMessage ->
                userId == it.userId && message == it.message
            }
        if (index != -1) {
            liveChatList[index].updateResponseTimeMessage()
            notifyItemChanged(index)
        }
    }

    private fun removeStaffJoinMessage(chatMessages: MutableList<LiveChatMessage>) {
        val index = chatMessages.indexOfFirst { isStaffJoinMessage(it) }
        if (index != -1) {
            chatMessages.removeAt(index)
        }
    }

    /**
     * A staff join is a staff-authored message with listType 0. addMessage drops these, and
     * replaceMessages removes one.
     */
    private fun isStaffJoinMessage(item: LiveChatMessage) =
        item.isStaff && item.listType == 0

    /**
     * 메세지 작성자의 뱃지 타입
     */
    private fun getBadgeType(item: LiveChatMessage): BadgeType? {
        return if (isBroadcasterMessage(item)) {
            BadgeType.DJ
        } else if (item.isStaff) {
            BadgeType.STAFF
        } else if (isFixedManagerMessage(item) || isManagerMessage(item)) {
            BadgeType.MANAGER
        } else if (!isBadgeEligible()) {
            null
        } else if (isNewDjOneDayMessage(item)) {
            BadgeType.NEW
        } else if (isBestFavoriteListenerMessage(item)) {
            BadgeType.LOVER
        } else {
            null
        }
    }

    /**
     * Eligible when the signed-in user is a manager or the broadcast is public.
     */
    private fun isBadgeEligible(): Boolean {
        return isCurrentUserManager() || isPublic
    }

    /**
     * Rankings 0 to 2 map to crowns, using the VIP set when the message is VIP. Any other ranking
     * gives no crown.
     */
    private fun getCrownRes2(item: LiveChatMessage): Int? {
        return if (item.isVip && item.ranking == 0) {
            R.drawable.img_livechat_crown_small_1stvip
        } else if (item.isVip && item.ranking == 1) {
            R.drawable.img_livechat_crown_small_2ndvip
        } else if (item.isVip && item.ranking == 2) {
            R.drawable.img_livechat_crown_small_3rdvip
        } else if (item.ranking == 0) { // VIP가 아닌 1,2,3 위 크라운
            R.drawable.img_crown_small_1st_24
        } else if (item.ranking == 1) {
            R.drawable.img_crown_small_2nd_24
        } else if (item.ranking == 2) {
            R.drawable.img_crown_small_3rd_24
        } else {
            null
        }
    }

    /**
     * The guest check comes first, so a live-call guest who is also VIP or ranked still gets the
     * guest ring.
     */
    private fun getRankBackgroundRes(item: LiveChatMessage): Int? {
        return when {
            LiveCall.isGuest(item.userId) -> {
                R.drawable.common_oval_bg_live_call_guest_stroke
            }
            item.isVip -> {
                R.drawable.renewal_oval_transparent_border_gold100
            }
            item.ranking == 0 -> {
                R.drawable.renewal_oval_transparent_border_yellow100
            }
            item.ranking == 1 -> {
                R.drawable.renewal_oval_transparent_border_silver100
            }
            item.ranking == 2 -> {
                R.drawable.renewal_oval_transparent_border_bronze100
            }
            else -> null
        }
    }

    /**
     * Loads the image as a circle at the profile size, with the empty-profile drawable as the
     * fallback and "-S" passed through to ImageLoader.
     */
    fun loadProfileImage(ivProfileImage: ImageView, imageUrl: String?) {
        ImageLoader.loadCircle(
            glide,
            ivProfileImage,
            imageUrl,
            profileImageSize,
            R.drawable.ic_img_profile_empty_large_eternal,
            "-S"
        )
    }

    /**
     * Returns null when no path is known for the id. Otherwise it returns a File under the app
     * files directory, which the caller must still check for existence.
     */
    private fun getRewardStickerFile(context: Context, rewardStickerId: Int): File? {
        val path = stickerThumbnailPaths[rewardStickerId.toString()] ?: return null
        return File(context.filesDir, path)
    }

    /**
     * Each style defaults to the rounded black background and white text. VIP overrides both and
     * adds a VIP crown. The three rank styles override only the background and crown. MANAGER, NEW
     * and LOVER add a badge layout, and NORMAL adds nothing.
     */
    enum class WelcomeFanStyle(
        @DrawableRes
        val backgroundRes: Int = R.drawable.rounded_black_background,
        @ColorRes val textColor: Int = R.color.renewal_eternal_white,
        @DrawableRes val crownRes: Int?,
        @LayoutRes val badgeRes: Int?
    ) {
        WELCOME_FAN_VIP(
            R.drawable.renewal_rect_black_a50_border_gold100_corner6,
            R.color.renewal_eternal_gold100,
            R.drawable.img_crown_small_vip_24,
            null
        ),
        WELCOME_FAN_TOP_1ST(
            R.drawable.renewal_rect_black_a50_border_yellow100_corner6,
            crownRes = R.drawable.img_crown_small_1st_24,
            badgeRes = null
        ),
        WELCOME_FAN_TOP_2ND(
            R.drawable.renewal_rect_black_a50_border_silver100_corner6,
            crownRes = R.drawable.img_crown_small_2nd_24,
            badgeRes = null
        ),
        WELCOME_FAN_TOP_3RD(
            R.drawable.renewal_rect_black_a50_border_bronze100_corner6,
            crownRes = R.drawable.img_crown_small_3rd_24,
            badgeRes = null
        ),
        WELCOME_FAN_MANAGER(
            crownRes = null,
            badgeRes = R.layout.renewal_view_badge_listener_manager
        ),
        WELCOME_FAN_NEW(
            crownRes = null,
            badgeRes = R.layout.renewal_view_badge_listener_new
        ),
        WELCOME_FAN_LOVER(
            crownRes = null,
            badgeRes = R.layout.renewal_view_badge_listener_lover
        ),
        WELCOME_FAN_NORMAL(
            crownRes = null,
            badgeRes = null
        ),
    }

    companion object {
        const val MAX_BADGE_COUNT = 8
    }
}
