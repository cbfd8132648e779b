/*
 * The form lives in storySendItem, the description in its own field, and castItem decides between
 * a new cast and an edit. The recorder and the shared play service report back through the
 * overridden callbacks, which move the view between voice states. Every Rx subscription is added
 * to disposable, and destroy clears them all. create must run before playback progress or category
 * events reach this presenter.
 */
package co.elvovik.cast.addedit

import android.content.ContentResolver
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.util.Log
import account.manager.AuthManager
import app.api.FileUploadRepository
import app.api.ServerConfig2
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.util.CropFileUtils
import app.util.ToastUtil
import app.util.unwrapResponse
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.cast.model.CastKeyword
import co.elvovik.cast.model.RecordingLimit
import co.elvovik.cast.model.VoiceRecorder
import co.elvovik.core.model.common.UrlItem
import co.elvovik.core.model.http.RespUrlItems
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.models.CastItem
import co.elvovik.model.StorySendItem
import co.elvovik.model.UpdateCastEvent
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.player.VoicePlayer
import co.elvovik.server.S3Uploader
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

/**
 * The add/edit cast screen. A new cast is recorded (or an audio file is picked), given a title, a
 * category, tags, a cover image and a description, then uploaded: upload URLs, the voice file and
 * the image go to storage first, then POST casts/ with their keys. An existing cast (castItem set)
 * only changes its title, category, tags and description through PUT casts/{id}/.
 *
 * Voice states, as the screen draws them: 0 ready, 1 recording, 2 recorded, 4 paused, 5 playing.
 */
class AddCastPresenter(
    private val view: CastAddView,
    private val rxEventBus: EventBus,
    private val record: VoiceRecorder,
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig2,
    private val s3Uploader: S3Uploader,
    private val contentsUrlRepo: FileUploadRepository,
    private val contentResolver: ContentResolver,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : CastAddPresenter, VoicePlayer.ProgressListener {

    /**
     * Null means a new cast. Once it is set, isValid is true and submit refuses to run.
     */
    override var castItem: CastItem? = null
    /**
     * resetForm replaces this whole object, so a reference held from before the reset no longer
     * reflects the form.
     */
    override var storySendItem = StorySendItem()

    /**
     * Written by setDuration, by restoreVoiceState from its status argument, and by startPlayback
     * with 5, the playing state.
     */
    override var recordingTime = 0
        private set

    /**
     * Stays apart from storySendItem. A blank value is sent as null for a new cast and keeps the
     * old description on an edit.
     */
    private var description = ""
    /**
     * Set before a request starts and cleared by both onCastSaved and onSaveError, so repeated
     * taps during a request do nothing.
     */
    private var uploading = false

    /**
     * Looked up again on each access and may be null, so every use is null-safe.
     */
    private val playService: SpoonPlayService?
        get() = PlayServiceBinder.getService()

    private val spoonApi get() = spoonServerRepo.getSpoonApi()

    /**
     * Hands this presenter to the recorder before any recording call.
     */
    init {
        record.setPresenter(this)
    }

    /**
     * Follows the recorder's recording flag, whereas castItem decides edit mode for isValid.
     */
    override val isEditMode: Boolean
        get() = record.isRecording()

    /**
     * The recorder's start position.
     */
    override val storyId: Long
        get() = record.getStartPosition()

    /**
     * The view is set up before the event subscription, so a category event never finds an
     * uninitialised view.
     */
    override fun create() {
        view.init()
        view.initView()
        // The category picker (KeywordCategoryDialog) posts the chosen keyword as event 78.
        rxEventBus.subject
            .subscribe { event ->
                if (event.eventType == 78) (event.eventObj as? CastKeyword)?.let { onKeywordSelected(it) }
            }
            .addTo(disposable)
        // This registration is what feeds onProgress. destroy removes it again.
        playService?.addPlayerStateListener(this)
    }

    /**
     * Playback stops before the listener is removed. The recorder is stopped only while active,
     * but stopAfterDelay always runs. clear disposes any pending upload while still letting
     * disposable take new subscriptions.
     */
    override fun destroy() {
        stopPlayback()
        playService?.removePlayerStateListener(this)
        if (record.isRecorderActive()) {
            record.stopRecording()
        }
        record.stopAfterDelay()
        disposable.clear()
    }

    /**
     * The chosen keyword's code becomes the category sent on upload.
     */
    private fun onKeywordSelected(keyword: CastKeyword) {
        storySendItem.category = keyword.code
        view.showCategoryDialog(keyword)
    }

    // --- Edit mode ---

    /** True when an existing cast is edited. */
    override fun isValid(): Boolean = castItem != null

    /** True when this screen uploads a new cast rather than editing one. */
    override fun isUploading(): Boolean = castItem == null

    override fun getCastName(): String = castItem?.title.orEmpty()

    /** The category code of the edited cast. */
    override fun getDescription(): String = castItem?.category.orEmpty()

    override fun getImageUrl(): String? = castItem?.imageUrl

    /**
     * Has no effect when no cast is being edited.
     */
    override fun setCastImageUrl(url: String) {
        castItem?.imageUrl = url
    }

    // --- Form ---

    override fun getTitle(): String = storySendItem.title

    /** Sets the category code. */
    override fun setTitle(title: String) {
        storySendItem.category = title
    }

    /**
     * Goes through setDescription, so the submit button follows this text as well.
     */
    override fun setCastName(description: String) {
        setDescription(description)
    }

    override fun setDescription(description: String) {
        this.description = description
        // Whitespace alone, such as "  ", leaves submit disabled.
        view.setSubmitEnabled(description.isNotBlank())
    }

    /** The tags as the tag input shows them, "#a #b". */
    override fun getCategory(): String =
        if (storySendItem.tags.isEmpty()) "" else storySendItem.tags.joinToString(" ") { "#$it" }

    override fun updateTag(tag: String) {
        // The parsed list replaces the previous tags rather than adding to them.
        storySendItem.tags = ToastUtil.splitTags(tag)
        view.setTags(storySendItem.tags)
        view.reload()
    }

    /** Opens the description editor with the current text. */
    override fun hideLoading() {
        // Shows the typed text if there is any, otherwise the edited cast's description, otherwise
        // an empty editor.
        view.showError(description.ifEmpty { castItem?.description.orEmpty() })
    }

    /**
     * Playback and recording stop before the reset. A fresh StorySendItem drops the title,
     * category, tags and sound, and the crop directory is emptied.
     */
    override fun resetForm() {
        stopPlayback()
        if (record.isRecorderActive()) {
            record.stopRecording()
        }
        record.reset()
        storySendItem = StorySendItem()
        description = ""
        CropFileUtils.clearCropDir()
    }

    // --- Recording ---

    override fun setDuration(duration: Int) {
        recordingTime = duration
    }

    override fun restoreVoiceState(status: Int, startTime: Long, isRecording: Boolean) {
        // The status value is kept in recordingTime, and the recorder gets back its start time and
        // recording flag.
        recordingTime = status
        record.setRecordingState(startTime, isRecording)
    }

    /** Starts recording; the screen calls this once the record permissions are held. */
    override fun dismiss() {
        // Any active playback is paused before the recorder is prepared.
        if (playService?.isPlayingActive() == true) {
            playService?.pausePlayback()
        }
        // On success the view enters state 1, recording. On failure the recording flag goes off
        // and a failure toast is shown.
        if (record.prepareRecorder(RecordingLimit.CAST)) {
            record.setRecording(true)
            record.startTimer()
            view.setSelectedCategory(1)
        } else {
            record.setRecording(false)
            view.showToast(R.string.result_failed)
        }
    }

    /** The stop button while recording. */
    override fun onStarted() {
        // Does nothing while the recorder is idle.
        if (record.isRecorderIdle()) return
        val limit = RecordingLimit.CAST
        // Equal to the minimum still counts as too short.
        if (record.getRecordedMillis() <= limit.minRecordingTime) {
            // The view is given the minimum, and the recording continues.
            view.showCastDetail(limit.minRecordingTime.toLong())
            return
        }
        finishRecording()
    }

    /** The recorder reached its maximum time. */
    override fun onStopped() {
        finishRecording()
    }

    /**
     * stopAfterDelay runs first. If the recorder was inactive, or stopRecording returned false,
     * the recording is discarded and the counter shows 0. Otherwise the view gets the recorded
     * length.
     */
    private fun finishRecording() {
        record.stopAfterDelay()
        if (record.isRecorderActive() && record.stopRecording()) {
            view.setStoryId(record.getRecordedMillis())
        } else {
            record.reset()
            view.setCount(0)
        }
    }

    /**
     * The elapsed time and the state are both drawn from one callback.
     */
    override fun onStatusChanged(status: Int, elapsed: Long, showTitle: Boolean) {
        view.setCastId(elapsed)
        view.setSelectedCategory(status)
    }

    override fun onElapsed(duration: Long) {
        view.setCastId(duration)
    }

    override fun onFileSaved(outputPath: String?) {
        storySendItem.recordingFilePath = outputPath
    }

    /** The recorder hands over its output path when it stops. */
    override fun onFileError(error: String) {
        // An empty string becomes null, so submit then treats the form as having no recording.
        storySendItem.recordingFilePath = error.ifEmpty { null }
        view.reload()
    }

    /** Removes the recording or the picked file. */
    override fun showLoading() {
        // Clears both sources: the recorder's output through reset, and the picked file's uri.
        stopPlayback()
        record.reset()
        storySendItem.soundSourceUri = null
    }

    // --- Playback of the recording ---

    /** Plays from the start (recorded state). */
    override fun clearImage() {
        startPlayback(0L)
    }

    /** Resumes (paused state). */
    override fun finishWithResult() {
        // Starts from 0 when no service is bound.
        startPlayback(playService?.playPosition ?: 0L)
    }

    private fun startPlayback(startMillis: Long) {
        // The recorded file takes priority over a picked file. With neither, nothing plays and the
        // state stays unchanged.
        val source = storySendItem.recordingFilePath ?: storySendItem.soundSourceUri?.toString() ?: return
        // 5 is the playing state.
        recordingTime = 5
        playService?.playVoiceFrom(source, startMillis) { _, _, _, _ ->
            // Finished: back to the recorded state.
            view.setRange(0, 0)
            view.hideKeyboard()
        }
    }

    /**
     * Stops only while the service is actively playing.
     */
    private fun stopPlayback() {
        if (playService?.isPlayingActive() == true) {
            playService?.stop()
        }
    }

    override fun onProgress(mp: MediaPlayer, voiceUrl: String, currentMillis: Int, durationMillis: Int) {
        // Progress is drawn only for this screen's own source. Other voices on the shared service
        // are ignored.
        if (voiceUrl == storySendItem.recordingFilePath || voiceUrl == storySendItem.soundSourceUri?.toString()) {
            view.setRange(0, currentMillis)
        }
    }

    // --- Upload ---

    /** Uploads a new cast. */
    override fun submit() {
        // Edit mode saves through openImagePicker instead.
        if (uploading || castItem != null) return
        val item = storySendItem
        val hasSound = !item.recordingFilePath.isNullOrEmpty() || item.soundSourceUri != null
        // Returns silently if anything is missing. For example, title "Hi" with a null category
        // uploads nothing.
        if (item.title.isBlank() || item.category.isNullOrBlank() || !hasSound) return

        uploading = true
        stopPlayback()
        view.showLoadingIndicator()
        // Upload URLs come first, then the files are uploaded and the URLs are passed on to
        // createCast. The work runs on io and the results arrive on main. The image key is sent
        // only when a bitmap was picked.
        contentsUrlRepo.getUploadUrls("cast", item.getContentType())
            .flatMap { urls -> uploadFiles(item, urls).andThen(Single.just(urls)) }
            .flatMap { urls ->
                spoonApi.createCast(
                    CastItem(
                        title = item.title,
                        category = item.category,
                        duration = getDurationSeconds(item),
                        imgKey = if (item.bgImage != null) urls.image?.key else null,
                        voiceKey = urls.voice?.key,
                        tags = item.tags,
                        description = description.ifBlank { null },
                    )
                ).unwrapResponse()
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onCastSaved(it, isNew = true) }, { onSaveError(it) })
            .addTo(disposable)
    }

    /** Saves the edited cast. */
    override fun openImagePicker() {
        val cast = castItem ?: return
        if (uploading) return
        uploading = true
        view.showLoadingIndicator()
        // Each blank or empty field keeps the cast's current value. For example, an empty title
        // keeps cast.title, and an empty tag list keeps cast.tags.
        val edited = cast.copy(
            title = storySendItem.title.ifBlank { cast.title },
            category = storySendItem.category ?: cast.category,
            tags = if (storySendItem.tags.isEmpty()) cast.tags else storySendItem.tags,
            description = description.ifBlank { cast.description },
        )
        // The server's result goes to onCastSaved as an edit.
        spoonApi.updateCast(cast.id, edited)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ onCastSaved(it, isNew = false) }, { onSaveError(it) })
            .addTo(disposable)
    }

    private fun uploadFiles(item: StorySendItem, urls: RespUrlItems): Completable {
        // Without a voice URL the chain fails and ends in onSaveError.
        val voice: UrlItem = urls.voice ?: return Completable.error(SpoonException(message = "voice urlItem is null"))
        val path = item.recordingFilePath
        val voiceUpload = if (!path.isNullOrEmpty()) {
            contentsUrlRepo.uploadFile(voice.url, voice.contentType, path)
        } else {
            // Reached only when the path is empty. submit has already checked that a uri exists in
            // that case.
            contentsUrlRepo.uploadStream(voice.url, voice.contentType, contentResolver.openInputStream(item.soundSourceUri!!))
        }
        val image = urls.image
        val bitmap = item.bgImage
        // andThen starts the image upload only after the voice upload completes, and only when
        // both an image URL and a bitmap exist.
        return if (image != null && bitmap != null) {
            voiceUpload.andThen(s3Uploader.upload(image, bitmap))
        } else {
            voiceUpload
        }
    }

    private fun getDurationSeconds(item: StorySendItem): Double {
        // A recording uses the recorder's length, so 12500 ms gives 12.5.
        if (!item.recordingFilePath.isNullOrEmpty()) return record.getRecordedMillis() / 1000.0
        val uri = item.soundSourceUri ?: return 0.0
        // Missing or unreadable metadata gives 0, and any exception also gives 0.0. release runs
        // in the finally block.
        return try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(SpoonApplication.appContext, uri)
                    val millis = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                    millis / 1000.0
                } finally {
                    release()
                }
            }
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * A new cast clears the recorder and the crop files. An edit instead posts event 7 with an
     * UpdateCastEvent carrying the saved cast. Both then show the cast.
     */
    private fun onCastSaved(cast: CastItem, isNew: Boolean) {
        uploading = false
        view.showDatePicker()
        if (isNew) {
            record.reset()
            CropFileUtils.clearCropDir()
        } else {
            rxEventBus.post(Event(7, UpdateCastEvent(1, null, cast)))
        }
        view.showCast(cast)
    }

    private fun onSaveError(error: Throwable) {
        uploading = false
        Log.e("[SPOON_CAST]", "[AddCastPresenter] save - failed: ${error.toLogMessage()}", error)
        view.showDatePicker()
        val code = error.code
        // A positive error code goes to setProgress, and any other code only hides the progress.
        if (code > 0) view.setProgress(code) else view.hideProgress()
    }
}
