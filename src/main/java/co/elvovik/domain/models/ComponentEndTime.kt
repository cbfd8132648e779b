/*
 * Carries an optional string value and an integer combo across Android Parcels. It writes and
 * reads them in the same order, so createFromParcel rebuilds an equal instance.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ComponentEndTime(
    val value: String? = null,
    val combo: Int = 0
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeInt(combo)
    }

    companion object CREATOR: Parcelable.Creator<ComponentEndTime> {
        override fun createFromParcel(parcel: Parcel): ComponentEndTime {
            // The string is read before the int, matching writeToParcel; a null string read back
            // stays null in value.
            return ComponentEndTime(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ComponentEndTime?> {
            return arrayOfNulls(size)
        }
    }
}
