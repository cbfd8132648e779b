/*
 * Holds a story message and an anonymity choice to send, with Gson names message and is_anonymous.
 * It parcels them as a string, then an int.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailBoxStoryRequest(
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean = false
): Parcelable {
    /**
     * message may be null on both ends because Parcel's readString and writeString carry null
     * through. isAnonymous reads as true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (isAnonymous) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailBoxStoryRequest> {
        override fun createFromParcel(parcel: Parcel): MailBoxStoryRequest {
            return MailBoxStoryRequest(parcel)
        }

        override fun newArray(size: Int): Array<MailBoxStoryRequest?> {
            return arrayOfNulls(size)
        }
    }
}
