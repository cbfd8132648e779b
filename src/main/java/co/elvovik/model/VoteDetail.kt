/*
 * Gives a small parcelable vote summary whose three fields are written and read in declaration
 * order.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class VoteDetail(
    val myChoiceIndex: Int = 0, // 내가 투표한 index
    val playTitle: String = "", // 일정 타이틀
    val playVoteCount: Int = 0 // 방송의 전체 투표수
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<VoteDetail> {
            override fun createFromParcel(parcel: Parcel) =
                VoteDetail(parcel.readInt(), parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<VoteDetail>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(myChoiceIndex)
        parcel.writeString(playTitle)
        parcel.writeInt(playVoteCount)
    }
}
