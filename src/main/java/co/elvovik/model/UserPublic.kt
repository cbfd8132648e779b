/*
 * Holds a nullable public-visibility flag and parcels it with writeValue and readValue, which keep
 * null distinct from false.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPublic(
    @SerializedName("is_public")
    var isPublic: Boolean? = false
) : Parcelable {
    /**
     * The safe cast turns anything that is not a Boolean into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isPublic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPublic> {
        override fun createFromParcel(parcel: Parcel): UserPublic {
            return UserPublic(parcel)
        }

        override fun newArray(size: Int): Array<UserPublic?> {
            return arrayOfNulls(size)
        }
    }
}
