/*
 * Holds an integer value and combo and parcels them as two ints, value first, which
 * createFromParcel reads in that same order.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ComponentSpoon(
    val value: Int = 0,
    val combo: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(combo)
    }

    companion object CREATOR: Parcelable.Creator<ComponentSpoon> {
        override fun createFromParcel(parcel: Parcel): ComponentSpoon {
            // The reads must follow the write order: the first int is value and the second is
            // combo.
            return ComponentSpoon(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ComponentSpoon?> {
            return arrayOfNulls(size)
        }
    }
}
