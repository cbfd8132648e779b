/*
 * Holds one user's push settings from a JSON response, with Gson mapping the snake_case keys onto
 * the fields, and lets the item travel through a Parcel. The Parcel constructor reads in the same
 * order that writeToParcel writes.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RespPushUserItem(
    val id: Int,
    val nickname: String,
    @field:SerializedName("profile_url")
    val profileUrl: String? = "",
    @field:SerializedName("push_level")
    var pushLevel: Int = 0,
    @field:SerializedName("is_active")
    val isActive: Boolean,
) : Parcelable {
    /**
     * Only profileUrl is read without a non-null assertion, because it is the one nullable string,
     * and isActive comes back true for any non-zero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeString(profileUrl)
        parcel.writeInt(pushLevel)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is itself the Creator, Android finds it through the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<RespPushUserItem> {
        override fun createFromParcel(parcel: Parcel): RespPushUserItem {
            return RespPushUserItem(parcel)
        }

        override fun newArray(size: Int): Array<RespPushUserItem?> {
            return arrayOfNulls(size)
        }
    }
}
