/*
 * Describes one image by its display type and URL, read from JSON through Gson and written to a
 * Parcel as two strings in a fixed order.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CasterImage(
    @SerializedName("display_type")
    val displayType: String,
    val url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayType)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CasterImage> {
        override fun createFromParcel(parcel: Parcel): CasterImage {
            // Reads the strings back in the order they were written. The !! assertions hold
            // because both fields are non-null String properties when they are written.
            return CasterImage(
                displayType = parcel.readString()!!,
                url = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CasterImage?> {
            return arrayOfNulls(size)
        }
    }
}
