/*
 * Wraps a mutable, nullable string value and parcels it as a single string that createFromParcel
 * reads back.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ComponentMessage(
    var value: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object CREATOR: Parcelable.Creator<ComponentMessage> {
        override fun createFromParcel(parcel: Parcel): ComponentMessage {
            // A null written by writeToParcel comes back as null, since value accepts it.
            return ComponentMessage(parcel.readString())
        }

        override fun newArray(size: Int): Array<ComponentMessage?> {
            return arrayOfNulls(size)
        }
    }
}
