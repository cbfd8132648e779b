/*
 * Holds a text reply with its author, optional target user and optional sticker, and carries it
 * across Android parcels. writeToParcel and CREATOR use one fixed field order, with a 0 or 1 int
 * flag before each nullable nested object, so the two must change together. Reporter ids added
 * through add are what isReport checks.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis

import co.elvovik.domain.models.Author
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.StickerItem

import com.google.gson.annotations.SerializedName

data class TextReplyItem(
    val id: Int = 0,
    override val author: Author,
    val contents: String? = null,
    @SerializedName("to_user")
    val toUser: UserProfile? = null,
    private val sticker: StickerItem? = null,
    override val created: String = "",
    val amount: Int = -1
) :
    ReplyItem(), Parcelable {

    val reporters: MutableList<Int> = ArrayList()

    override fun isReport(spooner: Int) = reporters.contains(spooner)

    fun add(spooner: Int) {
        reporters.add(spooner)
    }

    /**
     * Empty when created is blank; otherwise the ISO timestamp is parsed to milliseconds and
     * formatted as relative time.
     */
    val passTime: String get() = if (!created.isNullOrBlank()) formatTimeAgo(created.parseIsoDateTimeMillis()) else ""
    /**
     * A sticker comes back only when amount is positive, so with the default -1 or with zero any
     * stored sticker stays hidden.
     */
    fun getSticker(): CustomSticker? = if (amount > 0 && sticker != null) CustomSticker.of(sticker.getName()) else null

    val userId: Int get() = author.id
    val userName: String get() = author.nickname ?: ""

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(author, flags)
        dest.writeString(contents)
        // Writes 0 for no profile, or 1 followed by the profile's own fields; createFromParcel
        // reads this flag to choose null or a nested read.
        if (toUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toUser.writeToParcel(dest, flags)
        }
        if (sticker == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sticker.writeToParcel(dest, flags)
        }
        dest.writeString(created)
        dest.writeInt(amount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextReplyItem> {
            // Reads in exactly the write order; created must have been written non-null because of
            // the !! assertion.
            override fun createFromParcel(source: Parcel) = TextReplyItem(
                source.readInt(),
                source.readParcelable<Author>(TextReplyItem::class.java.classLoader)!!,
                source.readString(),
                if (source.readInt() == 0) null else UserProfile.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) StickerItem.CREATOR.createFromParcel(source) else null,
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TextReplyItem>(size)
        }
    }
}
