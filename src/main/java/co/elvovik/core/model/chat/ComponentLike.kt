/*
 * Holds like data parsed from JSON, where the sticker key maps to stickerId. It parcels three ints
 * and then a string, and createFromParcel reads them back in that order.
 */
package co.elvovik.core.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComponentLike(
    val value: Int = 0,
    val combo: Int = 0,
    val amount: Int = 0,
    @SerializedName("sticker")
    val stickerId: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(value)
            writeInt(combo)
            writeInt(amount)
            writeString(stickerId)
        }
    }

    val totalLikeAmount: Int
        get() = amount * combo

    class Creator : Parcelable.Creator<ComponentLike> {
        override fun createFromParcel(parcel: Parcel): ComponentLike {
            return ComponentLike(
                value = parcel.readInt(),
                combo = parcel.readInt(),
                amount = parcel.readInt(),
                stickerId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ComponentLike?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentLike> = Creator()
    }
}
