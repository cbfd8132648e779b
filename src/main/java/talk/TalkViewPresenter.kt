/*
 * Runs the flow for recording, uploading and managing voice replies on a single talk item, and
 * keeps the talk's counters and membership flags in step with the view and an app-wide event bus.
 * onReplyListEnd starts the recorder and a Handler timer. When the timer reaches 30 seconds, or
 * when scrollToReply is called, the recording stops and goes through a chain of requests: fetch an
 * upload URL item, upload the file to S3, post the voice reply, then insertReply. The methods
 * share talkItem, the recording and polling flags, and the timer's start and elapsed values.
 * Subscriptions in disposable last until destroy, while those in viewDisposables last only from
 * dismissDialog until pause.
 */
package talk

import android.os.Handler
import android.util.Log
import analytics.AnalyticsManager
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import rx.RxSchedulers
import app.talk2.TalkTab
import app.talk2.TalkVoiceCache
import app.util.CropFileUtils
import app.util.millisSince
import app.util.onErrorThrowCompletable
import app.util.scheduleAction
import app.util.unwrapResponse
import co.elvovik.SpoonReplyPoller
import co.elvovik.StreamType
import co.elvovik.core.model.common.UrlItem
import co.elvovik.core.model.http.ReqVoiceReply
import co.elvovik.core.model.http.RespUrlItems
import co.elvovik.domain.models.TalkItem
import co.elvovik.login.LoginManager
import co.elvovik.model.ReplyItem
import co.elvovik.model.UpdateTalkEvent
import co.elvovik.model.UpdateVoiceReplyEvent
import co.elvovik.model.VoiceReplyItem
import co.elvovik.player.LivePlayEvent
import co.elvovik.player.PlayServiceBinder
import co.elvovik.server.S3Uploader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import api.SpoonApi
import app.api.ServerConfig2
import recording.VoiceRecorder
import java.io.File

/**
 * @see 보이스 댓글 추가 UI
 */
class TalkViewPresenter(
    private val view: VoiceReplyListView,
    private val rxEventBus: EventBus,
    private val spoonServerRepo: ServerConfig2,
    private val s3Uploader: S3Uploader,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : TalkReplyView2 {
    companion object {
        /**
         * Event type used both when this presenter posts UpdateTalkEvent and when onBusEvent
         * matches incoming events, so changing it changes both sides.
         */
        private const val TALK_UPDATE_CODE = 8
    }

    //region field
    private var replyContext: TalkTab? = null
    /**
     * Set true by onReplyListEnd even when the recorder fails to start, and cleared only 500 ms
     * after showError runs.
     */
    private var isRecording = false //* 녹음 중 확인 디폴트 false
    /**
     * True only after the recorder has started, and cleared by clearReplies or when scrollToReply
     * stops an active recording; isReplyEnabled returns it.
     */
    private var isPolling = false   //* 녹음 시작되고 interval polling
    /**
     * Taken from System.nanoTime just before the first timer tick, so millisSince measures from
     * the moment recording started.
     */
    private var startTimeNanos: Long = 0L //* 현재 시간
    private var elapsedMillis: Long = 0L

    /**
     * Replaced whole by bind (non-null argument only) and by onRefreshSuccess; every other path
     * changes its counters and flags in place.
     */
    private var talkItem = TalkItem()

    /**
     * The Lazy is kept as its own field so destroy can ask isInitialized and avoid building a
     * recorder only to stop it.
     */
    private val recorderLazy = lazy { VoiceRecorder() }
    private val recorder by recorderLazy

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * pollingTask runs on that thread.
     */
    private val handler = Handler()

    /**
     *  CompositeDisposable
     *  dismissDialog 에서 구독하고 Pause 시 해제되는 영역
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * @see 녹음 타이머
     */
    private val pollingTask = object : Runnable {
        // Each tick recomputes elapsed time and pushes it to both the count display and the
        // progress display against a 30000 ms limit.
        override fun run() {
            elapsedMillis = millisSince(startTimeNanos)
            view.showReplyCount(elapsedMillis)
            view.onReplyPlayed(30000, elapsedMillis)
            // At 29950 ms the task reposts itself for 100 ms later; at 30010 ms it stops and
            // submits through scrollToReply with the view's current position, the same path a
            // manual submit takes.
            if (elapsedMillis < 30000L) {
                handler.postDelayed(this, 100)
            } else {
                cancelPolling()
                scrollToReply(view.position)
            }
        }
    }
    //endregion

    private val api: SpoonApi
        get() = spoonServerRepo.media

    /**
     * The talk id is returned here and also serves as the TalkVoiceCache key in selectVoiceReply.
     */
    override fun getReplyCount(): Int {
        return talkItem.id
    }

    override fun getReplyId(): Long = 3000L

    /**
     * True from 0 up to 3000 ms of elapsed recording time, which includes the state before any
     * recording has started.
     */
    override fun hasMore(): Boolean = elapsedMillis <= 3000L

    override fun isRecording(): Boolean = isRecording

    override fun isOwnReply(item: ReplyItem?): Boolean {
        // A null item or author becomes id -1 before the current-user check.
        return LoginManager.isCurrentUser(item?.author?.id ?: -1)
    }

    override fun bind(item: TalkItem?, tab: TalkTab?) {
        // A null item keeps the previous talkItem, but the view is still redrawn and the tab is
        // always replaced.
        if (item != null) this.talkItem = item
        view.showTalkDetail(talkItem)
        replyContext = tab
    }

    override fun clearReplies() {
        isPolling = false
    }

    override fun isReplyEnabled(): Boolean = isPolling

    /**
     * @see 업로드를 전부 진행 후 최종적으로 댓글을 추가하는 부분
     */
    override fun scrollToReply(i: Int) {
        // Does nothing to the recorder unless it is active; if the output path is null, the method
        // returns while the recorder keeps running.
        val rec = recorder

        if (rec.isActive) {
            val filePath = rec.outputPath ?: return

            rec.stopRecording()
            view.showToast(filePath)

            isPolling = false

            // Starts the upload chain. Each later stage runs only when the one before it succeeds,
            // and every stage's failure ends in view.showLoading.
            api.getContentsUrl("comment")
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    onUrlItemsReceived(filePath, i, it)
                }, this::onCommentFetchError)
                .addTo(disposable)
        } else {
            view.showEmptyList()
        }
    }

    override fun hideProgress() {
        // Stops playback only when the play service is bound.
        PlayServiceBinder.getService()?.apply {
            stop()
        }
    }

    override fun playReply(reply: VoiceReplyItem) {
        val service = PlayServiceBinder.getService()
        // 재생 중일 경우 종료
        if (service != null && service.isPlayingActive()) service.stop()

        api.deleteTalkComment(reply.id)
            .onErrorThrowCompletable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onDeleteSuccess(reply)
            }, {
                onDeleteError(reply, it)
            })
            .addTo(disposable)
    }

    override fun onReplyListEnd() {
        isRecording = true

        val mediaService = PlayServiceBinder.getService()
        // Active playback is paused, not stopped, before recording begins.
        if (mediaService != null && mediaService.isPlayingActive()) mediaService.pausePlayback()

        // Stops any recording still running so that startRecording begins a new one.
        if (recorder.isActive) recorder.stopRecording()

        if (recorder.startRecording()) {
            isPolling = true
            // 레코드 타임 폴링
            view.goBack()
            // Still shows the previous elapsed value; the first tick, posted with zero delay,
            // overwrites it on the next pass through the looper.
            view.showReplyCount(elapsedMillis)
            startTimeNanos = System.nanoTime()
            handler.postDelayed(pollingTask, 0)
        } else {
            // On a failed start the recorder is stopped if it reports active, but isRecording
            // stays true.
            if (recorder.isActive) recorder.stopRecording()
            view.showRecordingFailed()
        }
    }

    override fun addReply(item: ReplyItem?) {
        val mediaService = PlayServiceBinder.getService()
        if (mediaService != null) {
            if (mediaService.playItem?.voiceUrl != null) {
                view.showUrl(mediaService.playItem?.voiceUrl)
            }

            mediaService.cancelAutoPlay()
        }

        // Points the shared reply poller at this talk and the given item.
        val replyPoller = SpoonReplyPoller.getInstance()
        replyPoller.setTarget(StreamType.TALK, talkItem, item)
    }

    override fun showEmptyState() {
        val rec = recorder

        if (rec.isActive) {
            rec.stopRecording()
            // The path is read after stopping; if it is null, nothing is deleted.
            val filePath = rec.outputPath ?: return
            File(filePath).delete()
        }
    }

    override fun showError() {
        // The timer is cancelled at once, but the recording flag is cleared only after 500 ms.
        scheduleAction(500) { isRecording = false }

        cancelPolling()
    }

    fun cancelPolling() {
        handler.removeCallbacks(pollingTask)
    }

    /**
     * True when the voice comment count is zero or negative.
     */
    override fun isPlayingReply(): Boolean = talkItem.voiceCommentCount <= 0

    override fun selectVoiceReply(item: VoiceReplyItem?, i: Int) {
        // When there is no item, null is passed in place of the cached voice list.
        view.showVoiceReply(item, if (item == null) null else TalkVoiceCache.getVoices(getReplyCount()), i)
    }

    override fun onVoiceRepliesInserted(i: Int) {
        // 디버그용 문자열 (출력하지 않음)
        "onPollingVoiceTalk: END INSERT :" + i
        // A count of zero changes nothing and posts nothing; otherwise the count grows by i and a
        // status-3 update is posted.
        if (i == 0) return

        talkItem.voiceCommentCount = talkItem.voiceCommentCount + i
        view.showTalkShare(talkItem)
        Event(TALK_UPDATE_CODE, UpdateTalkEvent(3, replyContext, talkItem)).also { rxEventBus.post(it) }
    }

    override fun refresh() {
        api.getTalk(talkItem.id)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onRefreshSuccess(it)
            }, {
                onRefreshError(it)
            })
            .addTo(disposable)
    }

    override fun create() {
        // This subscription lives until destroy disposes the container, and the close event of
        // type 25 is posted after it is in place.
        rxEventBus.subject
            .subscribe { event -> onBusEvent(event) }
            .addTo(disposable)

        Event(25, LivePlayEvent("close", "")).also { rxEventBus.post(it) }
    }

    override fun dismissDialog() {
        // Each call adds another subscription, so calling it twice without pause in between makes
        // every type-13 event handled twice.
        rxEventBus.subject
            .subscribe { event -> onVoiceReplyEvent(event) }
            .addTo(viewDisposables)
    }

    override fun pause() {
        // Clearing releases the current subscriptions but keeps the container usable, so
        // dismissDialog() can subscribe again after this.
        viewDisposables.clear()
    }

    override fun destroy() {
        // The order is: delete any flagged recording, cancel the timer, then dispose. After
        // dispose, anything added to the disposed CompositeDisposable is disposed immediately, so
        // requests started afterwards are dropped.
        if (isRecording) showEmptyState()
        showError()

        disposable.dispose()

        if (recorderLazy.isInitialized()) recorder.stopRecording()
    }

    //region eventBusProcess
    private fun onBusEvent(event: Event) {
        // Only types 8, 53 and 24 are handled. The unchecked casts throw if a payload does not
        // match its type.
        when (event.eventType) {
            TALK_UPDATE_CODE -> {
                onUpdateTalkEvent(event.eventObj as UpdateTalkEvent)
            }
            53 -> {
                onUpdateTalk(event.eventObj as TalkItem)
            }
            24 -> {
                onRecordingStopped()
            }
        }
    }

    private fun onVoiceReplyEvent(event: Event) {
        // Only type 13 is handled here, and only while subscribed through dismissDialog.
        if (13 == event.eventType) {
            onPollingVoiceTalk(event.eventObj as UpdateVoiceReplyEvent)
        }
    }

    /**
     * @see 녹음 종료 이벤트
     */
    private fun onRecordingStopped() {
        // Ignored unless isRecording is set. Otherwise the recording is deleted, the timer stopped
        // and the talk report shown.
        if (isRecording) {
            showEmptyState()
            showError()
            view.showTalkReport(talkItem)
        }
    }

    /**
     * @see status 별 현재 아이템(톡) 업데이트 처리
     */
    private fun onUpdateTalkEvent(event: UpdateTalkEvent) {
        // Status 1 shows the event's own item, statuses 3 and 4 redraw this presenter's talkItem,
        // and any other status, such as 7, is ignored.
        when {
            event.status == 1 -> {
                view.showTalkLike(event.item)
            }
            event.status == 3 -> {
                view.showTalkLike(talkItem)
            }
            event.status == 4 -> {
                view.showTalkLike(talkItem)
            }
        }
    }

    /**
     * @see 음성 댓글 상태가 START 일 때 리스트를 추가한다.
     */
    private fun onPollingVoiceTalk(event: UpdateVoiceReplyEvent) {
        // 디버그용 문자열 (출력하지 않음)
        "onPollingVoiceTalk: " + event.spoonItem
        // Inserts the replies only for status 0 and only when the event's item id equals the
        // current talk id.
        if (event.status == 0 && event.spoonItem.id == talkItem.id) {
            "onPollingVoiceTalk: START INSERT :" + event.replyContainer.size

            view.showVoiceReplies(event.replyContainer)
        }
    }
    //endregion

    //region serverRequest
    private fun uploadVoiceTalk(filePath: String, i: Int, item: UrlItem) {
        // The poller's last reply time and the file's duration in seconds go into the request with
        // the uploaded key.
        val lastCommentTime = SpoonReplyPoller.getInstance().getLastReplyTime()
        val duration = CropFileUtils.getAudioDurationSecFromPath(filePath)

        AnalyticsManager.trackUpload(
            talkItem.id, LoginManager.userId,
            "Talk Voice", tags = talkItem.tags
        )

        val reqForm = ReqVoiceReply(
            item.key,
            duration,
            lastCommentTime,
            if (i == -1) null else i)

        api.postVoiceReply(talkItem.id, reqForm)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onSaveSuccess(it)
            }, {
                onSaveError(it)
            })
            .addTo(disposable)
    }

    private fun onRefreshSuccess(it: TalkItem) {
        // Only these eight fields are taken from the server copy; id, tags and the other fields
        // keep their local values.
        talkItem = talkItem.copy(
            likeCount = it.likeCount,
            isLike = it.isLike,
            voiceCommentCount = it.voiceCommentCount,
            author = it.author,
            isOn = it.isOn,
            isMember = it.isMember,
            isCanComment = it.isCanComment,
            isEvent = it.isEvent
        )
        view.showTalkLike(talkItem)
        view.refreshTalkState()
        // The status-4 event also comes back through this presenter's own bus subscription, which
        // redraws the like state a second time.
        Event(TALK_UPDATE_CODE, UpdateTalkEvent(4, replyContext, talkItem)).also { rxEventBus.post(it) }
    }

    private fun onRefreshError(it: Throwable) {
        Log.e("[APP_TALK]", "[app][TalkViewPresenter] refresh - failed: ${it.toLogMessage()}")
    }

    /**
     * @see Invoke By Delete Talk Voice Comment
     */
    private fun onDeleteSuccess(item: VoiceReplyItem) {
        // Lowered by one with no floor, so repeated deletes can take it below zero.
        talkItem.voiceCommentCount = talkItem.voiceCommentCount - 1

        // The view is told true on a successful delete and false on a failed one.
        view.setReplyPlaying(true, item)
        view.showTalkLike(talkItem)
    }

    private fun onDeleteError(item: VoiceReplyItem, e: Throwable) {
        view.setReplyPlaying(false, item)
        view.showTalkLike(talkItem)
    }
    //endregion

    //region serverResponse

    private fun onUpdateTalk(item: TalkItem) {
        // Stops and deletes any recording and shows the report for the event's item, without
        // replacing talkItem.
        showEmptyState()
        showError()
        view.showTalkReport(item)
    }

    /**
     * @see 댓글 갯수가 1 증가됐음으로 댓글이 달린 경우
     */
    private fun insertReply(item: VoiceReplyItem) {
        talkItem.voiceCommentCount = talkItem.voiceCommentCount + 1

        // Membership and the on flag are set only the first time, and the talk state is refreshed
        // only then.
        if (!talkItem.isMember) {
            talkItem.isMember = true
            talkItem.isOn = true

            view.refreshTalkState()
        }

        // Status 3 is redrawn by onUpdateTalkEvent, while status 7 matches no branch there and is
        // left to other subscribers.
        Event(TALK_UPDATE_CODE, UpdateTalkEvent(3, replyContext, talkItem)).also { rxEventBus.post(it) }
        Event(TALK_UPDATE_CODE, UpdateTalkEvent(7, replyContext, talkItem)).also { rxEventBus.post(it) }

        view.showTalkShare(talkItem)
        view.showReplyDeleted(item)
    }

    /**
     * @see 업로드 성공 시
     */
    private fun onSaveSuccess(it: VoiceReplyItem) {
        insertReply(it)
    }

    private fun onSaveError(it: Throwable) {
        view.showLoading()
    }
    //endregion

    //region s3Request
    private fun onUploadSuccess(filePath: String, i: Int, item: UrlItem) {
        uploadVoiceTalk(filePath, i, item)
    }

    private fun onUploadError(it: Throwable) {
        view.showLoading()
    }

    private fun onUrlItemsReceived(filePath: String, i: Int, it: RespUrlItems?) {
        // A missing voice entry ends the chain with showLoading. Otherwise the same UrlItem is
        // passed on so its key reaches the reply request.
        val file = it?.voice
        if (file == null) {
            view.showLoading()
            return
        }
        s3Uploader
            .upload(file, filePath)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onUploadSuccess(filePath, i, file)
            }, { onUploadError(it) })
            .addTo(disposable)
    }

    private fun onCommentFetchError(it: Throwable) {
        view.showLoading()
    }
    //endregion
}
