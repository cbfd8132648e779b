/*
 * Holds the amount, combo, effect and target for a request to use an item on another target, with
 * Gson mapping two fields to snake_case keys. Defaults of zero and an empty string let it be built
 * with no arguments.
 */
package co.elvovik.domain.models.item.live.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UseOtherItemReq(
    val amount: Int = 0,
    val combo: Int = 0,
    @SerializedName(value = "item_effect")
    val itemEffect: String = "",
    @SerializedName(value = "target_id")
    val targetId: Int = 0
) : Parcelable {
    /**
     * Reads amount, combo, itemEffect and targetId in write order. Because three of these are
     * plain ints, a mismatch between the two sides would silently swap values rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(combo)
        parcel.writeString(itemEffect)
        parcel.writeInt(targetId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UseOtherItemReq> = object : Parcelable.Creator<UseOtherItemReq> {
            override fun createFromParcel(parcel: Parcel): UseOtherItemReq {
                return UseOtherItemReq(parcel)
            }

            override fun newArray(size: Int): Array<UseOtherItemReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
