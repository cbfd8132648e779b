/*
 * Holds seven on/off push settings and flattens them into a Parcel at one byte each. The secondary
 * constructor reads the bytes back in the order writeToParcel writes them. A field added or moved
 * in one place but not the other shifts every later flag into the wrong property.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

class PushSettingItem(
    val bj: Boolean,
    val follow: Boolean,
    val like_or_present: Boolean,
    val comment_or_mention_cast: Boolean,
    val comment_or_mention_talk: Boolean,
    val comment_or_mention_board: Boolean,
    val event_or_marketing: Boolean,
) : Parcelable {
    /**
     * Rebuilds the item from a parcel, treating any nonzero byte as true, so a written 1 reads
     * back as true and a 0 as false.
     */
    constructor(parcel: Parcel) : this(
        bj = parcel.readByte() != 0.toByte(),
        follow = parcel.readByte() != 0.toByte(),
        like_or_present = parcel.readByte() != 0.toByte(),
        comment_or_mention_cast = parcel.readByte() != 0.toByte(),
        comment_or_mention_talk = parcel.readByte() != 0.toByte(),
        comment_or_mention_board = parcel.readByte() != 0.toByte(),
        event_or_marketing = parcel.readByte() != 0.toByte(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (bj) 1 else 0)
        parcel.writeByte(if (follow) 1 else 0)
        parcel.writeByte(if (like_or_present) 1 else 0)
        parcel.writeByte(if (comment_or_mention_cast) 1 else 0)
        parcel.writeByte(if (comment_or_mention_talk) 1 else 0)
        parcel.writeByte(if (comment_or_mention_board) 1 else 0)
        parcel.writeByte(if (event_or_marketing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class a static field of that name, which
     * Android's Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<PushSettingItem> {
        override fun createFromParcel(parcel: Parcel): PushSettingItem {
            return PushSettingItem(parcel)
        }

        override fun newArray(size: Int): Array<PushSettingItem?> {
            return arrayOfNulls(size)
        }
    }
}
