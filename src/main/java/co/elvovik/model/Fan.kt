package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.domain.models.ShortUserProfile

import com.google.gson.annotations.SerializedName

/**
 * Contains profile of user and a count of spoons
 */
data class Fan(
    @SerializedName("spoon_count")
    val spoonCount: Int = 0
) : ShortUserProfile(), Parcelable {

    /**
     * spoonCount is written first, then the inherited profile, and createFromParcel must read back
     * exactly this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(spoonCount)
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Fan> {
        /**
         * Rebuilds the object from the int and the profile that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = Fan(parcel.readInt()).apply {
            val profile = ShortUserProfile(parcel)
            copy(profile)
            description = profile.description
            gender = profile.gender
            followerCount = profile.followerCount
            followingCount = profile.followingCount
            isVip = profile.isVip
            currentLive = profile.currentLive
            isBlock = profile.isBlock
            listenerStatus = profile.listenerStatus
        }

        override fun newArray(size: Int) = arrayOfNulls<Fan>(size)
    }
}
