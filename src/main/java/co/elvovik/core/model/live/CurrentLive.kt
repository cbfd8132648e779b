/*
 * Parcelable holder for an optional live id, writing a presence flag before the value so that null
 * survives the round trip through a Parcel.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable

data class CurrentLive(
    val id: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 then the id when present, or only 0 when null; createFromParcel must read in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (id != null) {
                writeInt(1)
                writeInt(id)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentLive> = Creator()
    }

    class Creator : Parcelable.Creator<CurrentLive> {
        override fun createFromParcel(parcel: Parcel): CurrentLive {
            // Reads the flag first and reads an id only when the flag is nonzero, so id 5 is
            // written as 1, 5 and read back as 5.
            return CurrentLive(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CurrentLive?> {
            return arrayOfNulls(size)
        }
    }
}
