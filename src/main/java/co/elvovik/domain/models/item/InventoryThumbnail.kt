/*
 * Holds an item thumbnail's display type, id and URL parsed by Gson, and parcels them as a string,
 * an int and a string. InventoryItem reads and writes these fields inline, so changing this order
 * also changes the layout of every parcelled inventory item.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InventoryThumbnail(
    @SerializedName("display_type")
    val displayType: String,
    val id: Int,
    val url: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryThumbnail> =
            object : Parcelable.Creator<InventoryThumbnail> {
                override fun createFromParcel(parcel: Parcel): InventoryThumbnail {
                    // Each cast to String throws if a null string was written at that position.
                    return InventoryThumbnail(
                        displayType = parcel.readString() as String,
                        id = parcel.readInt(),
                        url = parcel.readString() as String
                    )
                }

                override fun newArray(size: Int): Array<InventoryThumbnail?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayType)
        parcel.writeInt(id)
        parcel.writeString(url)
    }

}
