/*
 * Pairs a media type, IMAGE by default, with a key and makes it Parcelable. Fields are written
 * type then key and read back in that order, and a null read makes !! throw. @Keep stops code
 * shrinking from removing the class.
 */
package co.elvovik.core.model.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Media(
    val type: String = "IMAGE",
    val key: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeString(key)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media = Media(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = Creator()
    }
}
