/*
 * Media reference made of a type string and a key that can be passed between Android components as
 * a Parcelable.
 */
package co.elvovik.data.sources.remote.api.models.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Media(
    val type: String = "IMAGE",
    val key: String = "",
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(type)
        parcel.writeString(key)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Media> {
        /**
         * Reads the fields in the same order writeToParcel writes them, and the non-null assertion
         * throws if either string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Media = Media(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }
}
