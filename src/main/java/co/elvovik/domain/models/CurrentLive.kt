/*
 * Wraps an optional live id and parcels it as a presence int, followed by the id only when one
 * exists. createFromParcel reads these back.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class CurrentLive(
    val id: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, followed by the id only when present
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrentLive> {
        override fun createFromParcel(parcel: Parcel): CurrentLive {
            // The flag is read first. A 0 yields null without reading another int; any other value
            // reads the id. For example, 1 then 42 gives CurrentLive(42).
            return CurrentLive(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CurrentLive?> {
            return arrayOfNulls(size)
        }
    }
}
