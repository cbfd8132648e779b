/*
 * Holds one feed entry's content, author and viewer state, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes every field in declaration order, and Creator
 * reads them back positionally in that same order. Adding, removing or reordering a field means
 * changing both sides together, or later values are read into the wrong fields.
 */
package co.elvovik.core.model.feed

import android.os.Parcel
import android.os.Parcelable

data class Feed(
    val id: String = "",
    val type: String = "DJ",
    val created: String = "",
    val visibleOption: String = "ONLYME",
    val isPin: Boolean = false, // pin(true) unpin(false)
    val likeStatus: Boolean = false,
    val contentId: Int = 0,
    val contentTitle: String = "",
    /**
     * [FeedContentType]
     */
    val contentType: String = FeedContentType.POST,
    val contents: String = "",
    val contentSource: String? = null,
    val contentDuration: Float = 0.0f,
    val commentCount: Int = 0,
    val media: List<String> = listOf(),
    val likeCount: Int = 0,
    val authorId: Int = 0,
    val authorProfileUrl: String = "",
    val authorNickname: String = "",
    val isSubscribed: Boolean = false,
    val isVerified: Boolean = false,
    val isVisibleMoreButton: Boolean = false,
    val isStaff: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(type)
            writeString(created)
            writeString(visibleOption)
            // Each Boolean is stored as an int, 1 for true and 0 for false; createFromParcel maps
            // any non-zero value back to true.
            writeInt(if (isPin) 1 else 0)
            writeInt(if (likeStatus) 1 else 0)
            writeInt(contentId)
            writeString(contentTitle)
            writeString(contentType)
            writeString(contents)
            // contentSource is the only nullable string, so it is read back without !! and null
            // survives the round trip.
            writeString(contentSource)
            writeFloat(contentDuration)
            writeInt(commentCount)
            // Read back with createStringArrayList, whose result is forced non-null.
            writeStringList(media)
            writeInt(likeCount)
            writeInt(authorId)
            writeString(authorProfileUrl)
            writeString(authorNickname)
            writeInt(if (isSubscribed) 1 else 0)
            writeInt(if (isVerified) 1 else 0)
            writeInt(if (isVisibleMoreButton) 1 else 0)
            writeInt(if (isStaff) 1 else 0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Feed> {
        /**
         * A null read for any non-null string or the media list makes !! throw
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Feed = Feed(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Feed?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feed> = Creator()
    }
}
