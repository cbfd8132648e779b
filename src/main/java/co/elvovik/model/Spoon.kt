/*
 * Wraps a single Int spoon amount as a Parcelable, writing and reading just that one int in the
 * same position.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class Spoon(
    val amount: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<Spoon> {
        override fun createFromParcel(parcel: Parcel): Spoon = Spoon(parcel.readInt())
        override fun newArray(size: Int): Array<Spoon?> = arrayOfNulls(size)
    }
}
