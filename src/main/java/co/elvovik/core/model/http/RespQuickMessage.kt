/*
 * Holds a short preset message from a JSON response, with Gson mapping the "id", "user" and "dj"
 * keys onto messageId, userId and djId, and lets the message travel through a Parcel. The Parcel
 * constructor reads the three ints and then the two strings in the order that writeToParcel writes
 * them.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RespQuickMessage(
    @field:SerializedName("id")
    val messageId: Int,
    @field:SerializedName("user")
    val userId: Int,
    @field:SerializedName("dj")
    val djId: Int,
    val title: String,
    val contents: String,
) : Parcelable {
    /**
     * title and contents are read with !!, which matches their non-null types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageId)
        parcel.writeInt(userId)
        parcel.writeInt(djId)
        parcel.writeString(title)
        parcel.writeString(contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RespQuickMessage> {
            override fun createFromParcel(parcel: Parcel): RespQuickMessage {
                return RespQuickMessage(parcel)
            }

            override fun newArray(size: Int): Array<RespQuickMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
