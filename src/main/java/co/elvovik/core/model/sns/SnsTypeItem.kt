/*
 * Holds a social-network id, link type and validity flag, parcelled in order: id, type name, flag
 * as 1 or 0.
 */
package co.elvovik.core.model.sns

import android.os.Parcel
import android.os.Parcelable

data class SnsTypeItem(val snsId: String, val type: SnsLinkType, val isValid: Boolean = true) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(snsId)
        out.writeString(type.name)
        out.writeInt(if (isValid) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

    }

    class Creator : Parcelable.Creator<SnsTypeItem> {
        override fun createFromParcel(parcel: Parcel): SnsTypeItem {
            // Reads must follow the write order.
            var id = parcel.readString()
            val typeName = parcel.readString()
            val isValid = parcel.readInt()
            // Throws if the id or type name is null, or if the name matches no SnsLinkType.
            return SnsTypeItem(id!!, SnsLinkType.valueOf(typeName!!), isValid != 0)
        }

        override fun newArray(size: Int): Array<SnsTypeItem?> {
            return arrayOfNulls(size)
        }
    }
}
