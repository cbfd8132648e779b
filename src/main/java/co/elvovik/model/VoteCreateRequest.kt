/*
 * Holds a vote to create for a live session: the live id, a title and the item list, parceled as
 * an int, a string and a typed CreateVoteItems list in that order.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VoteCreateRequest(
    @SerializedName("live_id") var liveId: Int = 0,
    @SerializedName("title") val voteTitle: String? = "",
    val items: MutableList<CreateVoteItems> = mutableListOf()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(CreateVoteItems.CREATOR) ?: ArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(liveId)
        parcel.writeString(voteTitle)
        parcel.writeTypedList(items)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VoteCreateRequest> {
        override fun createFromParcel(parcel: Parcel): VoteCreateRequest {
            return VoteCreateRequest(parcel)
        }

        override fun newArray(size: Int): Array<VoteCreateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
