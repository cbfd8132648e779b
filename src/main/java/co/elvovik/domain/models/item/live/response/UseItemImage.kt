/*
 * Pairs a display type, taken from the JSON key "display_type", with a URL, and writes both
 * strings to a Parcel in that order so UseItemResponse can nest it.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UseItemImage(
    @SerializedName("display_type")
    val displayType: String,
    val url: String,
) : Parcelable {
    /**
     * Reads the strings in the order they were written; UseItemResponse calls this once per image,
     * so this must read exactly the two strings that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayType)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UseItemImage> {
        override fun createFromParcel(parcel: Parcel): UseItemImage = UseItemImage(parcel)

        override fun newArray(size: Int): Array<UseItemImage?> = arrayOfNulls(size)
    }
}
