/*
 * Parcels a gift as just its Spoon: writing hands off to Spoon, and reading rebuilds the Spoon
 * from the same parcel position.
 */
package co.elvovik.core.model

import android.os.Parcel
import android.os.Parcelable

data class Gift(val spoon: Spoon) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gift adds no fields of its own, so Gift and Spoon share one parcel layout.
        spoon.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            return Gift(Spoon.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }
}
