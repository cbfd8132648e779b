/*
 * Polls every ten seconds for new voice replies to one spoon item and posts any it finds on
 * EventBus. start() stores the item and posts pollTask on a Handler; each run reposts itself
 * unless paused, and fetches only after setTarget() has supplied a reply for that same item.
 * Fetches run on the io scheduler and deliver on the main thread, with the loading flag allowing
 * one at a time. A 404 removes the item from the cast or talk lists, announces it and clears the
 * target through reset().
 */
package co.elvovik

import android.app.Activity
import android.os.Handler
import co.elvovik.cast.model.CastListType
import co.elvovik.db.SpoonDatabase
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.model.ReplyItem
import co.elvovik.model.SpoonItem
import co.elvovik.model.UpdateCastEvent
import co.elvovik.model.UpdateTalkEvent
import co.elvovik.model.UpdateVoiceReplyEvent
import co.elvovik.model.VoiceReplyItem
import co.elvovik.server.SpoonServerService
import co.elvovik.talk.TalkManager
import app.dao.ListenSpoonDao
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.DefaultRxSchedulers
import rx.RxSchedulers
import app.talk2.TalkTab
import voice.reply.VoiceReplyFetcher

/**
 * The constructor is private; the companion's INSTANCE is the only instance, reached through
 * getInstance() or instance.
 */
class SpoonReplyPoller private constructor() {

    lateinit var server: SpoonServerService
    private var spoonItem: SpoonItem? = null
    private var reply: ReplyItem? = null
    private var type: StreamType? = null

    /**
     * True while a fetch is in flight; set in loadVoiceReply() and cleared by doFinally.
     */
    private var loading = false
    private var paused = false

    private var activity: Activity? = null
    private val repository = SpoonApplication.authManager
    private val service = SpoonApplication.config
    private val databaseDao: ListenSpoonDao by lazy { SpoonDatabase.getInstance().listenSpoonDao() }

    private val voiceReplyLoader by lazy {
        VoiceReplyFetcher(service.media, repository, databaseDao)
    }

    private val schedulers: RxSchedulers = DefaultRxSchedulers()
    private val disposables = CompositeDisposable()

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * INSTANCE.
     */
    private val handler = Handler()

    private val pollTask = object : Runnable {
        override fun run() {
            // Returning here skips the repost, so the chain stops; resume() or start() posts the
            // task again.
            if (paused) return

            // With no item, reset() clears the rest of the target, and because no repost follows,
            // polling ends here.
            if (spoonItem == null) {
                reset()
                return
            }

            if (reply != null) {
                loadVoiceReply()
            } else {
                "Polling Thread Target : ${spoonItem?.title} mLastReplayTime EMPTY "
            }
            // Reposted even when no fetch started; with POLLING_PERIOD 10000 ms, the first run
            // comes 10 s after start() or resume().
            handler.postDelayed(this, POLLING_PERIOD)
        }
    }

    companion object {
        private const val POLLING_PERIOD: Long = 10000


        private val INSTANCE = SpoonReplyPoller()

        fun getInstance(): SpoonReplyPoller = INSTANCE

        /** The same instance, for callers that read it as a property. */
        @get:JvmName("instanceValue")
        val instance: SpoonReplyPoller get() = INSTANCE
    }


    private fun loadVoiceReply() {
        // Skips while a previous fetch is still running, so a slow response that spans several
        // ticks never overlaps a new fetch.
        if (loading || reply == null) return

        "Polling Thread loadDetailSpoon START : " + spoonItem?.title

        if (reply is VoiceReplyItem) {
            loading = true
            "Polling VOICE refresh " + type

            spoonItem?.let { item ->
                // Only finished fetches remain here, since the loading flag allows one at a time.
                disposables.clear()
                val disposable = voiceReplyLoader
                    .fetchVoiceReplies(type, item.id, reply!!.created)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .doFinally { clearLoadingFlag() }
                    .subscribe(
                        { result -> onVoiceReplyLoaded(item, result) },
                        { error -> if (item == spoonItem) onVoiceReplyError(error) }
                    )
                // Kept in disposables until the next fetch starts.
                disposable.addTo(disposables)
            }
        }
    }

    private fun clearLoadingFlag() {
        loading = false
    }

    private fun onVoiceReplyLoaded(spoonItem: SpoonItem, result: Pair<List<VoiceReplyItem>, String?>) {
        "[spoon][Polling] Polling Thread loadDetailSpoon VOICE END POLLING WORKING Target : " + spoonItem.title
        val list = result.first
        // An empty list posts nothing; the second element of the result is not read here.
        if (list.isNotEmpty()) {
            EventBus.post(
                Event(13, UpdateVoiceReplyEvent(0, spoonItem, list))
            )
        }
    }

    private fun onVoiceReplyError(error: Throwable) {
        "[spoon][Polling] loadDetailSpoon - failed: " + error.toLogMessage()
        // The polled spoon no longer exists on the server
        if (error.code() == 404) {
            // Runs before reset(), which clears the type and spoonItem that persistCurrentItem()
            // reads.
            persistCurrentItem()
            reset()
        }
    }

    private fun persistCurrentItem() {
        // The item is cast to CastItem or TalkItem according to type; any other type, null
        // included, does nothing.
        when (type) {
            StreamType.CAST -> {
                spoonItem?.let { item ->
                    CastListType.removeFromAll(item as CastItem)
                    EventBus.post(
                        Event(7, UpdateCastEvent(5, null, item))
                    )
                }
            }

            StreamType.TALK -> {
                (spoonItem as TalkItem?)?.let { item ->
                    TalkManager.getTalkManager().removeFromAllStores(item)
                    EventBus.post(
                        Event(8, UpdateTalkEvent(5, TalkTab.LATEST, item))
                    )
                }
            }
            else -> Unit
        }
    }


    fun clearReply() {
        reply = null
    }

    fun reset() {
        // Drops the pending run; paused, loading and server keep their values.
        handler.removeCallbacks(pollTask)
        type = null
        spoonItem = null
        reply = null
        activity = null
    }

    fun setTarget(type: StreamType, spoonItem: SpoonItem, reply: ReplyItem?) {
        "SETTING spoonItem : $spoonItem replay : $reply"
        // A reply is accepted only for the item start() stored: after start(a), setTarget(TALK, b,
        // r) clears reply instead, and in that branch type keeps its old value.
        if (spoonItem == this.spoonItem && reply != null) {
            this.reply = reply
            this.type = type
            "SETTING spoonItem lastReplay : " + reply.created
        } else {
            this.reply = null
            "SETTING FAILED  type : $type replyItem : $reply"
        }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        // Removing first keeps a single chain, since pollTask reposts itself.
        handler.removeCallbacks(pollTask)
        if (spoonItem != null) handler.postDelayed(pollTask, POLLING_PERIOD)
    }

    fun getLastReplyTime(): String? =
        if (spoonItem != null && reply != null) reply?.created else null

    fun start(activity: Activity, server: SpoonServerService, item: SpoonItem?) {
        // A null item is ignored, and any polling already running goes on unchanged.
        if (item == null) {
            return
        }

        "START : " + item
        handler.removeCallbacks(pollTask)
        this.server = server
        paused = false
        spoonItem = item
        this.activity = activity
        handler.postDelayed(pollTask, POLLING_PERIOD)
    }
}
