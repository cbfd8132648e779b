/*
 * Holds a user entry with two ids, a nickname, a profile image URL, expiry text and an expired
 * flag. Gson can read it from JSON, and it travels as a Parcel. The ids default to -1 and the
 * strings to empty.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubsUser(
    val id: Int = -1,
    @SerializedName("user_id")
    val userId: Int = -1,
    val nickname: String? = "",
    @SerializedName("profile_image_url")
    val profileUrl: String? = "",
    @SerializedName("expire_at")
    val expireAt: String = "",
    val expired: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Writes six values in a fixed order that the private constructor must read back in the same
     * order. The expired flag is sent as 1 or 0.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            writeInt(this@SubsUser.id)
            writeInt(this@SubsUser.userId)
            writeString(this@SubsUser.nickname)
            writeString(this@SubsUser.profileUrl)
            writeString(this@SubsUser.expireAt)
            writeInt(if (this@SubsUser.expired) 1 else 0)
        }
    }

    /**
     * expireAt is non-null, so reading a null string here throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        userId = parcel.readInt(),
        nickname = parcel.readString(),
        profileUrl = parcel.readString(),
        expireAt = parcel.readString()!!,
        expired = parcel.readInt() != 0
    )

    companion object {
        // @JvmField turns CREATOR into a static field, where Android looks up a Parcelable's
        // creator.
        @JvmField
        val CREATOR: Parcelable.Creator<SubsUser> = object : Parcelable.Creator<SubsUser> {
            override fun createFromParcel(parcel: Parcel) = SubsUser(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SubsUser>(size)
        }
    }
}
