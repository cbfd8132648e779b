package co.elvovik.cast.addedit

import co.elvovik.domain.models.CastItem
import co.elvovik.model.StorySendItem
import recording.RecordingListener

/**
 * Contract for the add/edit cast screen. castItem and storySendItem are the only writable
 * properties; the rest are read by the screen.
 */
interface CastAddPresenter : RecordingListener {
    val castName : String?
    val recordingTime : Int
    var castItem : CastItem?

    fun setCastImageUrl(url : String)
    fun openImagePicker()
    fun setDuration(duration : Int)

    fun clearImage()
    fun submit()
    fun isValid() : Boolean
    fun isEditMode() : Boolean

    fun dismiss()
    fun finishWithResult()
    fun hideLoading()
    fun showLoading()
    val isUploading : Boolean

    val storyId : Long
    var storySendItem : StorySendItem?
    val title: String?
    val description: String?
    val category: String?
    fun setTitle(title : String)
    fun setDescription(description : String)

    val imageUrl : String?

    fun resetForm()
}
