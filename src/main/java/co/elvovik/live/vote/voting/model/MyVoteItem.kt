/*
 * Holds one user's vote state for a single vote and lets it travel in a Parcel as three ints that
 * are read back in the same order they were written.
 */
package co.elvovik.live.vote.voting.model

import android.os.Parcel
import android.os.Parcelable

data class MyVoteItem (
    val voteId: Int,
    val isVoted: Boolean,
    val myChoiceIndex: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(voteId)
            // isVoted is stored as an int, 1 or 0, and the reader treats any nonzero value as
            // true.
            writeInt(if (isVoted) 1 else 0)
            writeInt(myChoiceIndex)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyVoteItem> {
            override fun createFromParcel(parcel: Parcel): MyVoteItem {
                return with(parcel) {
                    // Read order must match writeToParcel: voteId, then isVoted, then
                    // myChoiceIndex.
                    MyVoteItem(
                        voteId = readInt(),
                        isVoted = readInt() != 0,
                        myChoiceIndex = readInt()
                    )
                }
            }
            override fun newArray(size: Int): Array<MyVoteItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
