/*
 * Represents one feed post from the remote API and makes it Parcelable by hand so it can be passed
 * between Android components. The companion's update builds an edited copy from user input, and
 * its CREATOR rebuilds a post from a parcel. writeToParcel and createFromParcel must handle the
 * fields in exactly the same order and types.
 */
package co.elvovik.data.sources.remote.api.models.feed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PostResp(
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
    companion object {
        /**
         * Only contents, visibleOption and media change, and every other field is kept by copy.
         * The existing media is replaced by one IMAGE entry built from the Uri string, or by an
         * empty list when imgUri is null.
         */
        fun update(post: PostResp, inputPost: String, visibleOption: String, imgUri: Uri?) =
            post.copy(
                contents = inputPost,
                visibleOption = visibleOption,
                media = imgUri?.toString()?.let { listOf(Media("IMAGE", it)) } ?: emptyList()
            )

        @JvmField
        val CREATOR: Parcelable.Creator<PostResp> = object : Parcelable.Creator<PostResp> {
            // The !! reads cannot fail on parcels written by writeToParcel, because every string
            // field is non-null.
            override fun createFromParcel(parcel: Parcel) =
                PostResp(
                    id = parcel.readInt(),
                    targetUserId = parcel.readInt(),
                    userId = parcel.readInt(),
                    contents = parcel.readString()!!,
                    visibleOption = parcel.readString()!!,
                    type = parcel.readString()!!,
                    likeCount = parcel.readInt(),
                    commentCount = parcel.readInt(),
                    updated = parcel.readString()!!,
                    created = parcel.readString()!!,
                    media = List(parcel.readInt()) {
                        // Each Media consumes its own fields from the same parcel, so likeStatus
                        // is read only after the last one.
                        Media.CREATOR.createFromParcel(parcel)
                    },
                    likeStatus = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<PostResp?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(targetUserId)
            writeInt(userId)
            writeString(contents)
            writeString(visibleOption)
            writeString(type)
            writeInt(likeCount)
            writeInt(commentCount)
            writeString(updated)
            writeString(created)
            // The count prefix tells the reader how many Media records follow; for two images it
            // writes 2 and then two records.
            writeInt(media.size)
            media.forEach { m ->
                m.writeToParcel(this, flags)
            }
            // The Boolean travels as 1 or 0, and the reader treats any nonzero value as true.
            writeInt( if(likeStatus) 1 else 0)
        }
    }
}
