/*
 * Declares what AddCastActivity needs from its cast presenter: two writable values (voice status
 * and send item), read-only state, and commands for recording, keyword, tag, submit and edit. The
 * create and destroy calls come from the Lifecycle parent.
 */
package co.elvovik.cast.contract

import co.elvovik.domain.models.CastItem
import co.elvovik.model.StorySendItem
import core.coroutine.Lifecycle

/**
 * What AddCastActivity asks of its presenter. CastPresenterImpl does it through the running
 * add/edit cast presenter (co.elvovik.cast.addedit.AddCastPresenter).
 */
interface CastPresenter : Lifecycle {
    var voiceStatus: Int
    var sendItem: StorySendItem
    val recordingStarted: Boolean
    val startTime: Long
    val isEditMode: Boolean
    val tagInput: String
    val savedTitle: String
    val imageUrl: String?
    val editTitle: String
    val keywordCode: String
    val remainingTimeMillis: Int
    val canSubmit: Boolean

    /**
     * Takes the saved status, start time and recording flag together in one call.
     */
    fun restore(status: Int, startTime: Long, isRecording: Boolean)
    fun setup(castItem: CastItem?)
    fun setKeyword(code: String)
    fun updateTag(tag: String)
    fun startRecording()
    fun stopRecording()
    fun playRecording()
    fun resumeRecording()
    fun clearRecording()
    fun discardCast()
    fun submit()
    fun updateCast()
    fun updateCastItem(recordingFilePath: String?)
}
