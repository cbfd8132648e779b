/*
 * Comment model that Gson fills from JSON and that moves between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together. Name and picture accessors go through author, so they
 * return defaults or do nothing when author is null.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ShortUserProfile

import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis

import com.google.gson.annotations.SerializedName

/**
 * Comment with author, content and etc
 */
data class FanComment(
    var id: Int = -1,
    var contents: String? = "",
    val created: String? = "",

) : Parcelable {
    @SerializedName("to_user")
    var toUser: ShortUserProfile? = null

    var author: Author? = null

    @SerializedName("is_blind")
    var isBlind: Boolean = false

    @SerializedName("message_count")
    var messageCount = 0

    /**
     * Builds a comment with id -1 whose contents is the given text, as getNotice needs.
     */
    constructor(description: String?) : this(-1, description)

    val passTime get() = created.parseIsoDateTimeMillis().formatTimeAgo()

    /**
     * A comment is a mention exactly when it names a target user.
     */
    fun isMention() = toUser != null

    /**
     * Falls back to -1 when author is null.
     */
    val userId get() = author?.id?:-1

    var userName: String
        set(value) {
            author?.nickname = value
        }
        get() = author?.nickname ?: ""

    fun setProfileUrl(s: String?) {
        author?.profileUrl = s ?: ""
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
        toUser = parcel.readParcelable(ShortUserProfile::class.java.classLoader)
        author = parcel.readParcelable(Author::class.java.classLoader)
        // The boolean is stored as one byte, 1 for true, matching writeToParcel.
        isBlind = parcel.readByte().toInt() != 0
        messageCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(contents)
        parcel.writeString(created)
        parcel.writeParcelable(toUser, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeByte(if (isBlind) 1 else 0)
        parcel.writeInt(messageCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FanComment> {
        override fun createFromParcel(parcel: Parcel) = FanComment(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FanComment>(size)

        @JvmStatic
        fun getNotice(fanNotice: String?, userId: Int): FanComment {
            // The notice text becomes contents and the author carries only userId, while id stays
            // -1.
            val comment = FanComment(fanNotice)
            comment.author = Author(userId)
            return comment
        }
    }
}
