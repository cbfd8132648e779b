/*
 * Holds one count, parsed from the JSON key "used_count", and passes it between Android components
 * as a Parcel that carries a single int.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtendLiveTimeResponse(
    @SerializedName("used_count")
    val usedCount: Int = 0
) : Parcelable {
    /**
     * Reads back the one int that writeToParcel writes, so reading and writing stay in step.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(usedCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendLiveTimeResponse> = object : Parcelable.Creator<ExtendLiveTimeResponse> {
            override fun createFromParcel(parcel: Parcel): ExtendLiveTimeResponse = ExtendLiveTimeResponse(parcel)

            override fun newArray(size: Int): Array<ExtendLiveTimeResponse?> = arrayOfNulls(size)
        }
    }
}
