/*
 * The presenter for the add/edit cast screen, which is also a RecordingListener and so receives
 * recording callbacks. It holds the form state (cast name, title, description, image, tag,
 * duration and story item) and drives validation, submission and the loading state. It can also
 * restore a voice recording from a status, a start time and a recording flag.
 */
package co.elvovik.cast.addedit

import co.elvovik.domain.models.CastItem
import co.elvovik.model.StorySendItem
import recording.RecordingListener

interface CastAddPresenter : RecordingListener {
    fun getCastName() : String
    fun setCastName(description : String)
    val recordingTime : Int
    var castItem : CastItem?

    fun setCastImageUrl(url : String)
    fun openImagePicker()
    fun setDuration(duration : Int)

    fun clearImage()
    fun submit()
    fun isValid() : Boolean
    val isEditMode : Boolean

    fun dismiss()
    fun finishWithResult()
    fun hideLoading()
    fun showLoading()
    fun isUploading() : Boolean

    val storyId : Long
    var storySendItem : StorySendItem
    fun getTitle(): String
    fun getDescription(): String
    fun getCategory(): String
    fun setTitle(title : String)
    fun setDescription(description : String)

    fun getImageUrl() : String?
    fun updateTag(tag : String)
    fun restoreVoiceState(status : Int, startTime : Long, isRecording : Boolean)

    fun resetForm()
}
