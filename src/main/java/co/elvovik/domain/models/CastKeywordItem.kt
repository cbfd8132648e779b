/*
 * Keyword category and its count, made passable through a Parcel by hand-written Parcelable code.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class CastKeywordItem(
    val category: String? = "",
    val count: Int = 0
) : Parcelable {

    // Parcelable
    override fun describeContents(): Int = 0

    /**
     * Fields are written as category first, then count. createFromParcel must read them in this
     * same order, or the values would shift.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CastKeywordItem> = object : Parcelable.Creator<CastKeywordItem> {
            override fun createFromParcel(parcel: Parcel): CastKeywordItem =
                CastKeywordItem(parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<CastKeywordItem?> = arrayOfNulls(size)
        }
    }
}
