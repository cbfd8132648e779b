/*
 * Describes the add/edit live form's state and actions, and extends Lifecycle. Form values such as
 * title, greeting, tags and the adult or save flags are properties, and only some of them are
 * writable. The live item can be read and set. Validation checks return booleans, and the request
 * methods send create, edit or setting calls keyed by slot type.
 */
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

    val managerFixedCount: Int

    val isDonation: Boolean

    val isAdult: Boolean

    var isAdultLive: Boolean

    var isSave: Boolean

    val savedLive: Boolean

    var title: String?

    var greetingMsg: String?

    val addedTags: String

    val saveBonusCount: Int

    val iniSendItem: StorySendItem

    /** True while an existing live is edited rather than a new one created. */
    val isEdit: Boolean

    /**
     * Returns a nullable Boolean, so callers must handle true, false and unset separately.
     */
    fun isLiveCall(): Boolean?

    fun setLiveCall(isLiveCall: Boolean)

    fun getLiveItem(): LiveItem?

    fun setLiveItem(item: LiveItem?)

    fun update(liveItem: LiveItem?)

    fun getLiveTitle(): String

    fun onSaveSelected(isSave: Boolean)

    fun setAuthor(authors: List<ShortUserProfile>)

    /**
     * Takes ShortUserProfile lists in but gives Author lists out, as a mutable ArrayList.
     */
    fun getAuthors(): ArrayList<Author>

    fun setMembers(ids: ArrayList<Int>)

    fun clearMembers()

    fun setLiveType(liveType: Int?)

    fun onDonationSelected(enabled: Boolean)

    fun setSpoonAim(title: String, count: Int)

    fun loadSpoonAim()

    fun onSpoonAimClick()

    fun checkTags(tagStr: String)

    fun getImageUrl(): String

    fun canChangeLiveType(liveType: Int): Boolean

    fun isValidTimeRange(serviceBlockDateTime: Long): Boolean

    fun isBonusMode(mode: Int): Boolean

    fun getRemainBonus(): Int

    fun checkInnerBrowser(): Boolean

    fun checkGrants(): Boolean

    fun setThumbnail(bitmap: Bitmap?)

    /**
     * Keyed by the same slot type that requestBroadcastCreate and requestBroadcastSetting take,
     * and it may return null for a slot.
     */
    fun getBroadcastSetting(slotType: Int): BroadcastSetting?

    fun isBroadcastSettingCheck(liveId: Int): Boolean

    /**
     * The creation step is passed in as a lambda, so the implementation decides whether and when
     * it runs after its checks.
     */
    fun checkCreateLive(activity: FragmentActivity, createLive: () -> Unit)

    /**
     * Follows the same pattern: the listener is handed over for the implementation to invoke.
     */
    fun checkFixedManagers(listener: () -> Unit)

    fun requestBroadcastEdit()

    fun requestBroadcastCreate(slotType: Int)

    fun requestBroadcastSetting(slotType: Int)

    fun setStorySendItem(item: StorySendItem?)

    fun setTag(item: String?)

    fun setCategories(categories: List<String>)
}
