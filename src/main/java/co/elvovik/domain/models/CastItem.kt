/*
 * Models a cast with its author, media URLs and keys, counts, tags and reporters, filled by Gson
 * from JSON and passed between Android components as a Parcelable. The derived properties read the
 * nullable author and creation time, and fall back to "" or -1 when either is missing. Equality
 * and hashing look only at id and author. writeToParcel and CREATOR.createFromParcel must read and
 * write the fields in the same order with the same encodings, so a new field has to be added to
 * both at the same position.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.model.SpoonItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util.formatDuration
import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis

/**
 * 캐스트 데이터 모델
 */
data class CastItem(
    override val id: Int = -1,

    override val author: Author? = null,

    @Expose
    override var title: String = "",

    @Expose
    val category: String? = "",

    @Expose
    @SerializedName(value = "img_url")
    override var imageUrl: String? = null,

    @Expose
    @SerializedName(value = "voice_url")
    override val voiceUrl: String? = null,

    @Expose
    override var duration: Double = 0.0,

    val type: Int = 0,

    @Expose
    @SerializedName("img_key")
    val imgKey: String? = null,

    @Expose
    @SerializedName("voice_key")
    val voiceKey: String? = null,

    @SerializedName("like_count")
    val likeCount: Int = 0,

    @SerializedName("is_like")
    val isLike: Boolean = false,

    @SerializedName("play_count")
    val playCount: Int = 0,

    @SerializedName("spoon_count")
    val spoonCount: Int = 0,

    @SerializedName("voice_comment_count")
    val voiceCommentCount: Int = 0,

    @SerializedName("text_comment_count")
    val textCommentCount: Int = 0,

    @SerializedName("is_donated")
    val isDonated: Boolean = false,

    @Expose
    val interest: Int = -1,

    override val created: String? = "",

    @Expose
    var tags: MutableList<String> = arrayListOf(),

    val hashtags: MutableList<Hashtag> = arrayListOf(),

    val reporters: MutableList<Int> = arrayListOf(),

    val eventLocation: String? = null,

    val groupName: String? = null,

    val position: Int? = null,

    val hasRanking: Boolean = false,

    var recommendModelId: Int? = null,

    @SerializedName("is_storage")
    val isStorage: Boolean = false,

    val description: String? = null,

    val status: Int = 0
): Parcelable, SpoonItem {

    override val profileImageUrl: String
        get() = author?.profileUrl ?: ""

    // Gives -1 when there is no author, the same sentinel used as the default id.
    override val userId: Int
        get() = author?.id ?: -1

    override val userName: String
        get() = author?.nickname ?: ""

    // Uses hashtags only when it has as many entries as tags and every hashtag name is in tags.
    // Otherwise it builds new Hashtag objects from the tag names alone. For example, tags
    // ["a","b"] with one hashtag "a" fails the size check and yields two fresh Hashtag items. The
    // else branch returns a new list, so changing it leaves tags untouched.
    val hashtagList: MutableList<Hashtag>
        get() = if (tags.size == hashtags.size && tags.containsAll(hashtags.map { it.name })) {
            hashtags
        } else {
            tags.map { Hashtag(name = it) }.toMutableList()
        }

    // Null or empty created gives "". Otherwise the ISO timestamp is parsed to millis and then
    // formatted as relative time.
    val passTime: String
        get() = if (!created.isNullOrEmpty()) created.parseIsoDateTimeMillis().formatTimeAgo() else ""

    // toInt truncates toward zero, so 59.9 seconds is formatted as 59.
    val profileDuration: String
        get() = duration.toInt().formatDuration()

    // The check before the lookup means any author without a current live id yields -1.
    val runningLiveId: Int
        get() = if (isRunningLive) author?.currentLive?.id ?: -1 else -1

    val isRunningLive: Boolean
        get() = author?.currentLive?.id != null

    val isLiveCast: Boolean
        get() = type == 1

    // Searches reporters by value, so an empty list always gives false.
    override fun isReport(id: Int): Boolean {
        return reporters.contains(id)
    }

    // id와 작성자만 비교
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CastItem

        // Two items with the same id and author count as equal even if their title or counts
        // differ.
        if (id != other.id) return false
        if (author != other.author) return false

        return true
    }

    // Uses the same two fields as equals, so equal items share a hash. For example, id 5 with no
    // author gives 31 * 5 + 0 = 155.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (author?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    // Booleans are written as 1 or 0. Lists are written as a count followed by each element. A
    // nullable Int is written as a flag 1 followed by its value, or as a single 0 when null. For
    // example, position 7 writes 1, 7 and a null position writes 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeParcelable(author, flags)
            writeString(title)
            writeString(category)
            writeString(imageUrl)
            writeString(voiceUrl)
            writeDouble(duration)
            writeInt(type)
            writeString(imgKey)
            writeString(voiceKey)
            writeInt(likeCount)
            writeInt(if (isLike) 1 else 0)
            writeInt(playCount)
            writeInt(spoonCount)
            writeInt(voiceCommentCount)
            writeInt(textCommentCount)
            writeInt(if (isDonated) 1 else 0)
            writeInt(interest)
            writeString(created)
            writeStringList(tags)
            // The size comes first so the reader knows how many parcelables to read back.
            writeInt(hashtags.size)
            hashtags.forEach {
                writeParcelable(it, flags)
            }
            writeInt(reporters.size)
            reporters.forEach {
                writeInt(it)
            }
            writeString(eventLocation)
            writeString(groupName)
            position?.also {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeInt(if (hasRanking) 1 else 0)
            recommendModelId?.also {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeInt(if (isStorage) 1 else 0)
            writeString(description)
            writeInt(status)
        }
    }

    // Android finds the creator through the static field named CREATOR, which is why the companion
    // has that name.
    companion object CREATOR : Parcelable.Creator<CastItem> {
        override fun createFromParcel(parcel: Parcel): CastItem {
            // The constructor arguments are positional and read in write order. A read out of
            // sequence shifts every later value into the wrong field without any error.
            return CastItem(
                parcel.readInt(),
                parcel.readParcelable(CastItem::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                mutableListOf<Hashtag?>().apply {
                    // Reads the count written before the hashtags, then that many parcelables,
                    // into a nullable list that is then cast.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(CastItem::class.java.classLoader))
                    }
                } as MutableList<Hashtag>,
                mutableListOf<Int>().apply {
                    // Mirrors the reporters encoding: a count followed by that many ints.
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt() != 0,
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<CastItem?> {
            return arrayOfNulls(size)
        }
    }
}
