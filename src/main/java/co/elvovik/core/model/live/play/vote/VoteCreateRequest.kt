/*
 * Holds a live_id, a title and a list of item names for a vote. The parcel layout is liveId,
 * title, the item count, then each item written by CreateVoteItems itself.
 */
package co.elvovik.core.model.live.play.vote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VoteCreateRequest(
    @SerializedName("live_id")
    val liveId: Int = 0,
    val title: String,
    val items: List<CreateVoteItems>
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(liveId)
        out.writeString(title)
        // The count must come before the items so that Creator knows how many to read; for two
        // items the parcel holds liveId, title, 2, name, name.
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VoteCreateRequest> {
        override fun createFromParcel(parcel: Parcel): VoteCreateRequest {
            val liveId = parcel.readInt()
            val title = parcel.readString()!!
            val itemsSize = parcel.readInt()

            // An item count of zero yields an empty list, and reading moves straight on.
            val items = ArrayList<CreateVoteItems>(itemsSize)
            repeat(itemsSize) {
                items.add(CreateVoteItems.CREATOR.createFromParcel(parcel))
            }

            return VoteCreateRequest(liveId, title, items)
        }

        override fun newArray(size: Int): Array<VoteCreateRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteCreateRequest> = Creator()
    }
}
