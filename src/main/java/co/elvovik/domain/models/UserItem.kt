/*
 * Extends ShortUserProfile with account, authorization and profile fields that Gson fills from
 * JSON and that Android passes between components as a Parcel. Parcel reading and writing are
 * split between the secondary constructor and writeToParcel, which must handle the same fields in
 * the same order, each after the superclass's own fields. Several read-only flags are not stored:
 * they are derived from grants, from resultCode matched against AuthResultCode, or from the
 * superclass's isActive. copy and editCopy merge selected fields from another instance into this
 * one.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.util.SupportUtils
import co.elvovik.core.model.account.Grants
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.core.model.tier.Tier
import co.elvovik.core.model.user.PushSettings
import co.elvovik.store.StoreManager
import com.google.gson.annotations.SerializedName
import java.util.Calendar

open class UserItem : ShortUserProfile {
    @SerializedName("self_introduction")
    var aboutMe: String? = null
        private set

    @SerializedName("is_award_user")
    var isAwardUser: Boolean = false
        private set

    @SerializedName("is_password_notice")
    var isPasswordNotice: Boolean = false
        private set

    @SerializedName("sns_type")
    var snsType: String? = ""

    @SerializedName("voice_profile_url")
    var voiceProfileUrl: String? = ""

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = ""

    var token: String? = ""

    @SerializedName("is_changed_username")
    var isChangedUsername: Boolean = true

    /**
     * Starts at -1, the same value as AuthResultCode.AUTH_PWD_INCORRECT, so isAuthSuccess,
     * isAuthNotFound and isDormant are all false until a code is set.
     */
    @SerializedName("result_code")
    var resultCode: Int = -1

    @SerializedName("restore_key")
    var restorekey: String? = ""

    /**
     * Private, and reached only through getFans, setFans and copy, so callers share this one list
     * object.
     */
    @SerializedName("top_fans")
    private var topFans: MutableList<FanSponsor> = mutableListOf()

    @SerializedName("cast_count")
    var castCount: Int = 0

    @SerializedName("is_public_like")
    var isPublicLike: Boolean = false

    @SerializedName("is_public_cast_storage")
    var isPublicCastStorage: Boolean = false

    /** A marketing account: its fan board takes no replies. */
    @SerializedName("is_mkt")
    var isMkt: Boolean = false

    var email: String? = null

    var grants: Grants? = null

    @SerializedName("service_agreement")
    var agreement: ServiceAgreement? = null

    @SerializedName("push_settings")
    var pushSettings: PushSettings? = null

    // Parses "year-month-day"; missing or too short values fall back to the default calendar.
    val birth: Calendar
        get() {
            // Example: "1990-05-17" splits into ["1990", "05", "17"] and becomes year 1990, month
            // index 4 (Calendar months count from 0) and day 17.
            var birth: Calendar? = null

            dateOfBirth?.let { isDate ->
                if (isDate.length <= 2) {
                    birth = SupportUtils.helpers.getMinBirthDate()
                } else {
                    // dropLastWhile removes trailing empty pieces, so "1990-05-17-" still yields
                    // three parts.
                    val isToken = isDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    birth = Calendar.getInstance().apply {
                        set(isToken[0].toInt(), isToken[1].toInt() - 1, isToken[2].toInt())
                    }
                }
            }

            // A null dateOfBirth skips the let block and leaves birth null, so it also falls back
            // to the minimum birth date.
            return birth ?: SupportUtils.helpers.getMinBirthDate()
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in only one of the two methods shifts every later read. Booleans travel as bytes,
     * and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : super(parcel) {
        voiceProfileUrl = parcel.readString()
        dateOfBirth = parcel.readString()
        castCount = parcel.readInt()
        token = parcel.readString()
        isPublicLike = parcel.readByte() != 0.toByte()
        isPublicCastStorage = parcel.readByte() != 0.toByte()
        isChangedUsername = parcel.readByte() != 0.toByte()
        resultCode = parcel.readInt()
        restorekey = parcel.readString()
        email = parcel.readString()
        grants = parcel.readParcelable(Grants::class.java.classLoader)
        agreement = parcel.readParcelable(ServiceAgreement::class.java.classLoader)
        tier = parcel.readParcelable(Tier::class.java.classLoader)
        pushSettings = parcel.readParcelable(PushSettings::class.java.classLoader)
        // A null result becomes an empty list, so topFans is never null.
        topFans = parcel.createTypedArrayList(FanSponsor.CREATOR) ?: mutableListOf()
    }

    /**
     * Gives Gson a no-argument constructor, so fields missing from the JSON keep the defaults
     * declared above.
     */
    constructor() : super(-1)

    fun copy(userItem: UserItem) {
        isChangedUsername = userItem.isChangedUsername
        // setFans copies the elements into this list, then the next line replaces the reference.
        // Afterwards both objects hold the same list, so a later setFans on either one changes
        // both.
        setFans(userItem.getFans())
        topFans = userItem.topFans
        followerCount = userItem.followerCount
        followingCount = userItem.followingCount
        dateOfBirth = userItem.dateOfBirth
        gender = userItem.gender
        topImpressions = userItem.topImpressions
        isPublicCastStorage = userItem.isPublicCastStorage
        isPublicLike = userItem.isPublicLike
        voiceProfileUrl = userItem.voiceProfileUrl
        isVerified = userItem.isVerified
    }

    /**
     * A null argument does nothing. Only the profile fields that the user can edit are copied
     * over.
     */
    fun editCopy(item: UserItem?) {
        if (item != null) {
            nickname = item.nickname
            profileUrl = item.profileUrl
            profileCoverUrl = item.profileCoverUrl
            description = item.description
            dateOfBirth = item.dateOfBirth
            gender = item.gender
            tag = item.tag
        }
    }

    fun getFans(): MutableList<FanSponsor> {
        return topFans
    }

    /**
     * Changes the list in place rather than replacing it, so any list returned earlier by getFans
     * sees the new contents.
     */
    fun setFans(fans: List<FanSponsor>) {
        topFans.clear()
        topFans.addAll(fans)
    }

    val isAdult: Boolean
        get() {
            return grants?.isAdultAuth ?: false
        }

    val isAuthNotFound: Boolean
        get() {
            return resultCode == AuthResultCode.AUTH_NOT_FOUND
        }

    val isAuthSuccess: Boolean
        get() {
            return resultCode == AuthResultCode.AUTH_SUCCESS
        }

    /**
     * Reports blocked if the local flag is set or if grants says so. Setting it to false cannot
     * hide a block that comes from grants.
     */
    override var isBlock: Boolean = false
        get() {
        if (field) return true

        return grants?.isBlock ?: false
    }

    val isDormant: Boolean
        get() {
            return resultCode == AuthResultCode.AUTH_DORMANT
        }

    /**
     * Derived from the superclass's isActive, so it cannot be set on its own.
     */
    override val isLeaveUser: Boolean
        get() {
            return !isActive
        }

    val isLiveAuth: Boolean
        get() {
            return grants?.isLiveAuth ?: false
        }

    val isLiveBlock: Boolean
        get() {
            return grants?.isLiveBlock ?: false
        }

    val isPaymentAuth: Boolean
        get() {
            return grants?.isPaymentAuth ?: false
        }

    /**
     * Not tied to this user: every read asks StoreManager for the current balance.
     */
    val spoonBalance: RespSpoonBalance?
        get() {
            return StoreManager.getSpoonBalance()
        }

    override fun toString(): String {
        return "${super.toString()} UserItem(voiceProfileUrl=$voiceProfileUrl, followerCount=$followerCount, followingCount=$followingCount, token=$token, isPublicLike=$isPublicLike, isPublicCastStorage=$isPublicCastStorage, gender=$gender, email=$email, tier=$tier, topFans=$topFans)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass writes its fields first, matching the super(parcel) call in the reading
        // constructor.
        super.writeToParcel(parcel, flags)

        parcel.writeString(voiceProfileUrl)
        parcel.writeString(dateOfBirth)
        parcel.writeInt(castCount)
        parcel.writeString(token)
        parcel.writeByte(if (isPublicLike) 1 else 0)
        parcel.writeByte(if (isPublicCastStorage) 1 else 0)
        parcel.writeByte(if (isChangedUsername) 1 else 0)
        parcel.writeInt(resultCode)
        parcel.writeString(restorekey)
        parcel.writeString(email)
        // Nullable Parcelable values are written with a null marker, and readParcelable in the
        // constructor returns null for it.
        parcel.writeParcelable(grants, flags)
        parcel.writeParcelable(agreement, flags)
        parcel.writeParcelable(tier, flags)
        parcel.writeParcelable(pushSettings, flags)
        parcel.writeTypedList(topFans)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuthResultCode {
        companion object {
            const val AUTH_PWD_INCORRECT: Int = -1
            const val AUTH_NOT_FOUND: Int = 0
            const val AUTH_SUCCESS: Int = 1
            const val AUTH_RESTORE_SUCCESS: Int = 2
            const val AUTH_DORMANT: Int = -2
        }
    }

    /**
     * The companion is named CREATOR so that the class exposes the static CREATOR field that
     * Parcelable requires. It rebuilds each instance through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserItem> {
        override fun createFromParcel(parcel: Parcel): UserItem {
            return UserItem(parcel)
        }

        override fun newArray(size: Int): Array<UserItem?> {
            return arrayOfNulls(size)
        }
    }
}
