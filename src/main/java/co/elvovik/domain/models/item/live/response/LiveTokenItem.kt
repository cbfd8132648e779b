/*
 * Holds one amount/effect pair, writes it to a Parcel as an int and then a string, and maps it
 * into a LiveItemField with the same values.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable

data class LiveTokenItem(
    val amount: Int,
    val effect: String
) : Parcelable {
    /**
     * The read order must mirror writeToParcel; LiveToken calls this through CREATOR for each list
     * entry, so any mismatch would shift every field that follows.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(effect)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveTokenItem> {
        override fun createFromParcel(parcel: Parcel): LiveTokenItem = LiveTokenItem(parcel)

        override fun newArray(size: Int): Array<LiveTokenItem?> = arrayOfNulls(size)
    }

    fun mapper(): LiveItemField = LiveItemField(amount, effect)
}
