/*
 * Holds one feed post and makes it Parcelable by hand so it can travel through an Android Parcel.
 * The private constructor and writeToParcel must use the same field order: three ints, five
 * strings, two ints, two strings, a count-prefixed list of Media, a 0/1 flag, then one string.
 * CREATOR rebuilds a Post through that constructor.
 */
package co.elvovik.core.model.feed

import android.os.Parcel
import android.os.Parcelable

data class Post(
    val id: Int = 0,
    val targetUserId: Int = 0,
    val userId: Int = 0,
    val nickname: String = "",
    val profileImg: String = "",
    val contents: String = "",
    val visibleOption: String = "ALL",
    val type: String = "DJ",
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val updated: String = "",
    val created: String = "",
    val media: List<Media> = listOf(),
    val likeStatus: Boolean = false,
    val profileOwnerNickname: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one side must
     * be made on the other or every later value shifts; each !! throws if a string comes back
     * null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Media>().apply {
            // The count written before the list sets how many Media entries follow; a count of 2
            // reads two Media payloads before the like flag.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Media.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeInt(this.targetUserId)
        out.writeInt(this.userId)
        out.writeString(this.nickname)
        out.writeString(this.profileImg)
        out.writeString(this.contents)
        out.writeString(this.visibleOption)
        out.writeString(this.type)
        out.writeInt(this.likeCount)
        out.writeInt(this.commentCount)
        out.writeString(this.updated)
        out.writeString(this.created)
        out.writeInt(this.media.size)
        this.media.forEach {
            it.writeToParcel(out, flags)
        }
        // The Boolean is stored as an int, and any nonzero value reads back as true.
        out.writeInt(if (likeStatus) 1 else 0)
        out.writeString(this.profileOwnerNickname)
    }

    companion object CREATOR : Parcelable.Creator<Post> {

        override fun createFromParcel(parcel: Parcel) = Post(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Post>(size)
    }
}
