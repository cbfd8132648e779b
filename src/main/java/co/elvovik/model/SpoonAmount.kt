/*
 * Has the same single-int Parcelable layout as Spoon, but amount has no default, so every instance
 * needs an explicit value.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class SpoonAmount(val amount: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads back the one int written by writeToParcel; a parcel written by a different type would
     * give a wrong amount.
     */
    companion object CREATOR : Parcelable.Creator<SpoonAmount> {
        override fun createFromParcel(parcel: Parcel): SpoonAmount = SpoonAmount(parcel.readInt())
        override fun newArray(size: Int): Array<SpoonAmount?> = arrayOfNulls(size)
    }
}
