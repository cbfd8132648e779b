/*
 * Holds a list of amount/effect items plus a jwt string and passes them between Android components
 * as a Parcelable. The Parcel constructor must read exactly what writeToParcel wrote, in the same
 * order: the presence flag, the item count, each item's own fields, then jwt.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

data class RespLiveToken(
    val items: List<RespLiveTokenItem>? = emptyList(),
    val jwt: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<RespLiveTokenItem>().apply {
                // Reads the count written after the flag, and each item then reads its own amount
                // and effect. A count of 0 gives an empty list that is not null.
                repeat(parcel.readInt()) {
                    add(RespLiveTokenItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the list is null
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { item: RespLiveTokenItem ->
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(jwt)
    }

    companion object CREATOR : Parcelable.Creator<RespLiveToken> {
        override fun createFromParcel(parcel: Parcel): RespLiveToken {
            return RespLiveToken(parcel)
        }

        override fun newArray(size: Int): Array<RespLiveToken?> {
            return arrayOfNulls(size)
        }
    }
}
