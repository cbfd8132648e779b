/*
 * Parcels a gift code record as two strings, code then created, followed by the nested Gift's own
 * data. createFromParcel reads in that same order; swapping any step would misalign every later
 * read.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

class GiftCodeRecord(
    val code: String = "",
    val created: String = "",
    val gift: Gift = Gift()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(created)
        gift.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCodeRecord> {
        override fun createFromParcel(parcel: Parcel): GiftCodeRecord {
            return GiftCodeRecord(
                parcel.readString()!!,
                parcel.readString()!!,
                Gift.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GiftCodeRecord?> {
            return arrayOfNulls(size)
        }
    }

}
