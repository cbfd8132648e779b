/*
 * Holds a live id and title to send, with Gson mapping liveId to live_id. Both fields are parceled
 * in the order the Parcel constructor reads them.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailBoxRequest(
    @SerializedName("live_id")
    val liveId: Int = 0,
    val title: String = ""
): Parcelable {
    /**
     * readString() is asserted non-null. A parcel written by writeToParcel always contains the
     * non-null title here, while a null in that slot would throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(liveId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailBoxRequest> {
        override fun createFromParcel(parcel: Parcel): MailBoxRequest {
            return MailBoxRequest(parcel)
        }

        override fun newArray(size: Int): Array<MailBoxRequest?> {
            return arrayOfNulls(size)
        }
    }
}
