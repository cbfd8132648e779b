/*
 * Holds like data (value, combo, amount, and a sticker id mapped from the JSON key sticker). It
 * parcels these four fields in a fixed order that createFromParcel mirrors.
 */
package co.elvovik.domain.models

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
    /**
     * Computed on each read as amount times combo. For example, amount 3 and combo 4 give 12.
     */
    val totalLikeAmount: Int
        get() = amount * combo

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(combo)
        dest.writeInt(amount)
        dest.writeString(stickerId)
    }

    companion object CREATOR: Parcelable.Creator<ComponentLike> {
        override fun createFromParcel(parcel: Parcel): ComponentLike {
            // stickerId is non-null, so writeToParcel never writes a null string there; the !!
            // relies on that.
            return ComponentLike(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ComponentLike?> {
            return arrayOfNulls(size)
        }
    }
}
