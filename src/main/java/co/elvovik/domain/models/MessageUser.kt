/*
 * Describes a message author as parsed from JSON by Gson, with a hand-written Parcelable
 * implementation so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel walk the fields in one fixed sequence and encode each Boolean as an Int
 * of 1 or 0. toAuthorMapper copies some of these fields onto the Author that Author.getInstance
 * returns for the same id.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.local.CountryManager
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default. The country default is taken from CountryManager each time an
 * instance is built without one, not just once.
 */
data class MessageUser(
    val id: Int = 0,
    @SerializedName(value = "profile_url")
    val profileUrl: String = "",
    val nickname: String = "",
    val tag: String = "",
    val country: String = CountryManager.instance.country.code,
    @SerializedName(value = "date_joined")
    val dateJoined: String = "",
    val gender: Int = 0,
    @SerializedName(value = "is_dj")
    val isDj: Boolean = false,
    @SerializedName(value = "is_fixedmng")
    val isFixedManager: Boolean = false,
    @SerializedName(value = "is_like")
    val isLike: Boolean = false,
    @SerializedName(value = "is_staff")
    val isStaff: Boolean = false,
    @SerializedName(value = "is_vip")
    val isVip: Boolean = false,
    val present: Int = 0,
    @SerializedName(value = "regular_score")
    val regular_score: Int = 0,
    @SerializedName(value = "subscribed_to_dj")
    var subscribedToDj: Boolean = false
) : Parcelable {
    /**
     * Fills the Author from Author.getInstance(id) and returns it. isDj, isLike, present and
     * subscribedToDj are not copied, so the Author keeps whatever values it already held for
     * those.
     */
    fun toAuthorMapper() = Author.getInstance(id).also {
        it.profileUrl = profileUrl
        it.nickname = nickname
        it.tag = tag
        it.country = country
        it.dateJoined = dateJoined
        it.gender = gender
        it.isFixedManager = isFixedManager
        it.isStaff = isStaff
        it.isVip = isVip
        it.regularScore = regular_score
    }

    override fun describeContents() = 0

    /**
     * The write sequence must match createFromParcel exactly. Adding, removing or reordering a
     * field on one side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(profileUrl)
        out.writeString(nickname)
        out.writeString(tag)
        out.writeString(country)
        out.writeString(dateJoined)
        out.writeInt(gender)
        out.writeInt(if (isDj) 1 else 0)
        out.writeInt(if (isFixedManager) 1 else 0)
        out.writeInt(if (isLike) 1 else 0)
        out.writeInt(if (isStaff) 1 else 0)
        out.writeInt(if (isVip) 1 else 0)
        out.writeInt(present)
        out.writeInt(regular_score)
        out.writeInt(if (subscribedToDj) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MessageUser> {
        override fun createFromParcel(parcel: Parcel): MessageUser {
            // Each readString()!! throws if the parcel held a null string; writeToParcel writes
            // only non-null properties, so its own parcels pass. Any non-zero Int reads as true.
            return MessageUser(
                id = parcel.readInt(),
                profileUrl = parcel.readString()!!,
                nickname = parcel.readString()!!,
                tag = parcel.readString()!!,
                country = parcel.readString()!!,
                dateJoined = parcel.readString()!!,
                gender = parcel.readInt(),
                isDj = parcel.readInt() != 0,
                isFixedManager = parcel.readInt() != 0,
                isLike = parcel.readInt() != 0,
                isStaff = parcel.readInt() != 0,
                isVip = parcel.readInt() != 0,
                present = parcel.readInt(),
                regular_score = parcel.readInt(),
                subscribedToDj = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageUser?> {
            return arrayOfNulls(size)
        }
    }
}
