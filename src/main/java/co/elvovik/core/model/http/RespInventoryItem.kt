/*
 * Represents an inventory item whose snake_case JSON keys are mapped with Gson SerializedName, and
 * which can be passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order, including the
 * embedded thumbnail. Any added field therefore needs matching changes in both.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RespInventoryItem(
    val id: Int,
    val title: String,
    @SerializedName("item_category")
    val itemCategory: String,
    @SerializedName("permanence_type")
    val permanenceType: String,
    @SerializedName("remaining_use_count")
    val remainingUseCount: Int,
    @SerializedName("term_minute")
    val termMinute: Int,
    val thumbnail: RespInventoryThumbnail,
    @SerializedName("max_use_count_per_once_use")
    val maxComboCount: Int,
) : Parcelable {
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order; the thumbnail's fields are written inline into the same
     * parcel instead of as a separately marked Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(title)
            writeString(itemCategory)
            writeString(permanenceType)
            writeInt(remainingUseCount)
            writeInt(termMinute)
            thumbnail.writeToParcel(parcel, flags)
            writeInt(maxComboCount)
        }
    }

    class Creator : Parcelable.Creator<RespInventoryItem> {
        override fun createFromParcel(parcel: Parcel): RespInventoryItem {
            return RespInventoryItem(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                itemCategory = parcel.readString()!!,
                permanenceType = parcel.readString()!!,
                remainingUseCount = parcel.readInt(),
                termMinute = parcel.readInt(),
                thumbnail = RespInventoryThumbnail.CREATOR.createFromParcel(parcel),
                maxComboCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RespInventoryItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * recreating the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RespInventoryItem> = Creator()
    }
}
