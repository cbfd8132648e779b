/*
 * Pairs an int amount with an effect string. It parcels them as amount then effect, and
 * toLiveItemField copies the same two values into a LiveItemField.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.live.LiveItemField

data class RespLiveTokenItem(
    val amount: Int,
    val effect: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. The !! throws if the parcel holds a null string in
     * the effect's position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    fun toLiveItemField() = LiveItemField(amount, effect)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(effect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespLiveTokenItem> {
        override fun createFromParcel(parcel: Parcel): RespLiveTokenItem {
            return RespLiveTokenItem(parcel)
        }

        override fun newArray(size: Int): Array<RespLiveTokenItem?> {
            return arrayOfNulls(size)
        }
    }
}
