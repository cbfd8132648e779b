/*
 * Wraps a single gift code string so it can be passed through Android Parcels.
 */
package co.elvovik.core.model.billing

import android.os.Parcel
import android.os.Parcelable

class ReqGiftCode(val code: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReqGiftCode> {
        override fun createFromParcel(parcel: Parcel): ReqGiftCode {
            // The !! throws NullPointerException if the parcel holds a null string; writeToParcel
            // never writes one because code is non-null.
            return ReqGiftCode(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReqGiftCode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
    }
}
