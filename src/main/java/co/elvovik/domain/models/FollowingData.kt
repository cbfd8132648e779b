/*
 * Describes a followed user, with Gson names mapping the JSON keys. It parcels its fields in a
 * fixed order that createFromParcel reads back. The optional Tier is written behind a presence
 * flag and uses its own parceling. The user property turns the data into an Author.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FollowingData(
    val id: Int = 0,
    val nickname: String = "",
    @SerializedName("profile_url")
    val profileUrl: String = "",
    val tier: Tier? = null,
    @SerializedName("cast_title")
    val castTitle: String = "",
    @SerializedName("is_vip")
    val isVip: Boolean = false
) : Parcelable {
    /**
     * Builds a new Author on each access from id, copying only nickname and profileUrl; tier,
     * castTitle and isVip are not carried over.
     */
    val user: Author
        get() {
            return Author(id).apply {
                this.nickname = this@FollowingData.nickname
                this.profileUrl = this@FollowingData.profileUrl
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(nickname)
        dest.writeString(profileUrl)
        // Flag 0 means no tier follows. Flag 1 means Tier's own fields follow, so the reader must
        // check this flag before calling Tier.CREATOR.
        if(tier == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)
            tier.writeToParcel(dest, flags)
        }
        dest.writeString(castTitle)
        // The boolean is sent as an int: true writes 1 and false writes 0. The reader treats any
        // non-zero value as true.
        dest.writeInt(if(isVip) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<FollowingData> {
        override fun createFromParcel(parcel: Parcel): FollowingData {
            // Arguments are evaluated in order, matching the write order. The !! reads rely on
            // writeToParcel having written non-null strings.
            return FollowingData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else Tier.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FollowingData?> {
            return arrayOfNulls(size)
        }
    }
}
