/*
 * Live keyword count with an optional category, made Parcelable by hand so it can travel in
 * Android bundles.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

data class RespLiveKeyword(
    val count: Int = 0,
    val category: String? = ""
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Count goes first, then category; a null category is written as a null string and read back
     * as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeString(category)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RespLiveKeyword> = object : Parcelable.Creator<RespLiveKeyword> {
            // Reads count then category in write order; unlike the thumbnail model, no !! is used,
            // so a null category survives the trip.
            override fun createFromParcel(parcel: Parcel): RespLiveKeyword {
                return RespLiveKeyword(
                    parcel.readInt(),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<RespLiveKeyword?>? {
                return arrayOfNulls(size)
            }
        }
    }
}
