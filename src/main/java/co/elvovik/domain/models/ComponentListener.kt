/*
 * Wraps a single integer value and parcels it as one int, which createFromParcel reads back.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ComponentListener(
    val value: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    companion object CREATOR: Parcelable.Creator<ComponentListener> {
        override fun createFromParcel(parcel: Parcel): ComponentListener {
            // Reads exactly the one int that writeToParcel wrote; there are no other fields to
            // keep in order.
            return ComponentListener(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ComponentListener?> {
            return arrayOfNulls(size)
        }

    }
}
