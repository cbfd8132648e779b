/*
 * Pairs a display type, parsed from the JSON key "display_type", with a URL, and writes both
 * strings to a Parcel in that order.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NLikeImage(
    @SerializedName("display_type")
    val displayType: String,
    val url: String,
) : Parcelable {
    /**
     * Reads the two strings back in the order they were written; NLikeResponse calls this once per
     * image, so an extra or a missing read would misalign the rest of its list.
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

    companion object CREATOR : Parcelable.Creator<NLikeImage> {
        override fun createFromParcel(parcel: Parcel): NLikeImage = NLikeImage(parcel)

        override fun newArray(size: Int): Array<NLikeImage?> = arrayOfNulls(size)
    }
}
