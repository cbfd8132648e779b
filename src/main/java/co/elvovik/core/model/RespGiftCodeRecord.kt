/*
 * A Parcelable record of a gift code, its created string and its Gift, written as two strings
 * followed by the Gift's own fields.
 */
package co.elvovik.core.model

import android.os.Parcel
import android.os.Parcelable

data class RespGiftCodeRecord(val code: String,
                              val created: String,
                              val gift: Gift
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(created)
        gift.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespGiftCodeRecord> {
        override fun createFromParcel(parcel: Parcel): RespGiftCodeRecord {
            // Reads in write order: code, then created, then the gift. A null string throws
            // through the !! operator.
            return RespGiftCodeRecord(parcel.readString()!!, parcel.readString()!!,
                    Gift.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RespGiftCodeRecord?> {
            return arrayOfNulls(size)
        }
    }
}
