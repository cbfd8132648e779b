/*
 * Wraps a single Spoon and parcels it by handing both directions to Spoon's own writeToParcel and
 * CREATOR, so Gift writes nothing of its own.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class Gift(
    val spoon: Spoon = Spoon()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        spoon.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            // Reading through Spoon.CREATOR means the parcel layout is whatever Spoon writes and
            // reads.
            return Gift(Spoon.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }

}
