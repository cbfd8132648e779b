/*
 * Holds one exchangeableTotalCount and makes it Parcelable by hand, so it can pass through Android
 * Parcels.
 */
package co.elvovik.server.model

import android.os.Parcel
import android.os.Parcelable

data class SpoonBalance(
    val exchangeableTotalCount: Long,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(exchangeableTotalCount)
    }

    companion object CREATOR : Parcelable.Creator<SpoonBalance> {
        /**
         * Reads back the single Long that writeToParcel wrote, so both sides must keep the same
         * order.
         */
        override fun createFromParcel(parcel: Parcel): SpoonBalance {
            return SpoonBalance(
                exchangeableTotalCount = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SpoonBalance?> {
            return arrayOfNulls(size)
        }
    }
}
