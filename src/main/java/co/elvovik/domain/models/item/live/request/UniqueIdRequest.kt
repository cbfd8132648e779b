/*
 * Wraps a single identifier under the JSON key device_unique_id and parcels it as one string.
 */
package co.elvovik.domain.models.item.live.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Request model containing the device unique identifier.
 */
data class UniqueIdRequest(
    @SerializedName("device_unique_id")
    val deviceUniqueId: String
) : Parcelable {
    /**
     * The !! makes a null string in the parcel throw, but writeToParcel only writes the non-null
     * property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceUniqueId)
    }

    /**
     * Zero signals no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UniqueIdRequest> {
            override fun createFromParcel(parcel: Parcel) = UniqueIdRequest(parcel)
            override fun newArray(size: Int): Array<UniqueIdRequest?> = arrayOfNulls(size)
        }
    }
}
