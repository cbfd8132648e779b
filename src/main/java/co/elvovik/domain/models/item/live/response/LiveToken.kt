/*
 * Bundles a nullable list of LiveTokenItem with a nullable jwt string and writes both to a Parcel.
 * The list goes out as a presence flag, then a count, then each item in order, so createFromParcel
 * must read that same sequence before it reads the jwt string.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable

data class LiveToken(
    val items: List<LiveTokenItem>? = listOf(),
    val jwt: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means a null list, and 1 means a count and its items follow; an empty list
        // writes 1 and then 0, so null and empty stay distinct after a round trip.
        if (items == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(jwt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveToken> {
        override fun createFromParcel(parcel: Parcel): LiveToken {
            // Example: a two-item list reads 1, then 2, then two amount/effect pairs, which leaves
            // the jwt string next in the parcel.
            val items = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                val list = mutableListOf<LiveTokenItem>()

                repeat(size) {
                    list.add(LiveTokenItem.CREATOR.createFromParcel(parcel))
                }

                list
            }

            // jwt is read last because writeToParcel writes it after all the items; a jwt written
            // as null reads back as null.
            return LiveToken(items, parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveToken?> {
            return arrayOfNulls(size)
        }
    }
}
