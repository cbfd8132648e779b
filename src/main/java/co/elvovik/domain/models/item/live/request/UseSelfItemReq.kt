/*
 * Holds a combo count and an effect name for using an item on oneself. Gson serializes it to JSON,
 * and it can be written to and rebuilt from a Parcel.
 */
package co.elvovik.domain.models.item.live.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UseSelfItemReq(
    val combo: Int = 0,
    @SerializedName("item_effect")
    val itemEffect: String = ""
) : Parcelable {
    /**
     * The order is combo then itemEffect, matching writeToParcel. The !! throws if the string slot
     * holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(combo)
        parcel.writeString(itemEffect)
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR must stay a static field named exactly this for Android to rebuild the object from a
     * Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UseSelfItemReq> = object : Parcelable.Creator<UseSelfItemReq> {
            override fun createFromParcel(parcel: Parcel): UseSelfItemReq {
                return UseSelfItemReq(parcel)
            }

            override fun newArray(size: Int): Array<UseSelfItemReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
