/*
 * Holds a post returned over HTTP, passes it between Android components through a Parcel, and
 * turns it into a feed Post once the author's nickname and profile image are known. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them. In the parcel, the
 * media list is preceded by its count and the boolean is stored as an int. The companion's update
 * builds an edited copy from new text, a visibility option and an optional image.
 */
package co.elvovik.core.model.http

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import co.elvovik.core.model.feed.Media
import co.elvovik.core.model.feed.Post

@Keep
data class RespPost(
    val id: Int = 0,
    val targetUserId: Int = 0,
    val userId: Int = 0,
    val contents: String = "",
    val visibleOption: String = "ALL",
    val type: String = "DJ",
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val updated: String = "",
    val created: String = "",
    val media: List<Media> = emptyList(),
    val likeStatus: Boolean = false,
) : Parcelable {
    /**
     * Passes the response fields through in order, inserts nickname and profileImg after userId,
     * and fills the last Post argument with an empty string.
     */
    fun toPost(nickname: String, profileImg: String): Post {
        return Post(
            id,
            targetUserId,
            userId,
            nickname,
            profileImg,
            contents,
            visibleOption,
            type,
            likeCount,
            commentCount,
            updated,
            created,
            media,
            likeStatus,
            "",
        )
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Media>().apply {
            // Reads the count written before the items, then one Media per count, so a count of 0
            // gives an empty list.
            repeat(parcel.readInt()) {
                add(Media.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(targetUserId)
        parcel.writeInt(userId)
        parcel.writeString(contents)
        parcel.writeString(visibleOption)
        parcel.writeString(type)
        parcel.writeInt(likeCount)
        parcel.writeInt(commentCount)
        parcel.writeString(updated)
        parcel.writeString(created)
        parcel.writeInt(media.size)
        media.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Stored as 1 or 0, and the constructor reads any non-zero value as true.
        parcel.writeInt(if (likeStatus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RespPost> {
            override fun createFromParcel(parcel: Parcel): RespPost {
                return RespPost(parcel)
            }

            override fun newArray(size: Int): Array<RespPost?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null imgUri gives empty media instead of keeping the old list, while a non-null one
         * gives a single "IMAGE" entry holding the URI string.
         */
        fun update(post: RespPost, inputPost: String, visibleOption: String, imgUri: Uri?): RespPost {
            val media = imgUri?.let {
                listOf(
                    Media(
                        "IMAGE",
                        it.toString(),
                    ),
                )
            }
            return post.copy(
                contents = inputPost,
                visibleOption = visibleOption,
                media = media ?: listOf(),
            )
        }
    }
}
