/*
 * Holds a nullable string value and a combo count, and parcels them as a string then an int.
 * createFromParcel must read them back in that same order.
 */
package co.elvovik.core.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ComponentEndTime(
    val value: String? = null,
    val combo: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // value may be null; writeString accepts null and readString returns it, so no !! is
            // used on read.
            writeString(value)
            writeInt(combo)
        }
    }

    class Creator : Parcelable.Creator<ComponentEndTime> {
        override fun createFromParcel(parcel: Parcel): ComponentEndTime {
            return ComponentEndTime(
                value = parcel.readString(),
                combo = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ComponentEndTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentEndTime> = Creator()
    }
}
