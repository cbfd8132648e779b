/*
 * Holds a user shown in discovery, which Gson can read from JSON with snake_case keys for the
 * counts and follow status, and which Android components can pass as a Parcelable. writeToParcel
 * writes four ints, two nullable strings and a final int, and createFromParcel reads them back in
 * that order.
 */
package co.elvovik.core.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * When the constructor is called without them, id and liveId default to -1 and the counts default
 * to 0.
 */
data class DiscoveryUser(val id: Int = -1,
                         @SerializedName("fan_count") val fanCount: Int = 0,
                         @SerializedName("my_count") val myCount: Int = 0,
                         @SerializedName("follow_status") val followStatus: Int = 0,

                         val nickName: String? = null,
                         val profileUrl: String? = null,
                         val liveId: Int = -1) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(fanCount)
        out.writeInt(myCount)
        out.writeInt(followStatus)

        out.writeString(nickName)
        out.writeString(profileUrl)
        out.writeInt(liveId)
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryUser> {
        override fun createFromParcel(parcel: Parcel): DiscoveryUser {
            // The arguments are positional and no field tags are stored, so swapping two int reads
            // would silently mix up the counts.
            return DiscoveryUser(parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(),
                    parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DiscoveryUser?> {
            return arrayOfNulls(size)
        }
    }
}
