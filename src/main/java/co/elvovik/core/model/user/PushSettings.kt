/*
 * Holds seven on/off push notification preferences and passes them through Android Parcels. Each
 * flag is written as an int, 1 for true and 0 for false, and createFromParcel reads seven ints
 * back in the same order, treating any nonzero value as true.
 */
package co.elvovik.core.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * This is a plain class, not a data class, so it gets no generated equals, hashCode or copy.
 */
class PushSettings(val bj: Boolean,

                   val follow: Boolean,

                   val like_or_present: Boolean,

                   val comment_or_mention_cast: Boolean,

                   val comment_or_mention_talk: Boolean,

                   val comment_or_mention_board: Boolean,

                   val event_or_marketing: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (bj) 1 else 0)
        out.writeInt(if (follow) 1 else 0)
        out.writeInt(if (like_or_present) 1 else 0)
        out.writeInt(if (comment_or_mention_cast) 1 else 0)
        out.writeInt(if (comment_or_mention_talk) 1 else 0)
        out.writeInt(if (comment_or_mention_board) 1 else 0)
        out.writeInt(if (event_or_marketing) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PushSettings> {
        override fun createFromParcel(parcel: Parcel): PushSettings {
            // The arguments are positional, so reads must match writes flag by flag. Reordering a
            // property here or only in writeToParcel would swap preferences without any error.
            return PushSettings(parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PushSettings?> {
            return arrayOfNulls(size)
        }
    }
}
