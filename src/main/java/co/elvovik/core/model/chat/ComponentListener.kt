/*
 * Wraps a single Int value and parcels it as one int, so each side touches exactly one field.
 */
package co.elvovik.core.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ComponentListener(
    val value: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
    }

    class Creator : Parcelable.Creator<ComponentListener> {
        override fun createFromParcel(parcel: Parcel): ComponentListener {
            return ComponentListener(value = parcel.readInt())
        }

        override fun newArray(size: Int): Array<ComponentListener?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentListener> = Creator()
    }
}
