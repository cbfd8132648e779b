/*
 * Describes a user tied to a like count and moves it through Android Parcels. Booleans are stored
 * as ints, and createFromParcel rebuilds the object by reading fields in the order writeToParcel
 * writes them.
 */
package co.elvovik.core.model.user

import android.os.Parcel
import android.os.Parcelable

data class LiveLikeUser(
        val id: Int = -1,
        val nickname: String? = "",
        val isVip: Boolean = false,
        val profileUrl: String? = "",
        val likeCount: Int = 0,
        val isSubscriptionUser: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(nickname)
        // Booleans are written as 1 or 0.
        out.writeInt(if (isVip) 1 else 0)
        out.writeString(profileUrl)
        out.writeInt(likeCount)
        out.writeInt(if (isSubscriptionUser) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LiveLikeUser> {
        override fun createFromParcel(parcel: Parcel): LiveLikeUser {
            // On reading, any nonzero int counts as true, so a stored 1 gives true and 0 gives
            // false.
            return LiveLikeUser(parcel.readInt(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readString(),
                    parcel.readInt(), parcel.readInt() != 0)

        }

        override fun newArray(size: Int): Array<LiveLikeUser?> {
            return arrayOfNulls(size)
        }
    }
}
