/*
 * Holds a user profile that Gson fills through the @SerializedName keys and that moves between
 * Android components as a Parcelable. The copy constructor, copy() and updateInfo() each move a
 * different subset of fields between instances. writeToParcel and the Parcel constructor share one
 * field order that must stay in step. Equality depends only on id and nickname.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import co.elvovik.core.model.live.CurrentLive

import app.util.isOlderThanSeconds
import app.util.parseIsoDateTimeMillis
import app.util.removeLineBreak as removeLineBreaks

import com.google.gson.annotations.SerializedName

@Keep
open class Author(
    var id: Int = -1
) : Parcelable {
    /**
     * Every read goes through removeLineBreaks, so equals, hashCode, copies and the parcel all see
     * the processed value, not the raw one that was assigned.
     */
    var nickname: String? = null
        get() = field.removeLineBreaks()

    var description = ""

    @SerializedName("profile_url")
    var profileUrl: String? = ""
    var gender = -1

    @SerializedName("profile_cover_url")
    var profileCoverUrl: String? = null

    @SerializedName("follow_status")
    var followStatus = 0

    var country = ""

    @SerializedName("follower_count")
    var followerCount = 0

    @SerializedName("following_count")
    var followingCount = 0

    @SerializedName("regular_score")
    var regularScore: Int? = -1

    @SerializedName("is_verified")
    var isVerified = false

    @SerializedName("is_fixedmng")
    var isFixedManager = false

    @SerializedName("is_active")
    var isActive = true

    @SerializedName("is_staff")
    var isStaff = false

    @SerializedName("is_vip")
    var isVip = false

    var isSubscriptionUser = false

    var isSubscribedToDj = false

    @SerializedName("subscribed_to_dj")
    var subscribedToDjBadge: Boolean = false

    var managerPrevIndex = 0

    @SerializedName("date_joined")
    var dateJoined: String? = null

    @SerializedName("current_live")
    var currentLive: CurrentLive? = null

    var isSubscribed: Boolean = false

    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("top_impressions")
    var topImpressions: List<Int> = emptyList()

    open val isLeaveUser: Boolean
        get() = !isActive

    /**
     * Copies only some fields and forces isActive to true even when the source user has left. Tag,
     * dateJoined, currentLive, description and gender keep their defaults.
     */
    constructor(user: Author) : this(user.id) {
        followStatus = user.followStatus
        followerCount = user.followerCount
        followingCount = user.followingCount
        regularScore = user.regularScore
        isActive = true
        nickname = user.nickname
        profileUrl = user.profileUrl
        isStaff = user.isStaff
        country = user.country
        isVip = user.isVip
        isSubscribed = user.isSubscribed
    }

    /**
     * Copies the basic user information from [user] into this author
     */
    fun copy(user: Author) {
        // Unlike the copy constructor, this overwrites id, tag and dateJoined and takes isActive
        // from the source. Follower counts, isVip and currentLive are left unchanged.
        id = user.id
        nickname = user.nickname
        tag = user.tag
        profileUrl = user.profileUrl
        country = user.country
        followStatus = user.followStatus
        regularScore = user.regularScore
        dateJoined = user.dateJoined
        isActive = user.isActive
        isStaff = user.isStaff
        isSubscribed = user.isSubscribed
    }

    /**
     * nickname is null
     *
     * @return true if nickname is null
     */
    val isOnlyId: Boolean
        get() = nickname == null

    /**
     * @return true if id is -1
     */
    val invalid: Boolean get() = id == -1

    /**
     * Update user information
     *
     * @param item User information
     */
    fun updateInfo(item: UserItem?) {
        if (item != null) {
            nickname = item.nickname
            profileUrl = item.profileUrl
        }
    }

    fun isFavoriteListener(): Boolean {
        // Only the -1 sentinel returns false; null, 0 and 5 all count as a favorite listener.
        return regularScore == null || regularScore != -1
    }

    fun isBestFavoriteListener(): Boolean {
        return regularScore != null && regularScore == 5
    }

    fun isFollowing(): Boolean {
        // Status values 1 and 3 count as following; the default 0 does not.
        return followStatus == 1 || followStatus == 3
    }

    /**
     * These thresholds are in seconds: 31536000 is 365 × 86400, 2592000 is 30 days, 86400 is one
     * day, and 259200 is three days.
     */
    val isOldBj: Boolean
        get() = !dateJoined.parseIsoDateTimeMillis().isOlderThanSeconds(31536000)

    val isNewDJOneMonth: Boolean
        get() = dateJoined.parseIsoDateTimeMillis().isOlderThanSeconds(2592000)

    val isNewDJOneDay: Boolean
        get() = dateJoined.parseIsoDateTimeMillis().isOlderThanSeconds(86400)

    val isNewlyJoinedUser: Boolean
        get() = dateJoined.parseIsoDateTimeMillis().isOlderThanSeconds(259200)

    val isOnAir: Boolean
        get() = currentLive?.id != null

    val liveId: Int
        get() = currentLive?.id ?: -1

    /**
     * Requires exactly the same runtime class, so an Author never equals a subclass instance; all
     * fields other than id and nickname are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Author

        if (id != other.id) return false
        if (nickname != other.nickname) return false

        return true
    }

    /**
     * Mixes the same two fields as equals; for example, id 7 with a null nickname gives 31 × 7 + 0
     * = 217.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (nickname?.hashCode() ?: 0)
        return result
    }

    /**
     * Gender 0 maps to "Male" and 1 to "Female"; the default -1 and any other value give an empty
     * string.
     */
    val genderString: String
        get() = when (gender) {
            0 -> {
                "Male"
            }

            1 -> {
                "Female"
            }

            else -> {
                ""
            }
        }

    override fun describeContents() = 0

    /**
     * This write order is the parcel layout and must match the Parcel constructor read for read.
     * Country, profileCoverUrl, isVerified, isFixedManager, managerPrevIndex, topImpressions and
     * the DJ subscription fields are not written, so they come back as defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(nickname)
        dest.writeString(profileUrl)
        dest.writeString(tag)
        dest.writeString(description)
        dest.writeInt(gender)
        dest.writeInt(followStatus)
        dest.writeInt(followerCount)
        dest.writeInt(followingCount)
        // A null score is written as -1, so it is read back as -1 rather than null.
        dest.writeInt(regularScore ?: -1)
        // Each boolean takes one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((if (isActive) 1 else 0).toByte())
        dest.writeByte((if (isStaff) 1 else 0).toByte())
        dest.writeByte((if (isVip) 1 else 0).toByte())
        dest.writeString(dateJoined)
        dest.writeParcelable(currentLive, flags)
        dest.writeByte((if (isSubscribed) 1 else 0).toByte())
    }

    /**
     * The id is read first because it feeds the primary constructor; a null description string
     * becomes an empty one.
     */
    constructor(dest: Parcel) : this(dest.readInt()) {
        nickname = dest.readString()
        profileUrl = dest.readString()
        tag = dest.readString()
        description = dest.readString() ?: ""
        gender = dest.readInt()
        followStatus = dest.readInt()
        followerCount = dest.readInt()
        followingCount = dest.readInt()
        regularScore = dest.readInt()
        isActive = dest.readByte() != 0.toByte()
        isStaff = dest.readByte() != 0.toByte()
        isVip = dest.readByte() != 0.toByte()
        dateJoined = dest.readString()
        currentLive = dest.readParcelable(CurrentLive::class.java.classLoader)
        isSubscribed = dest.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        /**
         * The -1 id makes invalid true, while the empty nickname keeps isOnlyId false.
         */
        fun getEmpty(): Author = getInstance(-1)

        fun getInstance(
            userId: Int,
            nickname: String = "",
            profileUrl: String = ""
        ): Author {
            return Author(userId).apply {
                this.nickname = nickname
                this.profileUrl = profileUrl
            }
        }

        override fun createFromParcel(parcel: Parcel): Author {
            return Author(parcel)
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }
}
