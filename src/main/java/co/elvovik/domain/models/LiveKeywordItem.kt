/*
 * Pairs a keyword count with a category and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order, count then category, because the parcel is read
 * back by position.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

data class LiveKeywordItem(
    var count: Int = 0,
    var category: String? = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveKeywordItem> = object : Parcelable.Creator<LiveKeywordItem> {
            // Reads in write order; a null category round-trips as null.
            override fun createFromParcel(`in`: Parcel): LiveKeywordItem {
                return LiveKeywordItem(
                    `in`.readInt(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<LiveKeywordItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
