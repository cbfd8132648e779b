/*
 * Holds a live ID and title, and writes them to a Parcel by hand so the object can travel in
 * Android bundles and intents.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqMailBox(
    @SerializedName("live_id")
    val liveId: Int = 0,

    val title: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(liveId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReqMailBox> {
        override fun createFromParcel(parcel: Parcel): ReqMailBox {
            // Reads the fields in the same order writeToParcel wrote them, the int first and then
            // the string.
            return ReqMailBox(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReqMailBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReqMailBox> = Creator()
    }
}
