/*
 * Holds one talk post as read from JSON, using Gson's SerializedName to map the snake_case keys,
 * and exposes it through the SpoonItem interface. Getters derive display values such as author id,
 * nickname, profile URL, elapsed time and the top voice reply, each falling back to -1, an empty
 * string, an empty list or null when the source is missing. Parcelable support copies the
 * constructor fields in a fixed order that writeToParcel and CREATOR must both follow.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.model.SpoonItem
import co.elvovik.model.VoiceReplyItem
import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis as toMillisecond
import com.google.gson.annotations.SerializedName

data class TalkItem(
    override val id: Int = -1,
    override val author: Author? = null,
    override var title: String = "",
    var text: String? = null,
    @SerializedName(value = "is_volatile")
    val isVolatile: Boolean = false,
    @SerializedName(value = "is_private")
    var isPrivate: Boolean = false,
    @SerializedName(value = "img_url")
    override var imageUrl: String? = "",
    @SerializedName(value = "member_count")
    var memberCount: Int = 0,
    @SerializedName(value = "voice_comment_count")
    var voiceCommentCount: Int = 0,
    @SerializedName(value = "like_count")
    var likeCount: Int = 0,
    @SerializedName(value = "is_like")
    var isLike: Boolean = false,
    @SerializedName(value = "is_on")
    var isOn: Boolean = false,
    @SerializedName(value = "is_member")
    var isMember: Boolean = false,
    var isBest: Boolean = false,
    @SerializedName(value = "talk_type")
    private val talkType: Int = -1,
    @SerializedName(value = "is_event")
    var isEvent: Boolean = false,
    @SerializedName(value = "can_comment")
    var isCanComment: Boolean = true,
    @SerializedName(value = "banner_img_url")
    val bannerImageUrl: String? = "",
    @SerializedName(value = "event_end")
    val eventEnd: String? = "",
    @SerializedName(value = "expired")
    val expiredTime: String? = "",
    @SerializedName(value = "created")
    val createTime: String? = "",
    @SerializedName(value = "is_composited")
    val isComposited: Boolean = false,
    var tags: MutableList<String>? = mutableListOf(),
    var reporters: MutableList<Int> = mutableListOf(),
) : SpoonItem, Parcelable {
    // Declared in the body rather than the constructor, so it is left out of the data class's
    // equals, hashCode and copy and is not parceled; after a parcel round trip it is 0.0 again.
    override var duration = 0.0

    override val voiceUrl = ""

    // Body property, so it is not parceled either; an unparceled item starts with an empty list
    // here.
    @SerializedName(value = "top_five_voice_comment")
    var topFiveComment: MutableList<VoiceReplyItem>? = mutableListOf()

    // Plain membership test on the reporters list; duplicate ids in the list do not change the
    // result.
    override fun isReport(id: Int): Boolean = id in reporters

    override val created: String?
        get() = createTime

    // A null or blank createTime returns an empty string without calling the imported parse and
    // format helpers.
    val passTime: String
        get() {
            createTime?.let {
                if (it.isNotBlank()) {
                    return it.toMillisecond().formatTimeAgo()
                }
            }
            return ""
        }

    override val profileImageUrl: String
        get() = author?.profileUrl ?: ""

    // Turns a null topFiveComment into an empty list so callers can index and iterate without null
    // checks.
    val topFive: List<VoiceReplyItem>
        get() {
            return topFiveComment ?: emptyList()
        }

    // Returns the first reply, or null when the list is empty or topFiveComment is null.
    val topOne: VoiceReplyItem?
        get() {
            if (topFive.isNotEmpty()) {
                return topFive[0]
            }
            return null
        }

    // Falls back to -1 when there is no author, matching the default used for id.
    override val userId: Int
        get() = this.author?.id ?: -1

    override val userName: String
        get() = this.author?.nickname ?: ""

    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read at the same position in createFromParcel. Adding,
    // removing or reordering a field on one side only makes every later field read the wrong
    // value. Booleans are stored as 1 or 0 ints and read back as "not 0".
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(id)
        parcel.writeParcelable(author, flags)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeInt(if (isVolatile) 1 else 0)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeInt(memberCount)
        parcel.writeInt(voiceCommentCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(if (isOn) 1 else 0)
        parcel.writeInt(if (isMember) 1 else 0)
        parcel.writeInt(if (isBest) 1 else 0)
        parcel.writeInt(talkType)
        parcel.writeInt(if (isEvent) 1 else 0)
        parcel.writeInt(if (isCanComment) 1 else 0)
        parcel.writeString(bannerImageUrl)
        parcel.writeString(eventEnd)
        parcel.writeString(expiredTime)
        parcel.writeString(createTime)
        parcel.writeInt(if (isComposited) 1 else 0)
        // A null tags list survives the round trip, because createStringArrayList returns null for
        // a list written as null.
        parcel.writeStringList(tags)
        // Reporters are written as a count followed by each id, so [7, 9] becomes 2, 7, 9.
        parcel.writeInt(reporters.size)
        reporters.forEach {
            parcel.writeInt(it)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TalkItem> =
            object : Parcelable.Creator<TalkItem> {
                override fun createFromParcel(parcel: Parcel): TalkItem {
                    return TalkItem(
                        id = parcel.readInt(),
                        author = parcel.readParcelable(TalkItem::class.java.classLoader),
                        title = parcel.readString()!!,
                        text = parcel.readString(),
                        isVolatile = parcel.readInt() != 0,
                        isPrivate = parcel.readInt() != 0,
                        imageUrl = parcel.readString(),
                        memberCount = parcel.readInt(),
                        voiceCommentCount = parcel.readInt(),
                        likeCount = parcel.readInt(),
                        isLike = parcel.readInt() != 0,
                        isOn = parcel.readInt() != 0,
                        isMember = parcel.readInt() != 0,
                        isBest = parcel.readInt() != 0,
                        talkType = parcel.readInt(),
                        isEvent = parcel.readInt() != 0,
                        isCanComment = parcel.readInt() != 0,
                        bannerImageUrl = parcel.readString(),
                        eventEnd = parcel.readString(),
                        expiredTime = parcel.readString(),
                        createTime = parcel.readString(),
                        isComposited = parcel.readInt() != 0,
                        tags = parcel.createStringArrayList(),
                        reporters =
                            mutableListOf<Int>().apply {
                                // The count is read once, when the range is built, and then that
                                // many ids are read; for 2, 7, 9 this adds 7 and then 9.
                                for (item in 0 until parcel.readInt()) {
                                    add(parcel.readInt())
                                }
                            },
                    )
                }

                // Used by the framework to allocate typed arrays when it unparcels arrays of
                // TalkItem; the slots start as null.
                override fun newArray(length: Int): Array<TalkItem?> {
                    return arrayOfNulls(length)
                }
            }
    }
}
