/*
 * Parcels a single nullable code string in one string slot each way, so a null code comes back
 * from the round trip as null.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

class GiftCode(
    var code: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCode> {
        override fun createFromParcel(parcel: Parcel): GiftCode {
            return GiftCode(parcel.readString())
        }

        override fun newArray(size: Int): Array<GiftCode?> {
            return arrayOfNulls(size)
        }
    }
}
