/*
 * Holds a vote's detail as returned: its id, items, the user's choice, the poll count and the
 * title, parceled in that same field order.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class VoteDetailResponse(
    val id: Int,
    val items: List<CreateItem> = mutableListOf(),
    val my_choice: Int? = -1,
    val poll_count: Int,
    val title: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(CreateItem.CREATOR) ?: ArrayList(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeTypedList(items)
        // a missing choice is written as -1
        parcel.writeInt(my_choice ?: -1)
        parcel.writeInt(poll_count)
        parcel.writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VoteDetailResponse> {
        override fun createFromParcel(parcel: Parcel): VoteDetailResponse {
            return VoteDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<VoteDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
