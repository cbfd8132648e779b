/*
 * Carries a tier's name and title through Android Parcels. writeToParcel writes the two strings in
 * order, and CREATOR reads them back in that same order.
 */
package co.elvovik.core.model.tier

import android.os.Parcel
import android.os.Parcelable

data class Tier(var name: String, var title: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Tier> {
        override fun createFromParcel(parcel: Parcel): Tier {
            // The !! throws if either string read from the parcel is null.
            return Tier(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Tier?> {
            return arrayOfNulls(size)
        }
    }
}
