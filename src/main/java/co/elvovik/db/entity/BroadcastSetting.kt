/*
 * Holds one broadcast's settings as a parcelable data class. createFromSendItem builds it from a
 * send item and an optional live item, and isSameObject compares it with edited values.
 * writeToParcel and CREATOR carry it through a Parcel field by field in one fixed order.
 */
package co.elvovik.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import co.elvovik.domain.models.LiveItem
import co.elvovik.model.StorySendItem

@Keep
data class BroadcastSetting(

    var userId: Int = -1,

    var slotType: Int = -1,

    var liveId: Int = -1,

    var title: String = "",

    var greeting: String = "",

    var isLiveCall: Boolean = true,

    var isAgeLimit: Boolean = true,

    var isSendCast: Boolean = false,

    var tag: String = "",

    var categoryIndex: String = "",

    var liveType: Int = -1,

    var imageUrl: String = "",

    var isDonation: Int = 0
) : Parcelable {

    /**
     * Returns true only when every value matches and no image change is pending. Title and
     * greeting ignore surrounding whitespace, while the other fields compare exactly. A null
     * livecallMode never equals the non-null isLiveCall, so it yields false.
     */
    fun isSameObject(
        title: String,
        greeting: String,
        livecallMode: Boolean?,
        ageLimit: Boolean,
        sendCast: Boolean,
        tag: String,
        categoryIndex: String,
        liveType: Int,
        changeImage: Boolean
    ): Boolean {
        return when {
            (this.title.trim() != title.trim()) -> false
            (this.greeting.trim() != greeting.trim()) -> false
            (this.isLiveCall != livecallMode) -> false
            (this.isAgeLimit != ageLimit) -> false
            (this.isSendCast != sendCast) -> false
            (this.tag != tag) -> false
            (this.categoryIndex != categoryIndex) -> false
            (this.liveType != liveType) -> false
            (changeImage == true) -> false
            else -> true
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BroadcastSetting> = object : Parcelable.Creator<BroadcastSetting> {
            override fun createFromParcel(parcel: Parcel): BroadcastSetting {
                // Reads must mirror writeToParcel's order: three ints, two strings, three booleans
                // stored as ints (nonzero means true), two strings, an int, a string and an int.
                // Each !! throws if the string read back is null.
                return BroadcastSetting(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BroadcastSetting?> {
                return arrayOfNulls(size)
            }
        }

        fun createFromSendItem(
            userId: Int,
            slotType: Int,
            sendItem: StorySendItem,
            live: LiveItem?
        ): BroadcastSetting {
            return BroadcastSetting(
                userId = userId,
                slotType = slotType,
                liveId = live?.id ?: -1,
                title = sendItem.title,
                greeting = sendItem.greeting.orEmpty(),
                isLiveCall = sendItem.isLiveCall ?: false,
                isAgeLimit = !sendItem.isAdult,
                isSendCast = live?.isSave ?: false,
                tag = if (sendItem.tags.isEmpty()) "" else sendItem.tags.joinToString(" ", prefix = "#"),
                categoryIndex = if (sendItem.categories.isEmpty()) "" else sendItem.categories.first(),
                liveType = sendItem.type,
                imageUrl = live?.imageUrl ?: "",
                isDonation = sendItem.donation,
            )
        }
    }

    /**
     * Writes must stay in the same order and types that createFromParcel reads, or the fields come
     * back shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userId)
        out.writeInt(slotType)
        out.writeInt(liveId)
        out.writeString(title)
        out.writeString(greeting)
        out.writeInt(if (isLiveCall) 1 else 0)
        out.writeInt(if (isAgeLimit) 1 else 0)
        out.writeInt(if (isSendCast) 1 else 0)
        out.writeString(tag)
        out.writeString(categoryIndex)
        out.writeInt(liveType)
        out.writeString(imageUrl)
        out.writeInt(isDonation)
    }

    override fun describeContents(): Int {
        return 0
    }
}
