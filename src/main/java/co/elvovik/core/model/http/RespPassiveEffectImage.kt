/*
 * Wraps one url string as a Parcelable. RespPassiveEffect also reads and writes these inline
 * within its own parcel data.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

data class RespPassiveEffectImage(
    val url: String
) : Parcelable {
    /**
     * The !! throws if the string read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespPassiveEffectImage> {
        override fun createFromParcel(parcel: Parcel): RespPassiveEffectImage {
            return RespPassiveEffectImage(parcel)
        }

        override fun newArray(size: Int): Array<RespPassiveEffectImage?> {
            return arrayOfNulls(size)
        }
    }
}
