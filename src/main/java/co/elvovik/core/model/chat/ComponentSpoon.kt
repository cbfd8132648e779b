/*
 * Pairs an Int value with a combo count and parcels both as ints, value first. createFromParcel
 * reads them back in the same order, so reordering only one side would silently swap the two
 * fields.
 */
package co.elvovik.core.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ComponentSpoon(
    val value: Int = 0,
    val combo: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(value)
            writeInt(combo)
        }
    }

    class Creator : Parcelable.Creator<ComponentSpoon> {
        override fun createFromParcel(parcel: Parcel): ComponentSpoon {
            return ComponentSpoon(
                value = parcel.readInt(),
                combo = parcel.readInt()
            )
        }

        /**
         * Lets the framework build typed arrays of this class, which start as all nulls.
         */
        override fun newArray(size: Int): Array<ComponentSpoon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentSpoon> = Creator()
    }
}
