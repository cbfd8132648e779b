/*
 * Pairs a title with a count and makes them parcelable by writing the title, then the count, and
 * reading them back in that order.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable

data class SpoonAim(
    val title: String,
    val count: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpoonAim> = object : Parcelable.Creator<SpoonAim> {
            override fun createFromParcel(parcel: Parcel): SpoonAim {
                // title is non-null when written, so the !! on readString() holds for parcels
                // written by writeToParcel.
                return SpoonAim(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<SpoonAim?> = arrayOfNulls(size)
        }
    }
}
