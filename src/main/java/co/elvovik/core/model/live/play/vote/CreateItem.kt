/*
 * Carries one vote item's order, name and count, with item_order mapped by Gson, and moves through
 * a Parcel as int, string, int in that order.
 */
package co.elvovik.core.model.live.play.vote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateItem(
    @SerializedName("item_order")
    val itemOrder: Int = 0,
    val name: String = "",
    val count: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(itemOrder)
        out.writeString(name)
        out.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateItem> {
        override fun createFromParcel(parcel: Parcel): CreateItem {
            // Reads in the same order writeToParcel wrote; the !! throws if the name was stored as
            // a null string.
            return CreateItem(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CreateItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateItem> = Creator()
    }
}
