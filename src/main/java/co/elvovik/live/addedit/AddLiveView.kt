package co.elvovik.live.addedit

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import core.coroutine.Lifecycle
import co.elvovik.db.entity.BroadcastSetting
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.model.StorySendItem

interface AddLiveView : Lifecycle {

    val isEnabledForUser: Boolean

    val connected: Boolean

    val isLoading: Boolean

    val liveItem: LiveItem

    val storySendItem: StorySendItem

    val isScheduled: Boolean

    val titleText: String

    val hashtagText: String

    val title: String

    val imageUrl: String

    val isDonationEnabled: Boolean

    val isNotificationEnabled: Boolean

    val isFriendOnly: Boolean

    val isRecordingEnabled: Boolean

    val selectedSlot: Int

    val liveTitle: String

    /**
     * Nullable, so there is a third state besides on and off.
     */
    val switchState: Boolean?
    val slotCount: Int

    val slotType: Int
    /**
     * Exposed as a mutable ArrayList, so callers can change the list in place.
     */
    val authors: ArrayList<Author>

    /**
     * Defaults to true, so a bare call enables the donation message.
     */
    fun enableDonationMessage(isEnabled: Boolean = true)

    fun isModeEnabled(mode: Int): Boolean

    fun isModeAllowed(mode: Int): Boolean

    fun isLiveIdValid(liveId: Int): Boolean

    fun isBeforeBlockDate(serviceBlockDateTime: Long): Boolean

    fun hideSaveButton()

    fun setTagText(title: String)

    fun setSpoonAimVisible(isVisible: Boolean)

    fun setHashtags(hashtags: List<String>)

    fun setLiveTitle(title: String)

    fun setThumbnail(bitmap: Bitmap)

    fun setLiveType(liveType: Int?)

    fun setCoverUrl(coverUrl: String)

    fun setLoadingVisible(isVisible: Boolean)

    fun setSaving(isSaving: Boolean)

    fun setSelectedFriendIds(selectedFriendIds: ArrayList<Int>)

    fun setHashtagText(hashtagText: String)

    fun setDonationEnabled(isEnabled: Boolean)

    fun setMaxHashtags(maxHashtags: Int)

    fun setShortProfiles(shortProfiles: List<ShortUserProfile>)

    /**
     * May return null for a slot type; callers must handle that case.
     */
    fun getBroadcastSetting(slotType: Int): BroadcastSetting?

    fun setSlotCount(slotCount: Int)

    fun clearInputs()

    fun showError(message: String, code: Int)

    fun showLeaveDialog(onDismiss: () -> Unit)

    fun showLoading()

    fun hideKeyboard()

    fun showLiveItem(liveItem: LiveItem)

    fun updateLiveItem(liveItem: LiveItem)

    fun showStorySend(storySendItem: StorySendItem)

    /**
     * The activity is passed explicitly rather than taken from the view.
     */
    fun showConfirmDialog(activity: FragmentActivity, confirmCallback: () -> Unit)
}
