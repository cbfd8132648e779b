/*
 * Models one inventory item from Gson-parsed JSON and makes it Parcelable. The thumbnail is not
 * written as a separate parcel; its fields sit inline in the middle of the item's own stream.
 * Because of that, the CREATOR must call InventoryThumbnail's creator at exactly the matching
 * point, and the field order in writeToParcel and createFromParcel must match one to one.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * maxComboCount is filled from the JSON key max_use_count_per_once_use rather than from a key
 * matching its name.
 */
data class InventoryItem(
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
    val thumbnail: InventoryThumbnail,
    @SerializedName("max_use_count_per_once_use")
    val maxComboCount: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryItem> = object : Parcelable.Creator<InventoryItem> {
            override fun createFromParcel(parcel: Parcel): InventoryItem {
                return InventoryItem(
                    id = parcel.readInt(),
                    title = parcel.readString() as String,
                    itemCategory = parcel.readString() as String,
                    permanenceType = parcel.readString() as String,
                    remainingUseCount = parcel.readInt(),
                    termMinute = parcel.readInt(),
                    thumbnail = InventoryThumbnail.CREATOR.createFromParcel(parcel),
                    maxComboCount = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<InventoryItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(itemCategory)
        parcel.writeString(permanenceType)
        parcel.writeInt(remainingUseCount)
        parcel.writeInt(termMinute)
        // The thumbnail is written inline between termMinute and maxComboCount, which mirrors the
        // reader.
        thumbnail.writeToParcel(parcel, flags)
        parcel.writeInt(maxComboCount)
    }
}
