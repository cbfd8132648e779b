/*
 * Adapts the add/edit cast presenter to the CastPresenter contract used by AddCastActivity. At
 * construction it wraps the screen's CastView in a CastAddView adapter, hands that adapter to
 * presenterFactory, and keeps the presenter it returns. From then on, every contract property
 * reads the presenter on each access, and every contract method forwards one call to it. Calls
 * from the presenter flow back the other way, through the adapter to the CastView.
 */
package co.elvovik.cast.contract

import android.app.Activity
import android.graphics.Bitmap
import co.elvovik.cast.addedit.CastAddPresenter
import co.elvovik.cast.addedit.CastAddView
import co.elvovik.cast.model.CastKeyword
import co.elvovik.cast.model.RecordingLimit
import co.elvovik.domain.models.CastItem
import co.elvovik.model.StorySendItem

/**
 * CastPresenter for AddCastActivity. The work (recording, playback, upload, edit) is done by the
 * add/edit cast presenter that presenterFactory builds for a CastAddView; viewAdapter passes its
 * view calls on to the CastView.
 */
class CastPresenterImpl(
    private val view: CastView,
    presenterFactory: (CastAddView) -> CastAddPresenter
) : CastPresenter {

    /**
     * Each CastAddView callback maps to exactly one CastView call, with two exceptions: showError
     * does nothing and reload makes two calls. Both setTextLimit and showToast land on
     * showMessage, and setSubmitEnabled drops its flag.
     */
    private val viewAdapter = object : CastAddView {
        override fun init() = view.init()
        override fun initView() = view.initView()
        override fun showCast(castItem: CastItem) = view.onCastCreated(castItem)
        override fun showLoadingIndicator() = view.onLoadingStarted()
        override fun hideLoadingIndicator() = view.onPlaceholder()
        override fun setImage(bitmap: Bitmap) = view.showBackgroundImage(bitmap)
        override fun setRange(min: Int, max: Int) = view.onPlayProgress(min, max)
        override fun setCount(count: Int) = view.onCastError(count)
        override fun setCastId(castId: Long) = view.updateRecordTime(castId)
        override fun showCastDetail(castId: Long) = view.showMinimumTimeError(castId)
        override fun showToast(messageId: Int) = view.showMessage(messageId)
        override fun hideKeyboard() = view.onRecordingPaused()
        override fun setProgress(progress: Int) = view.showErrorCode(progress)
        override fun setSubmitEnabled(enabled: Boolean) = view.updateSubmitState()
        override fun setTags(tags: List<String>) = view.showTags(tags)
        override fun setTextLimit(count: Int) = view.showMessage(count)
        // The screen has no description editor.
        override fun showError(error: String) = Unit
        // The options menu is rebuilt only when the view is an Activity; the submit state is
        // refreshed in either case.
        override fun reload() {
            (view as? Activity)?.invalidateOptionsMenu()
            view.updateSubmitState()
        }
        override fun setStoryId(storyId: Long) = view.onRecordingFinished(storyId)
        override fun showCategoryDialog(castCategoryResponse: CastKeyword) = view.onKeywordSelected(castCategoryResponse)
        override fun hideProgress() = view.showFailure()
        override fun setSelectedCategory(selected: Int) = view.updateStatus(selected)
        override fun showDatePicker() = view.hideLoading()
    }

    /**
     * Must stay below viewAdapter. Kotlin runs property initializers in declaration order, so if
     * this were declared earlier the factory would receive an adapter not yet assigned (null).
     */
    private val presenter = presenterFactory(viewAdapter)

    /**
     * There is no backing field: reads and writes go straight to the presenter, so the value lives
     * only in the presenter's state.
     */
    override var voiceStatus: Int
        get() = presenter.recordingTime
        set(value) = presenter.setDuration(value)

    override var sendItem: StorySendItem
        get() = presenter.storySendItem
        set(value) {
            presenter.storySendItem = value
        }

    override val recordingStarted: Boolean get() = presenter.isEditMode
    override val startTime: Long get() = presenter.storyId
    override val isEditMode: Boolean get() = presenter.isValid()
    override val tagInput: String get() = presenter.getCategory()
    override val savedTitle: String get() = presenter.getTitle()
    override val imageUrl: String? get() = presenter.getImageUrl()
    override val editTitle: String get() = presenter.getCastName()
    override val keywordCode: String get() = presenter.getDescription()
    /**
     * The only member not taken from the presenter; it is a fixed value from RecordingLimit.CAST.
     */
    override val remainingTimeMillis: Int get() = RecordingLimit.CAST.minRecordingTime
    override val canSubmit: Boolean get() = presenter.isUploading()

    /**
     * Lifecycle calls pass straight through, and the same presenter instance receives every create
     * and destroy.
     */
    override fun create() = presenter.create()
    override fun destroy() = presenter.destroy()
    override fun restore(status: Int, startTime: Long, isRecording: Boolean) =
        presenter.restoreVoiceState(status, startTime, isRecording)
    /**
     * Stores the item on the presenter and makes no other call; a null castItem is passed through
     * as is.
     */
    override fun setup(castItem: CastItem?) {
        presenter.castItem = castItem
    }
    override fun setKeyword(code: String) = presenter.setTitle(code)
    override fun updateTag(tag: String) = presenter.updateTag(tag)
    override fun startRecording() = presenter.dismiss()
    override fun stopRecording() = presenter.onStarted()
    override fun playRecording() = presenter.clearImage()
    override fun resumeRecording() = presenter.finishWithResult()
    override fun clearRecording() = presenter.showLoading()
    override fun discardCast() = presenter.resetForm()
    override fun submit() = presenter.submit()
    override fun updateCast() = presenter.openImagePicker()
    override fun updateCastItem(recordingFilePath: String?) = presenter.onFileSaved(recordingFilePath)
}
