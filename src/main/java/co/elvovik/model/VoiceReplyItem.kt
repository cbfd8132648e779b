/*
 * Holds a voice reply with its author, optional target user, audio URL, duration in seconds,
 * reporter ids and like state, and carries it across parcels. Liking is allowed once either
 * listening flag is set, and likeUpdate copies like fields from a refreshed copy. Listening flags
 * are not parceled, so a restored item starts with both false.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import ui.PixelUtils

import co.elvovik.domain.models.Author

import com.google.gson.annotations.SerializedName

data class VoiceReplyItem(
    val id: Int = 0,
    override val author: Author,
    @SerializedName("to_user")
    val toUser: UserProfile? = null,
    @SerializedName("voice_url")
    val voiceUrl: String? = null,
    val reporters: MutableList<Int> = ArrayList(),
    private val duration: Double = 0.0,
    override val created: String = "",
    @SerializedName("is_like")
    var isLike: Boolean = false,
    @SerializedName("like_count")
    var likeCount: Int = 0
) : ReplyItem(), Parcelable {

    override fun isReport(spooner: Int) = reporters.contains(spooner)
    fun add(spooner: Int) {
        reporters.add(spooner)
    }

    val secDuration get() = PixelUtils.roundSeconds(duration)

    /**
     * Converts seconds to whole milliseconds, truncating; 2.5 becomes 2500.
     */
    fun getDuration(): Int = (duration * 1000).toInt()
    val userId: Int get() = author.id
    val userName: String get() = author.nickname ?: ""

    var isListened = false
        private set
    var isListen = false
    /**
     * True if either isListen or isListened is set.
     */
    val isLikePossible get() = isListen || isListened

    fun setIsListened(isListened: Boolean) {
        this.isListened = isListened
    }

    fun likeUpdate(item: VoiceReplyItem?) {
        // A null refresh leaves the current like state unchanged.
        if (item == null) return
        isLike = item.isLike
        likeCount = item.likeCount
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeParcelable(author, flags)
        if (toUser == null) {
            writeInt(0)
        } else {
            writeInt(1)
            toUser.writeToParcel(this, flags)
        }
        writeString(voiceUrl)
        // The reporter count goes first so createFromParcel can size the list before reading ids;
        // the boolean is written as 1 or 0.
        writeInt(reporters.size)
        reporters.forEach { writeInt(it) }
        writeDouble(duration)
        writeString(created)
        writeInt(if (isLike) 1 else 0)
        writeInt(likeCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceReplyItem> {
            // Reads in the write order; a zero toUser flag means no profile follows.
            override fun createFromParcel(source: Parcel) = VoiceReplyItem(
                source.readInt(),
                source.readParcelable<Author>(VoiceReplyItem::class.java.classLoader)!!,
                if (source.readInt() == 0) null else UserProfile.CREATOR.createFromParcel(source),
                source.readString(),
                MutableList(source.readInt()) { source.readInt() },
                source.readDouble(),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<VoiceReplyItem>(size)
        }
    }
}
