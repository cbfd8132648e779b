/*
 * Holds the id, items and title returned for a created vote, parceled as an int, a typed
 * CreateItem list and a string.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class VoteCreateResponse(
    val id: Int,
    val items: List<CreateItem>,
    val title: String,
) : Parcelable {

    /**
     * Declared in the body, so it is outside equals, copy and the parcel. Every instance,
     * including one read from a parcel, starts with a default VoteDetail.
     */
    val voteDetail = VoteDetail()

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(CreateItem.CREATOR) ?: ArrayList(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeTypedList(items)
        parcel.writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VoteCreateResponse> {
        override fun createFromParcel(parcel: Parcel): VoteCreateResponse {
            return VoteCreateResponse(parcel)
        }

        override fun newArray(size: Int): Array<VoteCreateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
