/*
 * Describes one created item by order, name and count, filled by Gson with item_order mapped to
 * itemOrder, and parcels those three values.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateItem(
    @SerializedName(value = "item_order")
    val itemOrder: Int = 0,
    val name: String = "",
    val count: Int = 0,
) : Parcelable {
    /**
     * Reads int, string, int in writeToParcel's order; a null name becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        with(parcel) {
            readInt()
        },
        with(parcel) {
            readString() ?: ""
        },
        with(parcel) {
            readInt()
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(itemOrder)
            writeString(name)
            writeInt(count)
        }
    }

    /**
     * The companion named CREATOR is the static creator Parcelable expects and delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CreateItem> {
        override fun createFromParcel(parcel: Parcel): CreateItem {
            return CreateItem(parcel)
        }

        override fun newArray(size: Int): Array<CreateItem?> {
            return arrayOfNulls(size)
        }
    }
}
