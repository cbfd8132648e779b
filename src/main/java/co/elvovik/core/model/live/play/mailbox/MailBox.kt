/*
 * A mailbox summary whose nullable isPublish is parcelled behind a presence flag. A flag of 0
 * means null, and a flag of 1 means a second int with the value follows. The constructor reads
 * that second int only when the flag is nonzero.
 */
package co.elvovik.core.model.live.play.mailbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailBox(
    val id: Int = -1,
    val title: String = "",
    @SerializedName("total_count") var totalCount: Int = -1,
    @SerializedName("is_publish") val isPublish: Boolean? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(title)
        writeInt(totalCount)
        // For example, false writes 1 then 0, while null writes only 0, so the reader consumes one
        // int fewer.
        if (isPublish == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPublish) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailBox> = object : Parcelable.Creator<MailBox> {
            override fun createFromParcel(source: Parcel): MailBox = MailBox(source)
            override fun newArray(size: Int): Array<MailBox?> = arrayOfNulls(size)
        }
    }
}
