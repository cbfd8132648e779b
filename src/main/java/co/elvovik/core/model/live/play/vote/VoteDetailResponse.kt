/*
 * Holds a vote's id, items, an optional my_choice, a poll_count and a title. Its parcel layout is
 * id, item count, the items, a presence flag with the optional choice, poll_count, then title.
 */
package co.elvovik.core.model.live.play.vote

import android.os.Parcel
import android.os.Parcelable

data class VoteDetailResponse(
    val id: Int,
    val items: List<CreateItem>,
    val my_choice: Int?,
    val poll_count: Int,
    val title: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        // 0 marks a missing choice; otherwise a 1 flag followed by the value
        if (my_choice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(my_choice)
        }
        out.writeInt(poll_count)
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VoteDetailResponse> {
        override fun createFromParcel(parcel: Parcel): VoteDetailResponse {
            val id = parcel.readInt()
            val size = parcel.readInt()

            val items = ArrayList<CreateItem>(size)
            repeat(size) {
                items.add(CreateItem.CREATOR.createFromParcel(parcel))
            }
            // The first readInt consumes the presence flag, and a second int is read only when
            // that flag is nonzero. A null choice is stored as 0 and reads back as null, while a
            // choice of 3 is stored as 1 then 3.
            val myChoice = if (parcel.readInt() == 0) null else parcel.readInt()
            val count = parcel.readInt()
            // The title is read last to match writeToParcel; !! throws on a null string.
            val title = parcel.readString()!!

            return VoteDetailResponse(id, items, myChoice, count, title)
        }

        override fun newArray(size: Int): Array<VoteDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteDetailResponse> = Creator()
    }
}
