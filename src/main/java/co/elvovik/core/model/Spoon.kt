/*
 * A Parcelable wrapper for one Int amount, written and read as a single int.
 */
package co.elvovik.core.model

import android.os.Parcel
import android.os.Parcelable

data class Spoon(val amount: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Spoon> {
        override fun createFromParcel(parcel: Parcel): Spoon {
            // Gift and RespGiftCodeRecord parcel through this layout, so changing it changes
            // theirs too.
            return Spoon(parcel.readInt())
        }

        override fun newArray(size: Int): Array<Spoon?> {
            return arrayOfNulls(size)
        }
    }
}
