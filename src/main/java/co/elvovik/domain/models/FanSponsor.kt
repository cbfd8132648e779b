/*
 * Holds one sponsor entry of a fan ranking: a short user profile, the spoon total read from the
 * total_spoon JSON field, and a rank. It is parcelled as profile then count, and CREATOR rebuilds
 * it through the Parcel constructor, which must read in that same order.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FanSponsor(
    val user: ShortUserProfile? = null,
    @SerializedName("total_spoon")
    val spoonCount: Int = 0,
    var ranking: Int = -1,
) : Parcelable {
    val spoon: String
        get() = spoonCount.toString()

    /**
     * False when there is no user.
     */
    val isVip: Boolean
        get() = user?.isVip ?: false

    // The ranking is not parcelled and falls back to its default.
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ShortUserProfile::class.java.classLoader),
        parcel.readInt(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeInt(spoonCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FanSponsor> {
        override fun createFromParcel(parcel: Parcel): FanSponsor {
            return FanSponsor(parcel)
        }

        override fun newArray(size: Int): Array<FanSponsor?> {
            return arrayOfNulls(size)
        }
    }
}
