/*
 * Drives a screen for recording, playing back, titling, saving and deleting a user's voice
 * profile, tying a view, a VoiceRecorder, the shared play service and three Rx calls (fetch,
 * update, remove) together. initialize must run first: it stores the user, shows the passed file,
 * then reloads the server copy. An integer state field steers toggleRecording: 0 initially, 1
 * while recording, 2 once a file is ready, 5 while playing, 4 when paused, 3 when playback ends
 * and 6 after deletion. voiceUrl, voiceTitle and hasTitle decide, through canSave, whether Done is
 * enabled and, through saveRecording, whether only the title or the whole file is sent. create and
 * destroy bracket the play-service listener and the subscriptions.
 */
package co.elvovik.profile.voice

import account.manager.AuthManager
import analytics.AnalyticsManager
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import audio.AudioSession
import co.elvovik.R
import co.elvovik.cast.model.RecordingLimit
import co.elvovik.cast.model.VoiceRecorder
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.login.LoginManager
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.player.VoicePlayer
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import app.util.formatClock
import voiceprofile.VoiceProfileFetcher
import voiceprofile.VoiceProfileRemover
import voiceprofile.VoiceProfileUpdater

/**
 * Registers itself with the recorder at construction, so recorder callbacks such as onStopped,
 * onFileSaved, onElapsed and onStatusChanged arrive here, while play-service callbacks arrive only
 * between create and destroy.
 */
class AddVoiceProfilePresenter(
    private val view: VoiceProfileView2,
    private val rxEventBus: EventBus,
    private val record: VoiceRecorder,
    private val authManager: AuthManager,
    private val getVoiceProfile: VoiceProfileFetcher,
    private val saveVoiceProfile: VoiceProfileUpdater,
    private val deleteVoiceProfile: VoiceProfileRemover,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : VoiceProfilePresenter, VoicePlayer.ProgressListener, VoicePlayer.PlayerListener {

    /**
     * Nullable because applyVoiceFile may store a null label; canSave treats null and blank alike.
     */
    private var voiceTitle: String? = ""
    /**
     * Holds either a local file path or a remote URL; a value starting with "http" is treated as
     * an already uploaded profile by canSave, saveRecording and onBackRequested, and empty means
     * nothing to play or save.
     */
    private var voiceUrl = ""
    /**
     * Set while a save request is in flight so repeated Done confirmations are ignored; cleared on
     * both success and error.
     */
    private var uploading = false
    /**
     * Becomes true only when updateTitle stores a changed, non-blank title; loading a profile
     * never sets it, so a loaded remote profile stays unsavable until its title is edited.
     */
    private var hasTitle = false
    /**
     * Written only through setState; onStatusChanged can also copy in the recorder's own status
     * value.
     */
    private var state = 0
    /**
     * Length in milliseconds of the current recording or loaded file, taken from onElapsed or from
     * measuring the file.
     */
    private var duration = 0
    /**
     * Set in initialize; onDeleteSuccess and onUploadSuccess read it, so they fail if initialize
     * has not run.
     */
    private lateinit var user: UserItem

    /**
     * Looked up on every access and may be null, so each use goes through a safe call.
     */
    private val playService: SpoonPlayService?
        get() = PlayServiceBinder.getService()

    init {
        record.setPresenter(this)
    }

    /**
     * Pauses any active playback before preparing the recorder under the profile limit; if
     * preparation fails the recording flag is cleared, a failure toast is shown and state is left
     * unchanged.
     */
    override fun startRecording() {
        playService?.let {
            if (it.isPlayingActive()) {
                playService?.pausePlayback()
            }
        }
        view.showProgressBar(false)
        if (record.prepareRecorder(RecordingLimit.PROFILE)) {
            record.setRecording(true)
            record.startTimer()
            view.showRecordingState()
            setState(1)
        } else {
            record.setRecording(false)
            view.showToast(R.string.result_failed)
        }
    }

    /**
     * A successful stop yields a playable file and state 2; otherwise the view goes idle without a
     * state change.
     */
    override fun onStopped() {
        if (record.stopRecording()) {
            view.showPlayingState()
            view.setDoneButtonEnabled()
            setState(2)
        } else {
            view.showIdleState()
        }
    }

    override fun onFileSaved(filePath: String?) {
        voiceUrl = filePath ?: ""
    }

    override fun onFileError(filePath: String) {
        voiceUrl = filePath ?: ""
    }

    /** The recorder's state and elapsed time, shown as onElapsed shows them. */
    override fun onStatusChanged(status: Int, elapsed: Long, showTitle: Boolean) {
        setState(status)
        onElapsed(elapsed)
    }

    /**
     * Truncates the Long to Int milliseconds and passes the current state so the view renders the
     * time for that mode.
     */
    override fun onElapsed(elapsed: Long) {
        this.duration = elapsed.toInt()
        view.updateElapsedTime(elapsed, state)
    }

    /**
     * Any player state change restores the full-length time display and re-evaluates Done.
     */
    override fun onPlayerState(mp: MediaPlayer, voiceUrl: String, playing: Boolean, status: Int) {
        view.showElapsedTime(formatPosition(duration))
        view.showPlayingState()
        view.setDoneButtonEnabled(canSave())
    }

    override fun onProgress(
        mp: MediaPlayer,
        voiceUrl: String,
        currentMillis: Int,
        durationMillis: Int,
    ) {
        // Progress events for other audio on the shared service are ignored.
        if (voiceUrl == this.voiceUrl) {
            view.showElapsedTime(formatPosition(currentMillis))
        }
    }

    /**
     * The passed title and file are shown at once, then replaced by the server's profile when the
     * fetch succeeds; a failed fetch switches the view to idle.
     */
    override fun initialize(user: UserItem, voiceTitle: String, voiceUrl: String, context: Context) {
        this.user = user
        applyVoiceFile(voiceTitle, voiceUrl, context)
        getVoiceProfile.getVoiceProfile(user.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { response -> onVoiceProfileLoaded(context, response) },
                { error -> onVoiceProfileError(error) },
            )
            .addTo(disposable)
    }

    private fun onVoiceProfileLoaded(context: Context, response: RespVoiceProfile) {
        // Destructures the response as url first, title second.
        val (url, title) = response
        applyVoiceFile(title, url, context)
    }

    private fun onVoiceProfileError(error: Throwable) {
        Log.e("[SPOON_PROFILE]", "[spoon] init - getVoiceProfile failed: ${error.toLogMessage()}", error)
        view.showIdleState()
    }

    /**
     * Measures the file's length by creating and immediately releasing a MediaPlayer, with 0 when
     * it cannot be opened. A blank name shows idle; otherwise state becomes 2 and Done stays
     * disabled until the title is edited.
     */
    private fun applyVoiceFile(label: String?, fileName: String?, context: Context) {
        updateTitle2(label)
        view.setVoiceTitle(label ?: "")
        duration = if (fileName.isNullOrBlank()) 0 else {
            MediaPlayer.create(context, Uri.parse(fileName))?.let { mp ->
                val length = mp.duration
                mp.release()
                length
            } ?: 0
        }
        if (fileName.isNullOrBlank()) {
            view.showIdleState()
        } else {
            setState(2)
            voiceUrl = fileName
            onElapsed(duration.toLong())
            view.showPlayingState()
            view.setDoneButtonEnabled(false)
            view.showElapsedTime(formatPosition(duration))
        }
    }

    /**
     * Keeps at most MAX_LINES lines, then at most MAX_TITLE_LENGTH characters: "a\nb\nc" becomes
     * "a\nb", and a 35-character title keeps its first 30. Only truncated text is pushed back into
     * the view, and hasTitle changes only when the text differs from the stored title.
     */
    override fun updateTitle(title: String) {
        val lines = title.lines()
        var truncated = false
        var trimmed = title
        if (lines.size > MAX_LINES) {
            trimmed = lines.take(MAX_LINES).joinToString("\n")
            truncated = true
        }
        if (trimmed.length > MAX_TITLE_LENGTH) {
            trimmed = trimmed.substring(0, MAX_TITLE_LENGTH)
            truncated = true
        }
        if (voiceTitle != trimmed) {
            hasTitle = trimmed.isNotBlank()
            updateTitle2(trimmed)
        }
        if (truncated) {
            view.setVoiceTitle(trimmed)
        }
        view.setDoneButtonEnabled(canSave())
    }

    override fun toggleRecording() {
        "[spoon][AddVoiceProfileViewPresenter] onClickRecording - $state"
        // Stops recording in 1, resumes from the service's position in 4, restarts from 0 in 2 or
        // 3, pauses in 5, and asks for record permission in 0 or 6 when not already recording; any
        // other value does nothing.
        when (state) {
            1 -> onStarted()
            4 -> {
                val position = playService?.playPosition ?: 0L
                startPlayback(position)
            }
            2, 3 -> startPlayback(0L)
            5 -> {
                setState(4)
                view.showPlayingState()
                view.setDoneButtonEnabled(canSave())
                playService?.pausePlayback()
            }
            0, 6 -> {
                if (!record.isRecording()) {
                    view.requestRecordPermission()
                }
            }
        }
    }

    /**
     * Removes the profile for the signed-in user id from AuthManager, not the initialized user's
     * id.
     */
    override fun discardRecording() {
        deleteVoiceProfile.removeVoiceProfile(authManager.getUserId())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onDeleteSuccess() }, { onDeleteFailed(it) })
            .addTo(disposable)
    }

    /**
     * Nothing is sent when voiceUrl is blank. An http URL with an edited title sends only the
     * title; every other case sends the title with voiceUrl as the file.
     */
    override fun saveRecording(title: String) {
        if (uploading) return
        if (voiceUrl.isNotBlank()) {
            uploading = true
            view.showProgressBar()
            val observable = if (voiceUrl.startsWith("http") && hasTitle) {
                saveVoiceProfile.updateVoiceProfile(authManager.getUserId(), title)
            } else {
                saveVoiceProfile.updateVoiceProfileWithFile(authManager.getUserId(), title, voiceUrl)
            }
            observable.subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ onUploadSuccess(it) }, { onUploadError(it) })
                .addTo(disposable)
        }
    }

    /**
     * Clears the profile URL in the global profile and the local user, then posts the updated user
     * on the event bus; emptying voiceUrl keeps canSave false until a new recording exists.
     */
    private fun onDeleteSuccess() {
        setState(6)
        LoginManager.profile.voiceProfile = null
        user.voiceProfileUrl = null
        rxEventBus.post(Event(6, user))
        stopPlayback()
        record.reset()
        voiceUrl = ""
        view.dismissDialog()
        view.setDoneButtonEnabled(false)
        view.showIdleState()
        AnalyticsManager.trackEventProperty("voice_profile_update", false)
    }

    /**
     * The view keeps its prior state; only the dialog is closed and Done disabled.
     */
    private fun onDeleteFailed(error: Throwable) {
        Log.e("[SPOON_PROFILE]", "[spoon][AddVoiceProfileViewPresenter] deleteVoiceProfile - failed: ${error.toLogMessage()}", error)
        view.showToast(R.string.result_failed)
        view.dismissDialog()
        view.setDoneButtonEnabled(false)
    }

    override fun submitProfile() {
        // Done asks to finish the recording; its confirm saves (confirmFinishRecording -> saveRecording).
        if (canSave()) {
            view.confirmFinishRecording()
        }
    }

    override fun onBackRequested() {
        // Asks for confirmation while recording, after a delete, when an edited non-blank title
        // exists, or when a local recording is ready in state 2; otherwise the screen closes
        // directly.
        if (state == 1 || state == 6 || (hasTitle && !voiceTitle.isNullOrBlank()) || (state == 2 && !voiceUrl.startsWith("http"))) {
            view.confirmCancel()
        } else {
            view.finishWithResult()
        }
    }

    /**
     * State 5 is set before playback starts so the next click pauses; the completion callback sets
     * 3 and resets the displayed time to zero.
     */
    private fun startPlayback(startMillis: Long) {
        setState(5)
        view.showStoppedState()
        playService?.playVoiceFrom(voiceUrl, startMillis) { _, _, _, _ ->
            setState(3)
            view.updateElapsedTime(0L, 3)
            view.showPlayingState()
            view.setDoneButtonEnabled(canSave())
        }
    }

    private fun stopPlayback() {
        if (playService?.isPlayingActive() == true) {
            playService?.stop()
        }
    }

    /**
     * The recorded time must exceed the profile minimum; with equal values the minimum-time toast
     * is shown and recording continues. Past that check, an active recorder is stopped as in
     * onStopped, and an inactive one is reset to idle.
     */
    override fun onStarted() {
        if (record.isRecorderIdle()) return
        val limit = RecordingLimit.PROFILE
        if (limit.minRecordingTime >= record.getRecordedMillis()) {
            view.showMinimumTimeToast(limit.minRecordingTime.toLong())
            return
        }
        record.stopAfterDelay()
        if (record.isRecorderActive()) {
            if (record.stopRecording()) {
                view.showPlayingState()
                view.setDoneButtonEnabled(canSave())
                setState(2)
            } else {
                view.showIdleState()
            }
        } else {
            record.reset()
            view.showIdleState()
        }
    }

    /**
     * uploading is cleared first so another attempt is possible. A blank URL in the response
     * counts as failure; otherwise the URL is written to LoginManager and the user, the user is
     * posted on the bus and the screen closes.
     */
    private fun onUploadSuccess(response: RespVoiceProfile) {
        uploading = false
        view.showProgressBar(false)
        if (response.url.isNullOrBlank()) {
            view.showToast(R.string.result_failed)
        } else {
            LoginManager.user.voiceProfileUrl = response.url
            LoginManager.profile.voiceProfile = response
            user.voiceProfileUrl = response.url
            rxEventBus.post(Event(6, user))
            view.showToast(R.string.result_add_complete)
            AnalyticsManager.trackVoiceProfile(true)
            view.finishWithResult()
        }
    }

    private fun onUploadError(error: Throwable) {
        Log.e("[SPOON_PROFILE]", "[spoon][AddVoiceProfileViewPresenter] uploadVoiceFile - failed: ${error.toLogMessage()}", error)
        view.showProgressBar(false)
        view.showToast(R.string.result_failed)
        uploading = false
    }

    /**
     * A loaded http URL titled "Hi" stays unsavable until updateTitle sets hasTitle; a local path
     * with any non-blank title is savable.
     */
    private fun canSave(): Boolean {
        return if (voiceUrl.startsWith("http")) {
            hasTitle && !voiceTitle.isNullOrBlank()
        } else {
            voiceUrl.isNotBlank() && !voiceTitle.isNullOrBlank()
        }
    }

    override fun create() {
        playService?.addPlayerStateListener(this)
        playService?.checkLiveFinish()
    }

    /**
     * Stops playback and recording, releases the audio session and clears the subscriptions; clear
     * leaves the composite usable, unlike dispose.
     */
    override fun destroy() {
        stopPlayback()
        playService?.removePlayerStateListener(this)
        record.stopRecording()
        record.stopAfterDelay()
        AudioSession.release()
        disposable.clear()
    }

    /**
     * Stores the title and shows the clear button only for a non-blank title.
     */
    private fun updateTitle2(title: String?) {
        voiceTitle = title
        view.setClearButtonVisible(!title.isNullOrBlank())
    }

    companion object {
        private const val MAX_TITLE_LENGTH = 30
        private const val MAX_LINES = 2
    }

    private fun setState(value: Int) {
        state = value
    }

    /**
     * Non-positive positions show "00:00"; others go through formatClock.
     */
    private fun formatPosition(position: Int): String =
        if (position <= 0) "00:00" else position.formatClock()

}
