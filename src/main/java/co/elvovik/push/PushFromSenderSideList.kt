/*
 * Parcelable wrapper for the list under JSON key items. writeToParcel stores the count and then
 * each element inline through its own writeToParcel. CREATOR reads the count and rebuilds each
 * element with PushFromSenderSide.CREATOR, so both sides must keep this layout.
 */
package co.elvovik.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PushFromSenderSideList(
    @SerializedName("items") private val pushList: List<PushFromSenderSide>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushFromSenderSideList) return false
        if (pushList != other.pushList) return false
        return true
    }

    override fun hashCode(): Int = pushList.hashCode()

    override fun toString(): String = "PushFromSenderSideList(pushList=$pushList)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The count comes first so the reader knows how many elements follow; an empty list writes
        // only 0 and reads back empty.
        writeInt(pushList.size)
        for (item in pushList) {
            item.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushFromSenderSideList> = object : Parcelable.Creator<PushFromSenderSideList> {
            override fun createFromParcel(parcel: Parcel): PushFromSenderSideList = with(parcel) {
                val listSize = readInt()
                val itemList = ArrayList<PushFromSenderSide>(listSize)
                for (i in 0 until listSize) {
                    // Each element is read in the same order it was written, consuming two strings
                    // per item.
                    itemList += PushFromSenderSide.CREATOR.createFromParcel(parcel)
                }
                PushFromSenderSideList(itemList)
            }

            override fun newArray(size: Int): Array<PushFromSenderSideList?> = arrayOfNulls(size)
        }
    }
}
