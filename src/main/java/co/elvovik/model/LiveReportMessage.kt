/*
 * Pairs a live id and a message author id with a nullable message text. Gson maps the snake_case
 * JSON keys onto these fields. The Parcel form writes the two ints and then the string.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveReportMessage(
    @SerializedName("live_id")
    val liveId: Int,
    @SerializedName("message_author_id")
    val messageAuthorId: Int,
    @SerializedName("message")
    val message: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveReportMessage> {
            override fun createFromParcel(parcel: Parcel): LiveReportMessage {
                return LiveReportMessage(parcel)
            }

            override fun newArray(size: Int): Array<LiveReportMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in writeToParcel's order, so the message may come back null just as it may be written
     * null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(liveId)
        parcel.writeInt(messageAuthorId)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }
}
