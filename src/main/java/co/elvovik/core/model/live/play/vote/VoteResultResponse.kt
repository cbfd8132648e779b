/*
 * Holds a vote's id, title and list of CreateItem results, and passes them through a Parcel.
 * writeToParcel writes the id, then the item count, then each item, then the title. Creator reads
 * the fields back in exactly that order, so the two must change together.
 */
package co.elvovik.core.model.live.play.vote

import android.os.Parcel
import android.os.Parcelable

data class VoteResultResponse(
    val id: Int = 0,
    val result: MutableList<CreateItem> = mutableListOf<CreateItem>(),
    val title: String = ""
) : Parcelable {
    /**
     * This is not a constructor property, so it is left out of equals and copy and is never
     * parcelled. A rebuilt instance starts at -1.
     */
    var myChoiceIndex = -1

    class Creator : Parcelable.Creator<VoteResultResponse> {
        override fun createFromParcel(parcel: Parcel) = co.elvovik.core.model.live.play.vote.VoteResultResponse(
            parcel.readInt(),
            mutableListOf<CreateItem>().apply {
                // This is the size written just before the items, and it sets how many CreateItem
                // entries are read.
                val count = parcel.readInt()
                for (i in 0 until count) {
                    this += CreateItem.CREATOR.createFromParcel(parcel)
                }
            },
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<VoteResultResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(result.size)
        result.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteResultResponse> = Creator()
    }
}
