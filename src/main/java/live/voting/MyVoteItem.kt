/*
 * A Parcelable record of a user's vote, holding the vote id, whether they voted, and the chosen
 * index. It is written as three ints.
 */
package live.voting

import android.os.Parcel
import android.os.Parcelable

data class MyVoteItem(
    val voteId: Int,
    val isVoted: Boolean,
    val myChoiceIndex: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(voteId)
            // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (isVoted) 1 else 0)
            writeInt(myChoiceIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyVoteItem> {
            override fun createFromParcel(parcel: Parcel): MyVoteItem {
                return with(parcel) {
                    // Fields are read in the same order they were written; changing the order on
                    // only one side would swap the values.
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
