/*
 * LiveItem models one live broadcast room. Gson fills the constructor fields using the
 * SerializedName keys. Derived properties and predicates turn status, type, author and categories
 * into labels and flags, and update() merges a fresher copy of the same room into an existing
 * instance. Parceling is written by hand: writeToParcel and CREATOR.createFromParcel must handle
 * every field in the same order, with a 1/0 presence flag before each nullable Int or nullable
 * list and a size before each list. Equality and hashing look only at id and author, so copies of
 * one room with different counters compare equal.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.live.LiveItemField
import co.elvovik.core.model.live.RecommendationDetail
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.core.model.live.livecall.LiveCallItem
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.core.model.tier.Tier
import co.elvovik.live.model.Keyword
import co.elvovik.model.SpoonItem
import com.google.gson.annotations.SerializedName
import app.local.CountryManager
import app.util.parseIsoDateTimeMillis
import kotlinx.parcelize.parcelableCreator

/**
 * Several defaults feed the predicates below: status -2 makes isPublicPaused() true and
 * isJoinable() false, id -1 matches the userId fallback style, and sv "heimdallr" makes
 * isWalaLive() false.
 */
data class LiveItem(
    override val id: Int = -1,
    override var author: Author? = null,
    override var title: String = "",
    @field:SerializedName("welcome_message")
    var welcomeMessage: String? = null,
    val type: Int = 0,
    val url: String = "",
    @field:SerializedName("url_hls")
    var urlHls: String? = null,
    @field:SerializedName("img_url")
    override var imageUrl: String? = null,
    var status: Int = -2,
    @field:SerializedName("like_count")
    var likeCount: Int = 0,
    @field:SerializedName("member_count")
    var memberCount: Int = 0,
    @field:SerializedName("total_member_count")
    var totalMemberCount: Int = 0,
    @field:SerializedName("is_editors")
    val isEditors: Boolean = false,
    val tier: Tier? = null,
    @field:SerializedName("is_vip")
    val isVip: Boolean = false,
    @field:SerializedName("is_verified")
    val isVerified: Boolean = false,
    @field:SerializedName("is_adult")
    val isAdult: Boolean = false,
    override val created: String? = null,
    var categories: List<String?>? = emptyList(),
    @field:SerializedName("engine_name")
    var engineName: String? = null,
    @field:SerializedName("live_call")
    var liveCall: LiveCallItem? = null,
    @field:SerializedName("is_live_call")
    var isLiveCall: Boolean = false,
    @field:SerializedName("os_type")
    var osType: String? = null,
    val selected: String? = null,
    @field:SerializedName("stream_name")
    var streamName: String? = null,
    @field:SerializedName("access_key")
    var accessKey: String? = null,
    @field:SerializedName("host_address")
    var hostAddress: String? = null,
    @field:SerializedName("voice_url")
    override val voiceUrl: String? = null,
    var blockUsers: List<String>? = null,
    @field:SerializedName("manager_ids")
    var managerIds: List<Int>? = emptyList(),
    var imgKey: String? = null,
    @field:SerializedName("is_freeze")
    var isFreeze: Boolean = false,
    @field:SerializedName("is_mute")
    var isMute: Boolean = false,
    var donation: Int = 0,
    @field:SerializedName("is_call")
    var isCall: Boolean = false,
    @field:SerializedName("is_save")
    var isSave: Boolean = false,
    var sv: String = "heimdallr",
    var chattingCount: Int = 0,
    @field:SerializedName("close_status")
    val closeStatus: Int = 0,
    @field:SerializedName("recommendation_detail")
    var recommendationDetail: RecommendationDetail? = null,
    @field:SerializedName("total_spoon_count")
    var totalSpoonCount: Int = -1,
    var order: Order = Order(),
    var mainTrackLocation: String? = null,
    var trackGroupName: String? = null,
    var trackGroupRank: Int? = null,
    var isChat: String? = null,
    @field:SerializedName("msg_interval")
    var msgInterval: Int? = null,
    @field:SerializedName("room_token")
    var roomToken: String? = null,
    @field:SerializedName("jwt")
    var liveToken: String? = null,
    @field:SerializedName("items")
    var liveStoreItems: List<LiveItemField> = emptyList(),
    var hasRanking: Boolean = false,
    var tags: List<String?>? = null,
    @field:SerializedName("close_air_time")
    var closeAirTime: String = "",
    var hashtags: List<Hashtag>? = null,
    var recommendModelId: Int? = null,
    var isFromBraze: Boolean = false,
    @field:SerializedName("spoon_aim")
    val spoonAimList: List<SpoonAim>? = null,
    @field:SerializedName("top_fans")
    var topFans: ArrayList<FanSponsor> = ArrayList(),
    var streamStatus: String? = null,
    var isCalling: Boolean = false,
    val isHeimdallrEntered: Boolean = false,
) : SpoonItem, Parcelable {
    // Declared in the body rather than the constructor, so the data class copy() does not carry it
    // and it is not parceled; an instance rebuilt from a Parcel always starts at 0.0.
    override var duration: Double = 0.0
    // Like duration, this map sits outside the constructor and the parcel, so every new, copied or
    // unparceled instance starts with an empty map.
    val chatBanMap: MutableMap<Int, ListChatBanInfo> = mutableMapOf()

    // The local count only grows here; update() later overwrites it with the count carried by the
    // incoming copy.
    fun addChatCount() {
        chattingCount++
    }

    // After this call writeToParcel writes both values as null, so a parceled copy no longer
    // carries them either.
    fun clearSecureData() {
        accessKey = null
        hostAddress = null
    }

    // Overrides the data class equality, which would otherwise compare every constructor property
    // including mutable counters and tokens.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveItem

        // Only id and author decide equality, so a room whose likeCount or status changed still
        // equals its older copy.
        return if (id == other.id && author == other.author) true else false
    }

    // Matches equals by hashing the same two values; for example id 7 with a null author gives 7 *
    // 31 + 0 = 217.
    override fun hashCode(): Int = id * 31 + (author?.hashCode() ?: 0)

    // The branches are checked in order, so a type 3 room whose isVip is true yields the subscribe
    // badge, not the VIP one; null means no badge applies.
    fun getBadgeListener() = when {
        type == 3 -> "BADGE_LISTENER_SUBSCRIBE"
        type == 1 -> "BADGE_LISTENER_FAN"
        isVip -> "BADGE_LISTENER_VIP"
        else -> null
    }

    fun getCreateDateTime() = created.parseIsoDateTimeMillis()

    // Rebuilds the keyword list on every read, since keywords is a computed property rather than a
    // stored one.
    val hasCategory: Boolean
        get() = keywords.isNotEmpty()

    val keywords: List<Keyword>
        get() {
            // The candidate keywords depend on the country CountryManager reports at call time, so
            // the same categories can produce different results after the country changes.
            val keywordList = Keyword.getKeywordList(CountryManager.instance.country)
            val ret = ArrayList<Keyword>()
            for (keyword in keywordList) {
                // Matching ignores case, and a null categories list matches nothing. The result
                // follows the order of keywordList, and each keyword is added at most once even if
                // a category repeats.
                if (categories?.any { it.equals(keyword.code, ignoreCase = true) } == true) {
                    ret.add(keyword)
                }
            }
            return ret
        }

    // Order sets priority: an adult fan room reads "Adult Live", and an editors' fan room reads
    // "Editor's".
    val livePlayLabel: String
        get() = when {
            isAdult -> L_LIVE_ADULT
            isEditors -> L_EDITORS
            isFanLive() -> L_FAN_LIVE
            else -> L_LIVE
        }

    // Depends only on the isLiveCall flag, not on whether liveCall holds a value.
    val logType: String
        get() = if (isLiveCall) "live_call" else "live_standard"

    // Uses only the HLS address and falls back to an empty string; the plain url field is never
    // consulted here.
    val playUrl: String
        get() = urlHls ?: ""

    override val profileImageUrl: String
        get() = author?.profileUrl ?: ""

    // A tier title takes precedence. Without one, the selected values "new" and "popular" map to
    // string resources read through the application context, and anything else gives an empty
    // string.
    val tierDisplayName: String
        get() = tier?.title
            ?: when (selected) {
                "new" -> SpoonApplication.getAppContext().getString(R.string.common_new_bj_en)
                "popular" -> SpoonApplication.getAppContext().getString(R.string.common_popular_now)
                else -> ""
            }

    // Falls back to -1 when the room has no author, mirroring the default id.
    override val userId: Int
        get() = author?.id ?: -1

    // The display-name helpers below fall back to an empty string when author is null.
    override val userName: String
        get() = author?.nickname ?: ""

    val userTag: String
        get() = author?.tag ?: ""

    // Only the exact string "disable" counts; null or any other value means chat is not banned.
    fun isBannedLive() = isChat == "disable"

    // Status -1 is the value setBlind() assigns.
    fun isBlind() = status == -1

    fun isClosed() = status == 2

    // Compares the author's id with the given id, so the result is false when either side differs
    // or only one is null.
    fun isDj(userId: Int?) = author?.id == userId

    // Only the value 1 counts as enabled; update() keeps it at 1 once set.
    fun isDonation() = donation == 1

    fun isFanLive() = type == 1

    // Status 1 is always joinable, status -1 only for staff, and a null isStaff counts as
    // non-staff. Every other status, including paused -2 and closed 2, returns false.
    fun isJoinable(isStaff: Boolean? = false): Boolean = when (status) {
        -1 -> {
            isStaff == true
        }
        1 -> {
            true
        }
        else -> {
            false
        }
    }

    // Tests the liveCall object itself, which can differ from the isLiveCall flag that logType
    // uses.
    fun isLiveCalling() = liveCall != null

    // A null manager list means nobody is a manager.
    fun isManager(userId: Int?) = managerIds?.contains(userId) ?: false

    // Unlike keywords, this is an exact, case-sensitive match against a single code.
    fun isMature() = categories?.contains(Keyword.LISTENER_DISCRETION.code) ?: false

    fun isOnAir() = status == 1

    // Only adult and fan rooms are excluded, so a subscription room (type 3) still counts as
    // public.
    fun isPublicLive() = !isAdult && !isFanLive()

    fun isPublicPaused() = status == -2

    fun isSing() = engineName == "sing"

    fun isSubscriptionLive() = type == 3

    // Either of two sv values qualifies; the default "heimdallr" does not.
    fun isWalaLive() = sv == "wala" || sv == "hybrid"

    // Always false for this type, whatever id is passed.
    override fun isReport(id: Int) = false

    // After this call isBlind() is true and isJoinable() admits only staff.
    fun setBlind() {
        status = -1
    }

    fun setManager(managerIds: List<Int>?) {
        this.managerIds = managerIds
    }

    // Copies the mutable state a refresh can change, while keeping this instance's id, type, url,
    // urlHls, tokens other than roomToken, access data and stream data. Lists are assigned by
    // reference, so this item then shares the same list objects with the source.
    fun update(live: LiveItem) {
        this.author = live.author
        this.title = live.title
        this.imageUrl = live.imageUrl
        this.likeCount = live.likeCount
        this.memberCount = live.memberCount
        this.status = live.status
        this.totalMemberCount = live.totalMemberCount
        this.chattingCount = live.chattingCount
        this.isFreeze = live.isFreeze
        this.isMute = live.isMute
        this.isCall = live.isCall
        this.imageUrl = live.imageUrl
        this.isLiveCall = live.isLiveCall
        this.liveCall = live.liveCall
        this.managerIds = live.managerIds
        this.categories = live.categories
        this.topFans = live.topFans
        this.totalSpoonCount = live.totalSpoonCount
        this.order = live.order
        // Once donation is enabled it is kept enabled
        this.donation = if (this.donation == 1) this.donation else live.donation
        this.welcomeMessage = live.welcomeMessage
        this.msgInterval = live.msgInterval
        this.engineName = live.engineName
        // A blank room token never replaces the current one
        if (!live.roomToken.isNullOrBlank()) this.roomToken = live.roomToken
    }

    // Labels returned by livePlayLabel.
    companion object {
        private const val L_EDITORS = "Editor's"

        private const val L_FAN_LIVE = "Fan Live"

        private const val L_LIVE = "Live"

        private const val L_LIVE_ADULT = "Adult Live"

        @JvmField
        val CREATOR: Parcelable.Creator<LiveItem> = object : Parcelable.Creator<LiveItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): LiveItem {
                // Each read below must match the position of the corresponding write in
                // writeToParcel; one missing or extra read shifts every later field.
                val id = source.readInt()
                // Nested parcelables are loaded with LiveItem's class loader so their classes can
                // be resolved.
                val author = source.readParcelable<Author?>(LiveItem::class.java.getClassLoader())
                val title = source.readString()
                val welcomeMessage = source.readString()
                val type = source.readInt()
                val url = source.readString()
                val urlHls = source.readString()
                val thumbnailUrl = source.readString()
                val status = source.readInt()
                val likeCount = source.readInt()
                val memberCount = source.readInt()
                val totalMemberCount = source.readInt()
                val isEditors = source.readInt() != 0
                val tier = source.readParcelable<Tier?>(LiveItem::class.java.getClassLoader())
                val isVip = source.readInt() != 0
                val isVerified = source.readInt() != 0
                val isAdult = source.readInt() != 0
                val created = source.readString()
                // createStringArrayList returns null when writeStringList wrote a null list, so
                // null categories survive the round trip as null.
                val categories = source.createStringArrayList()
                val engineName = source.readString()
                val liveCall = source.readParcelable<LiveCallItem?>(LiveItem::class.java.getClassLoader())
                val isLiveCall = source.readInt() != 0
                val osType = source.readString()
                val selected = source.readString()
                val streamName = source.readString()
                val accessKey = source.readString()
                val hostAddress = source.readString()
                val callUrl = source.readString()
                val blockUsers = source.createStringArrayList()
                // Matches the presence flag written for managerIds: 0 means null, and 1 is
                // followed by a size and that many ints.
                var managerIds: ArrayList<Int>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    managerIds = ArrayList<Int>(size)
                    for (i in 0..<size) {
                        managerIds.add(source.readInt())
                    }
                }
                val imgKey = source.readString()
                val isFreeze = source.readInt() != 0
                val isMute = source.readInt() != 0
                val donation = source.readInt()
                val isCall = source.readInt() != 0
                val isSave = source.readInt() != 0
                val sv = source.readString()
                val chattingCount = source.readInt()
                val closeStatus = source.readInt()
                val recommendationDetail =
                    source.readParcelable<RecommendationDetail?>(LiveItem::class.java.getClassLoader())
                val totalSpoonCount = source.readInt()
                // Order is written inline without a presence flag because the property is
                // non-null, so it is read back the same way with its generated creator.
                val order = parcelableCreator<Order>().createFromParcel(source)
                val mainTrackLocation = source.readString()
                val trackGroupName = source.readString()
                // The same flag-then-value pattern restores trackGroupRank, msgInterval and
                // recommendModelId, keeping null distinct from 0.
                var trackGroupRank: Int? = null
                if (source.readInt() != 0) {
                    trackGroupRank = source.readInt()
                }
                val isChat = source.readString()
                var msgInterval: Int? = null
                if (source.readInt() != 0) {
                    msgInterval = source.readInt()
                }
                val roomToken = source.readString()
                val liveToken = source.readString()
                // liveStoreItems is non-null, so only a count precedes the items and an empty list
                // writes 0.
                val liveStoreCount = source.readInt()
                val liveStoreItems = ArrayList<LiveItemField?>(liveStoreCount)
                for (i in 0..<liveStoreCount) {
                    liveStoreItems.add(source.readParcelable<LiveItemField?>(LiveItem::class.java.getClassLoader()))
                }

                val hasRanking = source.readInt() != 0
                val tags = source.createStringArrayList()
                val closeAirTime = source.readString()
                // hashtags and spoonAimList are nullable lists, so each has a presence flag before
                // its count, unlike liveStoreItems and topFans.
                var hashtags: ArrayList<Hashtag?>? = null
                if (source.readInt() != 0) {
                    val hashtagsCount = source.readInt()
                    hashtags = ArrayList<Hashtag?>(hashtagsCount)
                    for (i in 0..<hashtagsCount) {
                        hashtags.add(source.readParcelable<Hashtag?>(LiveItem::class.java.getClassLoader()))
                    }
                }
                var recommendModelId: Int? = null
                if (source.readInt() != 0) {
                    recommendModelId = source.readInt()
                }
                val isFromBraze = source.readInt() != 0
                var spoonAimList: ArrayList<SpoonAim?>? = null
                if (source.readInt() != 0) {
                    val spoonAimCount = source.readInt()
                    spoonAimList = ArrayList<SpoonAim?>(spoonAimCount)
                    for (i in 0..<spoonAimCount) {
                        spoonAimList.add(source.readParcelable<SpoonAim?>(LiveItem::class.java.getClassLoader()))
                    }
                }
                // topFans is read as a count followed by that many parcelables, mirroring the
                // writer.
                val topFansCount = source.readInt()
                val topFans = ArrayList<FanSponsor?>(topFansCount).apply {
                    repeat(topFansCount) { add(source.readParcelable<FanSponsor?>(LiveItem::class.java.getClassLoader())) }
                }
                val streamStatus = source.readString()
                val isCalling = source.readInt() != 0
                val isHeimdallrEntered = source.readInt() != 0

                // title, url, sv and closeAirTime are non-null properties, so the !! throws if the
                // parcel held null in those positions. The list casts are unchecked and do not
                // verify their elements.
                return LiveItem(
                    id = id,
                    author = author,
                    title = title!!,
                    welcomeMessage = welcomeMessage,
                    type = type,
                    url = url!!,
                    urlHls = urlHls,
                    imageUrl = thumbnailUrl,
                    status = status,
                    likeCount = likeCount,
                    memberCount = memberCount,
                    totalMemberCount = totalMemberCount,
                    isEditors = isEditors,
                    tier = tier,
                    isVip = isVip,
                    isVerified = isVerified,
                    isAdult = isAdult,
                    created = created,
                    categories = categories,
                    engineName = engineName,
                    liveCall = liveCall,
                    isLiveCall = isLiveCall,
                    osType = osType,
                    selected = selected,
                    streamName = streamName,
                    accessKey = accessKey,
                    hostAddress = hostAddress,
                    voiceUrl = callUrl,
                    blockUsers = blockUsers,
                    managerIds = managerIds,
                    imgKey = imgKey,
                    isFreeze = isFreeze,
                    isMute = isMute,
                    donation = donation,
                    isCall = isCall,
                    isSave = isSave,
                    sv = sv!!,
                    chattingCount = chattingCount,
                    closeStatus = closeStatus,
                    recommendationDetail = recommendationDetail,
                    totalSpoonCount = totalSpoonCount,
                    order = order,
                    mainTrackLocation = mainTrackLocation,
                    trackGroupName = trackGroupName,
                    trackGroupRank = trackGroupRank,
                    isChat = isChat,
                    msgInterval = msgInterval,
                    roomToken = roomToken,
                    liveToken = liveToken,
                    liveStoreItems = liveStoreItems as List<LiveItemField>,
                    hasRanking = hasRanking,
                    tags = tags,
                    closeAirTime = closeAirTime!!,
                    hashtags = hashtags as List<Hashtag>?,
                    recommendModelId = recommendModelId,
                    isFromBraze = isFromBraze,
                    spoonAimList = spoonAimList as List<SpoonAim>?,
                    topFans = topFans as ArrayList<FanSponsor>,
                    streamStatus = streamStatus,
                    isCalling = isCalling,
                    isHeimdallrEntered = isHeimdallrEntered
                )
            }

            // Required by Parcelable.Creator for building typed arrays of this class.
            override fun newArray(size: Int): Array<LiveItem?> {
                return arrayOfNulls<LiveItem?>(size)
            }
        }
    }

    // No file descriptors are written, so the flags value is 0.
    override fun describeContents(): Int = 0

    // Writes fields in the exact order createFromParcel reads them; a new field must be added at
    // the same position in both methods.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeParcelable(author, flags)
        out.writeString(title)
        out.writeString(welcomeMessage)
        out.writeInt(type)
        out.writeString(url)
        out.writeString(urlHls)
        out.writeString(imageUrl)
        out.writeInt(status)
        out.writeInt(likeCount)
        out.writeInt(memberCount)
        out.writeInt(totalMemberCount)
        out.writeInt(if (isEditors) 1 else 0)
        out.writeParcelable(tier, flags)
        out.writeInt(if (isVip) 1 else 0)
        out.writeInt(if (isVerified) 1 else 0)
        out.writeInt(if (isAdult) 1 else 0)
        out.writeString(created)
        out.writeStringList(categories)
        out.writeString(engineName)
        out.writeParcelable(liveCall, flags)
        out.writeInt(if (isLiveCall) 1 else 0)
        out.writeString(osType)
        out.writeString(selected)
        out.writeString(streamName)
        out.writeString(accessKey)
        out.writeString(hostAddress)
        out.writeString(voiceUrl)
        out.writeStringList(blockUsers)

        // A 1 flag, the size and each id are written, or a single 0 when the list is null.
        managerIds?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (managerId in it) {
                out.writeInt(managerId)
            }
        } ?: run {
            out.writeInt(0)
        }

        out.writeString(imgKey)
        out.writeInt(if (isFreeze) 1 else 0)
        out.writeInt(if (isMute) 1 else 0)
        out.writeInt(donation)
        out.writeInt(if (isCall) 1 else 0)
        out.writeInt(if (isSave) 1 else 0)

        // sv is non-null, so it is always written as a present string.
        out.writeString(sv)
        out.writeInt(chattingCount)

        out.writeInt(closeStatus)

        out.writeParcelable(recommendationDetail, flags)
        out.writeInt(totalSpoonCount)
        // Written directly with no presence flag, matching the parcelize creator call in
        // createFromParcel.
        order.writeToParcel(out, flags)

        out.writeString(mainTrackLocation)
        out.writeString(trackGroupName)

        // Writes 1 and the value, or just 0 for null, keeping the reader in step.
        trackGroupRank?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }

        out.writeString(isChat)

        // Same presence-flag pattern as trackGroupRank.
        msgInterval?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(roomToken)
        out.writeString(liveToken)
        // Count first so the reader knows how many parcelables follow.
        out.writeInt(liveStoreItems.size)

        for (liveStoreItem in liveStoreItems) {
            out.writeParcelable(liveStoreItem, flags)
        }

        out.writeInt(if (hasRanking) 1 else 0)
        out.writeStringList(tags)
        out.writeString(closeAirTime)

        // Flag, size and items, or a single 0 when hashtags is null.
        hashtags?.let {
            out.writeInt(1)
            out.writeInt(it.size)

            for (hashtag in it) {
                out.writeParcelable(hashtag, flags)
            }
        } ?: run {
            out.writeInt(0)
        }

        // Same presence-flag encoding as the other nullable Ints.
        recommendModelId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }

        out.writeInt(if (isFromBraze) 1 else 0)

        // Same flag-size-items layout as hashtags.
        spoonAimList?.let {
            out.writeInt(1)
            out.writeInt(it.size)

            for (spoonAim in it) {
                out.writeParcelable(spoonAim, flags)
            }
        } ?: run {
            out.writeInt(0)
        }

        // topFans is non-null, so only its size precedes the entries.
        out.writeInt(topFans.size)
        topFans.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeString(streamStatus)
        out.writeInt(if (isCalling) 1 else 0)
        // Last field written, and the last one createFromParcel reads.
        out.writeInt(if (isHeimdallrEntered) 1 else 0)
    }
}
