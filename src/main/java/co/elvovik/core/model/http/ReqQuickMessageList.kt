/*
 * Wraps a list of quick messages under the JSON key "message" and parcels it as a count followed
 * by each message written inline.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqQuickMessageList(
    @SerializedName("message")
    val messageList: List<ReqQuickMessage>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReqQuickMessageList> {
            override fun createFromParcel(parcel: Parcel): ReqQuickMessageList = ReqQuickMessageList(parcel)
            override fun newArray(size: Int): Array<ReqQuickMessageList?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the count, then decodes that many messages one after another from the same parcel; a
     * count of 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { ReqQuickMessage.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The size goes first so the reader knows how many entries to decode; the messages follow in
     * list order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageList.size)
        for (message in messageList) {
            message.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
}
