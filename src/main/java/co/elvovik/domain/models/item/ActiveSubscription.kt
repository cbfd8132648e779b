/*
 * Holds one subscription record, with Gson mapping its snake_case JSON keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel are a
 * matched pair: fields go out and come back in one fixed order, with no tags between them.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActiveSubscription(
    @SerializedName("expire_at")
    val expireAt: String,
    @SerializedName("follower_id")
    val followerId: Int,
    @SerializedName("following_id")
    val followingId: Int,
    val id: Int
) : Parcelable {
    /**
     * Writes a string, then three ints. Reordering these without changing createFromParcel the
     * same way would put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expireAt)
        parcel.writeInt(followerId)
        parcel.writeInt(followingId)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveSubscription> {
        override fun createFromParcel(parcel: Parcel): ActiveSubscription {
            return ActiveSubscription(
                expireAt = parcel.readString()!!,
                followerId = parcel.readInt(),
                followingId = parcel.readInt(),
                id = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ActiveSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
