/*
 * Extends the short user profile with a birth date and billing budget, parceled as a string
 * followed by a nullable parcelable.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.core.model.billing.Budget
import co.elvovik.domain.models.ShortUserProfile

import com.google.gson.annotations.SerializedName

/**
 * Represents a user's profile.
 */
class UserProfile(
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = "",
    var budget: Budget? = null
) : ShortUserProfile() {
    /**
     * Only dateOfBirth and budget are written here, and CREATOR reads them back in that same
     * order, so both sides must stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dateOfBirth)
        dest.writeParcelable(budget, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(source: Parcel) =
                UserProfile(source.readString(), source.readParcelable(UserProfile::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
        }
    }
}
