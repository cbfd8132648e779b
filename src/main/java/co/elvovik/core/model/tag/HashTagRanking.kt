/*
 * Parcelable hashtag ranking entry holding an id, a name, a count and a background image id that
 * defaults to -1. writeToParcel and the Parcel constructor use one fixed field order, and CREATOR
 * rebuilds instances from it.
 */
package co.elvovik.core.model.tag

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HashTagRanking(
    val id: Int = 0,
    val name: String = "",
    val count: Int = 0,
    val bgImgId: Int = -1
) : Parcelable {
    /**
     * The order must match writeToParcel; name is never written as null, so its read is asserted
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeInt(bgImgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HashTagRanking> {
        override fun createFromParcel(parcel: Parcel): HashTagRanking {
            return HashTagRanking(parcel)
        }

        override fun newArray(size: Int): Array<HashTagRanking?> {
            return arrayOfNulls(size)
        }
    }
}
