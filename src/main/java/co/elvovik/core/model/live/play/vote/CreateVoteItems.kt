/*
 * Wraps one item name and parcels it as a single string; VoteCreateRequest writes and reads these
 * inline within its own parcel.
 */
package co.elvovik.core.model.live.play.vote

import android.os.Parcel
import android.os.Parcelable

data class CreateVoteItems(
    val name: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateVoteItems> {
        override fun createFromParcel(parcel: Parcel): CreateVoteItems {
            // Throws if the parcel holds a null string at this position.
            return CreateVoteItems(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreateVoteItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateVoteItems> = Creator()
    }
}
