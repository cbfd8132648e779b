/*
 * Holds one nullable, mutable string and parcels it as a single string that may be null.
 */
package co.elvovik.core.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ComponentMessage(
    var value: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<ComponentMessage> {
        override fun createFromParcel(parcel: Parcel): ComponentMessage {
            return ComponentMessage(
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ComponentMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentMessage> = Creator()
    }
}
