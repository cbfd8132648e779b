/*
 * Shows a live stream's chat as a RecyclerView inside this layout, feeding a LiveChatAdapter from
 * the presenter passed to bindLive and forwarding new, refreshed and ranked messages to it.
 * bindLive must run first, since the presenter, adapter and recycler are set there and the other
 * methods read them. Touches on the list are watched for horizontal swipes, reported through
 * onSwipe. The scroll position decides whether incoming messages pull the list back to position 0
 * and whether onNewComment reports unseen messages. Profile and sticker taps from the adapter
 * close the view through onDismissView, then open a mini profile or a gift popup.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.RewardStickerDao
import app.live.subscribe.LivePlayBaseView
import app.util.SupportUtils
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.chat.ChatManager
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.model.LiveChatMessage
import co.elvovik.settings.AppSettings
import co.elvovik.store.GiftPopupHelper
import co.elvovik.store.model.Sticker
import co.elvovik.user.TrackLocation
import co.elvovik.user.UserMgr
import dagger.hilt.android.internal.managers.ViewComponentManager
import share.ShareUtils
import app.util.DimenUtils
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import kotlin.math.absoluteValue

class LiveChatView : LiveChatViewBase, LiveChatAdapter.ProfileClickListener,
    LiveChatAdapter.StickerSelectListener {
    @Inject
    lateinit var chatMgr: ChatManager

    private lateinit var liveItem: LiveItem
    private lateinit var recyclerChat: RecyclerView
    private lateinit var presenter: LivePlayBaseView

    lateinit var adapter: LiveChatAdapter
    var onNewComment: ((Boolean) -> Unit)? = null
    var onDismissView: (() -> Unit)? = null

    var onSwipe: ((Boolean) -> Unit)? = null

    private var startX: Float = 0.0f
    private var startY: Float = 0.0f
    private var endX: Float = 0.0f
    private var endY: Float = 0.0f

    /**
     * True while the first fully visible row is at position 4 or lower; while true, each added
     * message scrolls the list back to position 0.
     */
    private var scrolledToTop: Boolean = true
    private val recyclerManager: LinearLayoutManager by lazy { SafeLinearLayoutManager(this.context) }

    /**
     * Built from baseTimeOffset in milliseconds, cut to whole hours and leftover minutes. For
     * 5,400,000 ms that is 5400 s, hour 1 and mins 30, so the hour-and-minute string is used; for
     * 7,200,000 ms mins is 0 and the hour-only string is used. The minutes check comes first, so
     * the minute-only string needs a nonzero minute count with zero hours.
     */
    private val maxTime: String
        get() {
            val elvoVikTime = (AppSettings.getInstanceLazy().baseTimeOffset / 1000)

            val hour = elvoVikTime / 3600
            val mins = (elvoVikTime - hour * 3600) / 60

            return if (mins == 0L) {
                val time = context.getString(R.string.pass_time_hour2)
                String.format(Locale.ENGLISH, time, hour)
            } else if (hour == 0L) {
                val time = context.getString(R.string.pass_time_min2)
                String.format(Locale.ENGLISH, time, mins)
            } else {
                val time = context.getString(R.string.pass_time_hour_min)
                String.format(Locale.ENGLISH, time, hour, mins)
            }
        }

    @Inject
    lateinit var rewardStickerResRepo: RewardStickerDao

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun sendComment(item: LiveChatMessage) {
        presenter.addChatMessage(item)
    }

    /** The message of the chat row at this position: lines of others reach only the adapter's list. */
    fun getMessageAt(position: Int): LiveChatMessage? {
        return adapter.liveChatList.getOrNull(position)
    }

    fun scrollToTop(smooth: Boolean = true) {
        if (smooth) recyclerChat.smoothScrollToPosition(0) else recyclerChat.scrollToPosition(0)
        // Marks the list as at the top right away and reports no unseen comments, without waiting
        // for a smooth scroll to reach idle.
        onScrolledAway()
    }

    /**
     * Must be called before any other method here. presenter.clearChat() runs before
     * setupRecycler, so the adapter is seeded from whatever the presenter's list holds after that
     * call; the recycler is then added to fill this layout.
     */
    fun bindLive(liveItem: LiveItem, presenter: LivePlayBaseView, dismiss: (Int) -> Unit) {
        this.liveItem = liveItem
        this.presenter = presenter
        presenter.clearChat()
        setupRecycler(dismiss)
        addView(recyclerChat, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    fun setManager(managers: List<Int>) {
        this.adapter.setManagerIds(managers)
    }

    fun onMessageAdded(item: LiveChatMessage) {
        adapter.addMessage(item)
        // Follows the newest row only when the reader is near position 0, or when the presenter
        // reports the sender as blocked; otherwise the reading position is kept.
        if (scrolledToTop || presenter.isUserBlocked(item.userId)) {
            scrollToTop()
        }
    }

    fun clearChat() {
        this.presenter.scrollToLatest()
        adapter.removeFanGuideMessage()
    }

    fun refreshMessages() {
        adapter.replaceMessages(this.presenter.getChatMessages() as MutableList<LiveChatMessage>)
    }

    private fun updateScrollState() {
        // Position 4 gives a margin: the list still counts as at the top with up to four rows
        // above the first fully visible one. onNewComment gets true when the reader is farther
        // down.
        scrolledToTop = recyclerManager.findFirstCompletelyVisibleItemPosition() <= 4

        onNewComment?.invoke(!scrolledToTop)
    }

    fun updateManagers(managerIds: List<Int>) {
        adapter.updateManagerIds(managerIds)
    }

    fun updateUserTag(userId: Int, tag: String?) {
        // A -1 user id or a null or empty tag leaves the adapter unchanged.
        if (userId == -1 || tag.isNullOrEmpty()) {
            return
        }

        adapter.updateMessageResponseTime(userId, tag)
    }

    private fun resetTouch() {
        startX = 0f
        startY = 0f
        endX = 0f
        endY = 0f
    }

    private fun setupRecycler(dismiss: (Int) -> Unit) {
        recyclerChat = RecyclerView(context)
        recyclerChat.overScrollMode = View.OVER_SCROLL_NEVER

        // Copying into a LinkedList gives the adapter its own list, so its later adds don't touch
        // the presenter's list; host ids are copied the same way.
        val messages = LinkedList(presenter.getChatMessages())
        val hostIds = presenter.getSlotUserIds().toMutableList()

        adapter = LiveChatAdapter(
            chatMgr,
            rewardStickerResRepo,
            this.recyclerChat,
            messages,
            hostIds,
            isPublicLive(),
            liveItem.isFreeze,
            presenter.getHostAuthor(),
            AppContextProvider.with(context),
            DimenUtils.dpToPx(45),
            AppSettings.getInstanceLazy().isStickerColorMode,
            maxTime,
            dismiss,
            this,
            this
        )

        recyclerChat.layoutManager = this.recyclerManager
        recyclerChat.adapter = adapter
        recyclerChat.clipToPadding = false
        // The listener only watches gestures and returns false, so the RecyclerView still handles
        // scrolling.
        recyclerChat.setOnTouchListener { v, e -> onRecyclerTouch(v, e) }
        recyclerChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The scroll state is rechecked only when scrolling stops, not on every frame of a
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolledToTop = recyclerManager.findFirstCompletelyVisibleItemPosition() <= 4
                    onNewComment?.invoke(!scrolledToTop)
                }
            }
        })
    }

    private fun onRecyclerTouch(v: View, e: MotionEvent): Boolean {
        handleSwipe(e)
        return false
    }

    private fun isPublicLive(): Boolean {
        // Reads the boolean extra live_public from the hosting activity's intent; false when no
        // FragmentActivity is found or the extra is absent.
        return ((ShareUtils.findActivity(context) as? FragmentActivity)?.intent?.getBooleanExtra("live_public", false)) ?: false
    }

    private fun onScrolledAway() {
        scrolledToTop = true
        onNewComment?.invoke(false)
    }

    private fun handleSwipe(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> Unit
            MotionEvent.ACTION_MOVE -> {
                // The start point comes from the first move event, since the zero checks skip
                // later ones; ACTION_DOWN records nothing.
                if (startX == 0f) startX = event.x
                if (startY == 0f) startY = event.y
            }
            MotionEvent.ACTION_UP -> {
                updateScrollState()

                if (endX == 0f) endX = event.x
                if (endY == 0f) endY = event.y

                // For start (100, 200) and end (300, 230), diffX is 200, which beats 30 + 50, and
                // since startX < endX onSwipe gets false. A gesture with no move event keeps the
                // start at 0.
                val diffX = endX - startX
                val diffY = endY - startY

                // Only a mostly horizontal gesture counts as a swipe; true means towards the left
                if (diffX.absoluteValue > diffY.absoluteValue + 50) {
                    if (startX < endX) onSwipe?.invoke(false)
                    if (startX > endX) onSwipe?.invoke(true)
                }

                // Clearing all four values lets the next gesture record fresh points, because the
                // zero checks only fill unset coordinates.
                resetTouch()
            }
        }
    }

    /**
     * Ranks follow list order: the first id gets ranking 0, the second gets 1 when the list has
     * two or three ids, and the third gets 2 only with exactly three. For [7, 9], messages from
     * user 7 get 0 and those from user 9 get 1. With more than three ids only the first is ranked.
     * Other messages keep their ranking. Only the message objects change; no adapter update is
     * triggered here.
     */
    fun applyTopFanRanking(topFanUserIds: List<Int>) {
        if(topFanUserIds.isNotEmpty()) {
            val topFan1 = when(topFanUserIds.size) {
                3 -> {
                    topFanUserIds[2]
                }
                else -> {
                    -1
                }
            }

            val topFan2 = when(topFanUserIds.size) {
                3, 2 -> {
                    topFanUserIds[1]
                }
                else -> {
                    -1
                }
            }

            val topFan3 = topFanUserIds[0]

            for (i in 0 until presenter.getChatMessages().size) {
                val message = presenter.getChatMessages()[i]
                if (topFan3 == message.userId) {
                    message.ranking = 0
                } else {
                    if (topFan2 != -1 && topFan2 == message.userId) {
                        message.ranking = 1
                    } else if (topFan1 != -1 && topFan1 == message.userId) {
                        message.ranking = 2
                    }
                }
            }
        }
    }

    override fun onProfileClick(author: Author?) {
        if (author == null) return
        // Unwraps the Hilt fragment context wrapper to reach the FragmentActivity; despite its
        // name the variable holds that activity, or null for any other context.
        val fragmentManager = ((context as? ViewComponentManager.FragmentContextWrapper)?.baseContext as? FragmentActivity)

        if (SupportUtils.isActivityFinishing(fragmentManager)) return

        // The view is dismissed before the mini profile opens, and the profile is told whether the
        // presenter has muted this author.
        onDismissView?.invoke()
        UserMgr.startMiniProfile(
            fragmentManager,
            author,
            TrackLocation.LIVE_CHATTING_MINI_PROFILE,
            presenter.isAuthorMuted(author)
        )
    }

    override fun onStickerSelect(sticker: Sticker) {
        val fragmentManager = ShareUtils.findActivity(context) as FragmentActivity
        if (SupportUtils.isActivityFinishing(fragmentManager)) return

        onDismissView?.invoke()
        // The gift popup opens only when no fragment tagged sticker_fragment exists, so repeated
        // taps don't stack popups; the dismiss callback still runs either way.
        val fragment = fragmentManager.supportFragmentManager.findFragmentByTag("sticker_fragment")
        if (fragment == null) {
            GiftPopupHelper.show(
                fragmentManager,
                "live",
                presenter.isChatEnabled(),
                sticker,
                true
            )
        }
    }

    companion object
}
