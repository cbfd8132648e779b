/*
 * Shows the voice replies of one talk item in a RecyclerView, loads further pages from the server
 * as the user scrolls, and keeps each row's progress bar, play icon, like state and loading
 * spinner in step with a shared play service. bindTalk must run first, because it sets the talk
 * item and creates the adapter that most other methods read. The replies list is shared by the
 * adapter, the play service and the reply poller, and every change to it is followed by an adapter
 * notify call. Maps from voice URL to row views are filled during binding and updated later from
 * player callbacks. All Rx work is collected in one CompositeDisposable that is cleared on detach.
 */
package co.elvovik.view

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerConfig2
import account.manager.AuthManager
import co.elvovik.StreamType as ContentType
import co.elvovik.R
import co.elvovik.SpoonReplyPoller
import co.elvovik.db.SpoonDatabase
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.TalkItem
import co.elvovik.login.LoginManager
import co.elvovik.model.ReplyItem
import co.elvovik.model.VoiceReplyItem
import co.elvovik.player.CastType
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.player.VoicePlayer
import co.elvovik.talk.TalkManager
import co.elvovik.user.UserMgr
import app.dao.ListenSpoonDao
import app.databinding.TalkVoiceReplyItemBinding
import app.live.model.ListenSpoon
import app.error.mapping.toLogMessage
import app.events.EventBus as RxEventBus
import clicks.setThrottledClickListener
import app.format.NumberFormatter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.math.abs
import rx.RxSchedulers
import share.ShareUtils
import app.talk2.TalkTab
import app.talk2.TalkVoiceCache
import app.talk2.TalkVoiceInfo
import voice.reply.VoiceReplyFetcher
import app.util.ToastUtil
import app.util.getColorStateList
import app.util.scheduleAction
import app.util.unwrapResponse

/**
 * 톡 보이스 리스트 뷰
 */
class TalkReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalkReplyViewBase(context, attrs, defStyleAttr), VoicePlayer.PlayerListener, VoicePlayer.ProgressListener {
    /**
     * Read only by trackReplyListen, where CREATE becomes the label "Created" and JOIN becomes
     * "Joined" when the talk manager has no location.
     */
    private var talkType: TalkTab? = null
    /**
     * Called with the row's current adapter position on a long press, but only when the user is
     * logged in.
     */
    var onSelectedOptionMenu: ((position: Int) -> Unit)? = null
    /**
     * Keeps the listen analytics and the server play count to one report per listen. It is set in
     * trackReplyListen, cleared by saveListenRecord when playback completes, and cleared by
     * playAndScroll when a different voice is tapped.
     */
    private var listenRecorded = false

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Every subscription in this view is added here. onDetachedFromWindow clears it, which also
     * drops the event bus subscription that onAttachedToWindow adds again.
     */
    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Assigned in bindTalk. Being lateinit, any read before that throws.
     */
    private lateinit var spoonItem: TalkItem

    /**
     * Cursor for the next page. The scroll listener passes it to loadNextReplies, and each fetched
     * page replaces it.
     */
    private var nextCursor: String? = null
    private var noMoreReplies = false
    /**
     * Blocks a second fetch while one is running. doFinally clears it after success, error or
     * dispose.
     */
    private var isLoading = false

    /**
     * Built in code rather than inflated. bindTalk adds it to this view at full size.
     */
    private val recyclerReply by lazy { RecyclerView(context).apply { overScrollMode = RecyclerView.OVER_SCROLL_NEVER } }
    /**
     * Newest first: addNewReplies and addReply insert at index 0, while paged loads append at the
     * end. The adapter reads this list directly.
     */
    private val replies = mutableListOf<VoiceReplyItem>()
    private var onRepliesChanged: ((List<VoiceReplyItem>) -> Unit)? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A vertical scroll of more than 10 px reports the top reply to the poller again.
            if (abs(dy) > 10) {
                reportTopReply()
            }

            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.let { lm ->
                val lastVisible = lm.findLastCompletelyVisibleItemPosition()
                recyclerReply.adapter?.let {
                    // Example: 20 items with item 15 the last fully visible gives 5, which starts
                    // the next page. The check is equality, so it fires only when exactly five
                    // items remain; the guards in loadNextReplies stop repeats.
                    val bindingAhead = it.itemCount - lastVisible
                    val startBinding = 5
                    if (bindingAhead == startBinding) loadNextReplies(nextCursor)
                }
            }
        }
    }

    private lateinit var adapter: ReplyAdapter

    /**
     * Falls back to 0 when the layout manager is not a LinearLayoutManager.
     */
    private val firstVisibleItem get() = (recyclerReply.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

    /**
     * Looked up in bindTalk and null if the layout has no such id. It is shown when a load
     * finishes with no replies at all, or when a load fails.
     */
    private var emptyView: LinearLayout? = null

    /**
     * Index 0 holds the newest reply.
     */
    val latestReply: ReplyItem?
        get() = if (replies.isEmpty()) null else replies[0]
    val isRepliesEmpty: Boolean
        get() = replies.isEmpty()
    /**
     * True only with two or more replies and the first row scrolled out of the top position.
     */
    val isScrolledDown: Boolean
        get() = replies.size > 1 && firstVisibleItem != 0

    /**
     * These three fields describe the voice in playback. The adapter compares each row's voiceUrl
     * with currentVoiceUrl to choose how to draw its bar, and resetCurrentPlay zeroes them.
     */
    private var playDuration = 0
    private var currentPosition = 0
    private var currentVoiceUrl: String? = ""
    /**
     * These maps are keyed by voice URL and filled in onBindViewHolder. Holders are recycled, so
     * an entry can point at a view that now shows another reply; users check the view's tag
     * against the URL before drawing.
     */
    private val barPlayViews = mutableMapOf<String?, VoiceBarPlayView>()
    private val likeViews = mutableMapOf<String?, View>()
    private val statusIcons = mutableMapOf<String?, ImageView>()
    /**
     * Set when the play service reports state 1 and cleared on state 0. The adapter shows the
     * spinner only in the row whose URL matches.
     */
    private var loadingVoiceUrl: String? = null

    /**
     * Resolved on first use and cached, including a null result, for the life of this view.
     */
    private val playService: SpoonPlayService? by lazy { PlayServiceBinder.getService() }
    private val listenSpoonDao: ListenSpoonDao by lazy { SpoonDatabase.getInstance().listenSpoonDao() }
    /**
     * Built from injected fields, so it must not be touched before injection has run.
     */
    private val getVoiceReply: VoiceReplyFetcher by lazy {
        VoiceReplyFetcher(
            spoonServerRepo.media,
            authManager,
            listenSpoonDao
        )
    }

    /**
     * Points the reply poller at the newest reply. Nothing happens when the list is empty.
     */
    private fun reportTopReply() {
        if (replies.isNotEmpty()) {
            SpoonReplyPoller.instance.setTarget(ContentType.TALK, spoonItem, replies[0])
        }
    }

    fun getReply(position: Int): VoiceReplyItem = replies[position]

    /**
     * Acts only when the registered icon still carries this URL as its tag. The icon shows pause
     * while the service is actively playing and play otherwise.
     */
    fun updateStatusIcon(voiceUrl: String?) {
        statusIcons[voiceUrl]?.apply {
            if (tag != voiceUrl) return
            if (playService?.isPlayingActive() == true) {
                setImageResource(R.drawable.talk_list_pause_dark)
            } else {
                setImageResource(R.drawable.talk_list_play_basicblack_ic_dark)
            }
        }
    }

    fun scrollToTop(smooth: Boolean = false) {
        if (smooth) recyclerReply.smoothScrollToPosition(0)
        else recyclerReply.scrollToPosition(0)
    }

    /**
     * CAST items are ignored. A URL not in the list leaves the scroll position as it is.
     */
    private fun scrollToVoice(playItem: PlayItem) {
        if (playItem.type == CastType.CAST) return

        val pos = indexOfVoiceUrl(playItem.voiceUrl)
        if (pos != -1) {
            recyclerReply.smoothScrollToPosition(pos)
        }
    }

    /**
     * A null or blank URL returns -1 at once, so blank URLs never match a row.
     */
    private fun indexOfVoiceUrl(voiceUrl: String?): Int {
        if (voiceUrl.isNullOrBlank()) return -1
        return replies.indexOfFirst { it.voiceUrl == voiceUrl }
    }

    private fun updateBarProgress(voiceUrl: String?, duration: Int, position: Int) {
        barPlayViews[voiceUrl]?.let { barView ->
            if (barView.tag == voiceUrl) barView.setProgress(duration, position)
        }
    }

    /**
     * Called from bindTalk once the adapter exists. The scroll listener drives paging.
     */
    private fun setupRecyclerView() {
        recyclerReply.setHasFixedSize(true)
        recyclerReply.layoutManager = LinearLayoutManager(context)
        recyclerReply.addOnScrollListener(scrollListener)
        recyclerReply.adapter = adapter
    }


    /**
     * When liking is not possible, the selected state is left alone and a gray icon and text are
     * used. Either way the text turns bold when isLike is set, and the count is formatted with
     * separators.
     */
    private fun bindLikeState(likeView: View, likeIcon: ImageView, likeText: TextView, reply: VoiceReplyItem) {
        if (reply.isLikePossible) {
            likeView.isSelected = reply.isLike
            likeIcon.setImageResource(R.drawable.talk_reply_like_icon_selector)
            likeText.setTextColor(getColorStateList(context, R.color.talk_reply_like_text_selector))
        } else {
            likeIcon.setImageResource(R.drawable.talk_list_like_gray1_ic)
            likeText.setTextColor(ContextCompat.getColor(context, R.color.gray50))
        }
        likeText.setTypeface(if (reply.isLike) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        likeText.text = NumberFormatter.formatWithSeparators(reply.likeCount)
    }

    /**
     * The icon animates and the like state is rebound at once. The server result then arrives on
     * the main thread, is applied with likeUpdate and rebound a second time. It does nothing if
     * the row's like view was never bound.
     */
    private fun likeReply(reply: VoiceReplyItem) {
        val likeView = likeViews[reply.voiceUrl] ?: return
        val ivReplyLike = likeView.findViewById<ImageView>(R.id.iv_reply_like)
        val tvReplyLike = likeView.findViewById<TextView>(R.id.tv_reply_like)
        spoonServerRepo.api.sendTalkReplyLike(reply.id)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({
                reply.likeUpdate(it)
                bindLikeState(likeView, ivReplyLike, tvReplyLike, reply)
                // Analytics are sent only after the server accepts the like.
                AnalyticsManager.trackRecordingLocation("Talk Voice Like", reply.id, authManager.userId, TalkManager.getTalkManager().location)
                AnalyticsManager.trackVoiceReply("talkvoice_like", reply)
            }, { t ->
                Log.e("[SPOON_TALK]", "[spoon] actionReplyLike - failed: ${t.toLogMessage()}", t)
            }).addTo(disposable)

        animateLikeIcon(ivReplyLike)
        bindLikeState(likeView, ivReplyLike, tvReplyLike, reply)
    }

    /**
     * Hands the current list to the service first. A position outside the list, a null
     * currentVoiceUrl or a missing service makes it stop there.
     */
    private fun playReplyAt(position: Int) {
        playService?.updateReplyItems(spoonItem.id, replies)
        if (position < replies.size && currentVoiceUrl != null && playService != null) {
            playService?.apply {
                if (isPlayingActive()) logListenTime()
            }

            val nextReply = replies[position]
            // Resets and pauses before a different voice, or when the service reports it is ready.
            // Tapping the voice already in progress while the service is not ready replays it
            // without a reset.
            if (currentVoiceUrl != nextReply.voiceUrl || (playService?.isPlaybackReady() == true)) {
                resetCurrentPlay()
                playService?.pausePlayback()
            }
            playReply(nextReply)
        }
    }

    /**
     * Initial fill: the page is appended, the paging state is stored, and playback starts from
     * selectedReply at startPosition, scrolling to it.
     */
    fun setReplies(info: TalkVoiceInfo, selectedReply: VoiceReplyItem?, startPosition: Int) {
        emptyView?.visibility = View.INVISIBLE
        addReplies(info.voiceItems)
        nextCursor = info.nextPage
        noMoreReplies = info.hasNextPage()

        playReplyFrom(selectedReply, startPosition)
    }

    fun loadNextReplies(nextPage: String?) {
        if (noMoreReplies) return
        if (isLoading) return

        isLoading = true
        // The fetched page is delivered on the main thread, so replies and the adapter are touched
        // only there.
        getVoiceReply.fetchVoiceReplies(ContentType.TALK, spoonItem.id, "", nextPage)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .doFinally { isLoading = false }
            .subscribe({ (voiceItems, cursor) ->
                "[spoon][ReplyVoiceView] loadVoiceReply - $voiceItems"
                addReplies(voiceItems.toList())
                // The page is cached under the cursor that was requested, together with the cursor
                // the server returned.
                TalkVoiceCache.putVoices(spoonItem.id, voiceItems as MutableList<VoiceReplyItem>, nextPage, cursor)
                nextCursor = cursor
                noMoreReplies = cursor.isNullOrBlank()

                // An empty page shows the empty view only if the whole list is still empty. A
                // non-empty page points the poller at its first item.
                if (voiceItems.isEmpty()) { if (replies.isEmpty()) emptyView?.visibility = View.VISIBLE } else {
                    emptyView?.visibility = View.INVISIBLE
                    SpoonReplyPoller.instance.setTarget(ContentType.TALK, spoonItem, voiceItems.first())
                }
            }, { t ->
                "[spoon] loadReply - failed: ${t.toLogMessage()}"
                // A failure shows a toast and the empty view even when replies are already listed.
                ToastUtil.showToast(R.string.result_unable_execute_retry)
                emptyView?.visibility = View.VISIBLE
            }).addTo(disposable)
    }

    /**
     * The service gets the same items appended so its queue matches the list. The view scrolls to
     * the top only on the first fill.
     */
    private fun addReplies(list: List<VoiceReplyItem>) {
        playService?.appendReplyItems(spoonItem.id, list)
        val empty = replies.isEmpty()
        replies.addAll(list)
        recyclerReply.adapter?.notifyDataSetChanged()
        if (empty) scrollToTop(false)
        onRepliesChanged?.invoke(replies)
    }

    fun setSpoonTalk(talkTab: TalkTab?) {
        talkType = talkTab
    }

    /**
     * Must be called before any method that reads spoonItem or adapter. It attaches the
     * RecyclerView, finds the empty view and wires the adapter.
     */
    fun bindTalk(talkItem: TalkItem) {
        spoonItem = talkItem
        addView(recyclerReply, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        emptyView = findViewById(R.id.ll_empty)

        adapter = ReplyAdapter()
        setupRecyclerView()
    }

    private fun resetCurrentPlay() {
        currentVoiceUrl = ""
        currentPosition = 0
        playDuration = 0
    }

    /**
     * Skips items already present by equality, prepends the rest in their given order, and returns
     * how many were added. Example: list [A,B] with items [C,A] becomes [C,A,B] and returns 1.
     */
    fun addNewReplies(items: List<VoiceReplyItem>): Int {
        val repliesToAdd = ArrayList<VoiceReplyItem>()

        for (newReply in items) {
            if (!replies.contains(newReply)) {
                repliesToAdd.add(newReply)
            }
        }

        replies.addAll(0, repliesToAdd)

        if (!repliesToAdd.isEmpty()) {
            SpoonReplyPoller.instance.setTarget(ContentType.TALK, spoonItem, replies[0])
            recyclerReply.adapter?.notifyItemRangeInserted(0, repliesToAdd.size)
            scrollToTop(false)
        }
        onRepliesChanged?.invoke(replies)
        return repliesToAdd.size
    }

    fun removeReply(removeItem: VoiceReplyItem) {
        // The index is taken before removal so notifyItemRemoved receives the old position.
        val pos = replies.indexOf(removeItem)
        if (pos != -1) {
            replies.remove(removeItem)
            recyclerReply.adapter?.notifyItemRemoved(pos)
        }
    }

    /**
     * Single-item prepend that ignores duplicates and retargets the poller at the new top reply.
     */
    fun addReply(item: VoiceReplyItem) {
        if (replies.contains(item)) return

        replies.add(0, item)
        SpoonReplyPoller.instance.setTarget(ContentType.TALK, spoonItem, replies[0])
        recyclerReply.adapter?.notifyItemInserted(0)
    }

    private fun playReply(reply: VoiceReplyItem?) {
        if (reply != null && playService != null) {
            currentVoiceUrl = reply.voiceUrl
            // Writes the reply's user name into the talk item's author before building the play
            // item, which changes the shared talk item.
            spoonItem.author?.nickname = (reply.userName)
            val playItem = PlayItem.TalkReplyPlayItem(spoonItem, reply)
            playService?.startPlayback(playItem) { voiceUrl, playerState ->
                // state 1 marks the voice as loading, state 0 clears it
                when (playerState) {
                    0 -> {
                        playService?.seekToDefault()
                        adapter.notifyDataSetChanged()
                        loadingVoiceUrl = null
                    }

                    1 -> {
                        loadingVoiceUrl = voiceUrl
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Recorded only on this path. playReplyFrom does not send it.
            AnalyticsManager.trackFacebookTalkListen(context, spoonItem.id)
        }
    }

    /**
     * Same flow as playReply, but the play item carries a start position and the list scrolls to
     * the voice instead of tracking.
     */
    private fun playReplyFrom(reply: VoiceReplyItem?, position: Int) {
        if (reply != null && playService != null) {
            currentVoiceUrl = reply.voiceUrl
            spoonItem.author?.nickname = (reply.userName)
            val playItem = PlayItem.TalkReplyPlayItem(spoonItem, reply, position)
            playService?.startPlayback(playItem) { voiceUrl, playerState ->
                when (playerState) {
                    0 -> {
                        playService?.seekToDefault()
                        adapter.notifyDataSetChanged()
                        loadingVoiceUrl = null
                    }

                    1 -> {
                        loadingVoiceUrl = voiceUrl
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            scrollToVoice(playItem)
        }
    }

    /**
     * Runs when playback completes. It clears listenRecorded so the next play is reported again,
     * marks the reply listened, and stores the record on the io scheduler; errors are only logged.
     */
    private fun saveListenRecord(reply: VoiceReplyItem) {
        listenRecorded = false
        reply.setIsListened(true)
        listenSpoonDao.insert(ListenSpoon(storyId = spoonItem.id, spoonId = reply.id))
            .subscribeOn(rxSchedulers.io()).subscribe({ }, { t ->
                Log.e("[SPOON_DB]", "[spoon][ReplyVoiceView] listenCompletion - failed: ${t.toLogMessage()}", t)
            }).addTo(disposable)
    }

    /**
     * Called on every progress tick. Analytics are deduplicated inside trackReplyListen, and the
     * like state is rebound and animated only the first time isListen flips.
     */
    private fun markReplyListenedOn(vReplyLike: View, reply: VoiceReplyItem) {
        trackReplyListen(reply)
        if (!reply.isListen) {
            reply.isListen = true
            val likeIcon = vReplyLike.findViewById<ImageView>(R.id.iv_reply_like)
            val likeText = vReplyLike.findViewById<TextView>(R.id.tv_reply_like)
            bindLikeState(vReplyLike, likeIcon, likeText, reply)
            animateLikeIcon(likeIcon)
        }
    }

    private fun trackReplyListen(replyItem: VoiceReplyItem) {
        if (listenRecorded) return

        listenRecorded = true
        // The talk manager's location is preferred. This label is used only when that location is
        // null.
        val endSentence: String? = when (talkType) {
            TalkTab.CREATE -> "Created"
            TalkTab.JOIN -> "Joined"
            else -> null
        }

        // Analytics
        AnalyticsManager.trackRecordingLocation(
            "Talk Voice Listen",
            replyItem.id,
            authManager.userId,
            TalkManager.getTalkManager().location ?: endSentence
        )
        AnalyticsManager.trackVoiceReply("talkvoice_listen", replyItem)

        AnalyticsManager.trackEvent(
            "listen",
            mapOf(
                "contents" to "talk",
                "recording_id" to replyItem.id,
                "author_id" to replyItem.author.id,
                "listen_time" to replyItem.secDuration,
                "user_id" to authManager.userId
            ),
            AnalyticsProvider.APPSFLYER
        )

        // Reports the play to the server once per listen, guarded by listenRecorded. Success is
        // not acted on.
        spoonServerRepo.api.recordTalkCommentPlay(replyItem.id.toString())
            .subscribeOn(rxSchedulers.io())
            .subscribe({
                "[spoon][ReplyVoiceView] recordTalkCommentPlay[${replyItem.id}] - success"
            }, { t ->
                Log.e("[SPOON_TALK]", "[spoon][ReplyVoiceView] recordTalkCommentPlay[${replyItem.id}] - failed: ${t.toLogMessage()}", t)
            }).addTo(disposable)

    }

    /**
     * Scales up to 1.2 over 100 ms while decelerating, then back to 1 over 100 ms while
     * accelerating.
     */
    private fun animateLikeIcon(ivReplyLike: ImageView) {
        ViewCompat.animate(ivReplyLike).scaleX(1.2f).scaleY(1.2f).setDuration(100L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                ViewCompat.animate(ivReplyLike).scaleX(1f).scaleY(1f).setDuration(100L)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
    }


    /**
     * Subscribes to event type 11 to follow the voice in playback, and registers for player state
     * and progress callbacks.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // events of type 11 carry the voice that is playing
        RxEventBus.toObservable
            .filter { it.eventType == 11 }
            .subscribe { scrollToVoice(it?.eventObj as PlayItem) }
            .addTo(disposable)

        playService?.addPlayerListener(this)
        playService?.addPlayerStateListener(this)
    }

    /**
     * Clearing the disposable cancels pending like, page, play-count and database work. clear,
     * rather than dispose, lets it be reused after a reattach.
     */
    override fun onDetachedFromWindow() {
        disposable.clear()
        barPlayViews.clear()
        likeViews.clear()

        playService?.removePlayerListener(this)
        playService?.removePlayerStateListener(this)

        super.onDetachedFromWindow()
    }

    /**
     * On completion it fills the bar of the voice that was current, restores the play icon, resets
     * the playback state, and stores a listen record for the finished reply. The URL and duration
     * are read before resetCurrentPlay zeroes them.
     */
    override fun onPlayerState(mp: MediaPlayer, voiceUrl: String, isComplete: Boolean, position: Int) {
        if (context == null) return

        if (isComplete) {
            val url = currentVoiceUrl
            val duration = playDuration
            updateBarProgress(url, duration, duration)
            statusIcons[url]?.setImageResource(R.drawable.talk_list_play_basicblack_ic_dark)
            resetCurrentPlay()
            replies.firstOrNull { it.voiceUrl == voiceUrl }?.let { saveListenRecord(it) }
        }
    }

    /**
     * The work is posted to the main thread because it touches views. A reply is marked listened
     * only when its like view is registered.
     */
    override fun onProgress(mp: MediaPlayer, voiceUrl: String, duration: Int, position: Int) {
        if (context == null) return
        ToastUtil.runOnMainThread {
            currentVoiceUrl = voiceUrl
            currentPosition = duration
            playDuration = position
            updateBarProgress(voiceUrl, position, duration)
            updateStatusIcon(voiceUrl)
            val itemView = likeViews[voiceUrl] ?: return@runOnMainThread
            replies.firstOrNull { it.voiceUrl == voiceUrl }?.let { markReplyListenedOn(itemView, it) }
        }
    }

    private inner class ReplyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Read once per adapter, not on every bind.
         */
        private val bodyTextSize3 = resources.getDimension(R.dimen.base_text_body_3)
        private val bodyTextSize2 = resources.getDimension(R.dimen.base_text_body_2)

        inner class ReplyViewHolder(val binding: TalkVoiceReplyItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.barPlay.setMaxPosition(30000)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = TalkVoiceReplyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReplyViewHolder(binding)
        }

        override fun getItemCount(): Int = replies.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            val binding = (holder as ReplyViewHolder).binding
            val item = replies[pos]
            with(binding) {
                tvTitle.text = item.userName
                val replyUser = item.toUser
                // The mention is shown only when the reply targets a user, and the title size
                // changes with it.
                if (replyUser == null) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize2)
                    tvMention.visibility = View.GONE
                } else {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize3)
                    tvMention.visibility = View.VISIBLE
                    tvMention.text = "@${replyUser.nickname}"
                }

                // The current voice uses the live duration when it is non-zero. Other rows are
                // drawn full if already listened, and empty if not.
                var replyDuration = item.getDuration()
                barPlay.updateProgress(replyDuration, 0)
                if (item.voiceUrl == currentVoiceUrl) {
                    replyDuration = if (playDuration != 0) playDuration else replyDuration
                    barPlay.setProgress(replyDuration, currentPosition)
                } else if (item.isListened) barPlay.setProgress(replyDuration, replyDuration) else barPlay.setProgress(
                    replyDuration,
                    0
                )

                // Registering and tagging here is what allows the tag checks in updateBarProgress
                // and updateStatusIcon.
                barPlayViews[item.voiceUrl] = barPlay
                barPlay.tag = item.voiceUrl
                progressBar.visibility =
                    if (!loadingVoiceUrl.isNullOrBlank() && loadingVoiceUrl == item.voiceUrl) View.VISIBLE else View.INVISIBLE

                likeViews[item.voiceUrl] = llReplyLike
                bindLikeState(llReplyLike, ivReplyLike, tvReplyLike, item)
                // Ignored when liking is not possible. Logged-out users are sent to login instead.
                llReplyLike.setThrottledClickListener {
                    if (item.isLikePossible) {
                        if (authManager.isLoggedIn) likeReply(item) else LoginManager.openLoginActivityForResult(ShareUtils.getActivity(context))
                    }
                }
                statusIcons[item.voiceUrl] = ivStatusIc
                ivStatusIc.tag = item.voiceUrl
                // Recycled views may still show pause, so rows that are not current are reset to
                // the play icon.
                if (item.voiceUrl != currentVoiceUrl) ivStatusIc.setImageResource(R.drawable.talk_list_play_basicblack_ic_dark)
                ivProfileImage.setLoadUrl(item.author.profileUrl)
                ivProfileImage.setOnClickListener {
                    val activity = ShareUtils.getActivity(context)
                    UserMgr.startProfile(
                        activity as? FragmentActivity, Author.getInstance(item.author.id), from = "talk"
                    )
                }
                // Reads the holder's position at click time rather than pos, because inserts at
                // the top shift rows after binding.
                clVoiceReply.setOnLongClickListener { onLongPressMenu(holder.bindingAdapterPosition) }
                clVoiceReply.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    // The holder can have no position while its item is being removed or changed.
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // needsSave is true when the tapped row is the voice already current.
                    playAndScroll(currentVoiceUrl.equals(item.voiceUrl), position)
                    // Refreshes the icon after 500 ms, once playAndScroll's 400 ms delay has
                    // started playback.
                    scheduleAction(500) { bindPlayIcon(binding, item) }
                }
            }
        }

        /**
         * The service gets the list at once, and playback starts 400 ms later. Tapping a different
         * voice clears listenRecorded so its listen is reported.
         */
        private fun playAndScroll(needsSave: Boolean, pos: Int) {
            playService?.setReplyItems(replies, ContentType.TALK, spoonItem.id)
            scheduleAction(400) {
                playReplyAt(pos)
                if (!needsSave) listenRecorded = false
            }
        }

        private fun bindPlayIcon(binding: TalkVoiceReplyItemBinding, item: VoiceReplyItem) {
            // Shows pause only for the current voice while the service is actively playing.
            val pauseMode = item.voiceUrl == currentVoiceUrl && playService?.isPlayingActive() == true
            binding.ivStatusIc.setImageResource(if (pauseMode) R.drawable.talk_list_pause_dark else R.drawable.talk_list_play_basicblack_ic_dark)
        }

        /**
         * Returns true to consume the long press so no click follows. It also re-reports the top
         * reply.
         */
        private fun onLongPressMenu(pos: Int): Boolean {
            if (authManager.isLoggedIn) {
                onSelectedOptionMenu?.invoke(pos)
            } else {
                LoginManager.openLoginActivityForResult(ShareUtils.getActivity(context))
            }
            reportTopReply()
            return true
        }
    }
}
