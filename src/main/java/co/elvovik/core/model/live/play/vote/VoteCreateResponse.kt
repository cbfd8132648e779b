/*
 * Holds a vote's id, its items and its title, parceled as id, item count, each CreateItem in turn,
 * then the title last.
 */
package co.elvovik.core.model.live.play.vote

import android.os.Parcel
import android.os.Parcelable

data class VoteCreateResponse(
    val id: Int,
    val items: List<CreateItem>,
    val title: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(items.size)
        // The title comes after the items, so Creator must finish reading every item before the
        // title or all later fields shift.
        items.forEach { it.writeToParcel(out, flags) }
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VoteCreateResponse> {
        override fun createFromParcel(parcel: Parcel): VoteCreateResponse {
            val id = parcel.readInt()
            val size = parcel.readInt()

            // The size is read from the parcel, so a count of 0 skips straight to reading the
            // title.
            val list = ArrayList<CreateItem>(size)
            repeat(size) {
                list.add(CreateItem.CREATOR.createFromParcel(parcel))
            }
            val title = parcel.readString()!!

            return VoteCreateResponse(id, list, title)
        }

        override fun newArray(size: Int): Array<VoteCreateResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteCreateResponse> = Creator()
    }
}
