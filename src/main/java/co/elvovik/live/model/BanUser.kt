/*
 * A Parcelable pair of user id and nickname, written to and read back from a parcel in the same
 * field order.
 */
package co.elvovik.live.model

import android.os.Parcel
import android.os.Parcelable

data class BanUser(
    val id: Int = -1,
    val nickname: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here must match the reads in createFromParcel: id first, then nickname.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(nickname)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BanUser> = Creator()
    }

    class Creator : Parcelable.Creator<BanUser> {
        override fun createFromParcel(parcel: Parcel): BanUser {
            // Throws if the parcel holds a null nickname.
            return BanUser(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BanUser?> {
            return arrayOfNulls(size)
        }
    }
}
