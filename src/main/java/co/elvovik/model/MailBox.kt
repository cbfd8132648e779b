/*
 * Holds a mailbox's id, title, count and optional publish flag. Gson fills it from JSON through
 * the serialized names, and it moves between Android components as a Parcelable. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailBox(
    val id: Int = -1,
    val title: String = "",
    @SerializedName("total_count")
    var totalCount: Int = -1,
    @SerializedName("is_publish")
    val isPublish: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        // a presence flag precedes the nullable value
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(totalCount)
        // A null isPublish writes a single 0. Otherwise the presence flag 1 is written inside let,
        // and then the value 0 or 1 follows, so true becomes the pair 1, 1.
        parcel.writeInt((isPublish?.let {
            parcel.writeInt(1)
            if (it) 1 else 0
        }) ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailBox> {
        override fun createFromParcel(parcel: Parcel): MailBox {
            return MailBox(parcel)
        }

        override fun newArray(size: Int): Array<MailBox?> {
            return arrayOfNulls(size)
        }
    }
}
