/*
 * Combines mailbox fields with a single message's sender and content, and splits into a MailBox or
 * a MailBoxStory. Its Parcel form uses MailBox's flag scheme for the nullable isPublish,
 * isAnonymous and status: a 0 flag stands for null, and a 1 flag is followed by the value. The
 * constructor and writeToParcel must keep the same nine-field order.
 */
package co.elvovik.core.model.live.play.mailbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailBoxChat(
    val id: Int = -1,
    val title: String = "",
    @SerializedName("total_count") var totalCount: Int = -1,
    @SerializedName("is_publish") val isPublish: Boolean? = null,
    val message: String? = null,
    @SerializedName("is_anonymous") val isAnonymous: Boolean? = null,
    @SerializedName("profile_url") val profileUrl: String? = "",
    val nickname: String? = "",
    val status: Int? = null
) : Parcelable {
    fun toMailBox() = MailBox(id, title, totalCount, isPublish)
    /**
     * A missing isAnonymous becomes false and a missing status becomes -1, so every story gets
     * concrete values.
     */
    fun toMailBoxStory() = MailBoxStory(id, message, nickname, profileUrl, isAnonymous ?: false, status ?: -1)

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
        source.readString(),
        source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
        source.readString(),
        source.readString(),
        source.readInt().takeIf { it != 0 }?.let { source.readInt() }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(title)
        writeInt(totalCount)
        if (isPublish == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPublish) 1 else 0)
        }
        writeString(message)
        if (isAnonymous == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isAnonymous) 1 else 0)
        }
        writeString(profileUrl)
        writeString(nickname)
        // A status of 0 is written as flag 1 then 0, which keeps it distinct from null.
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(status)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailBoxChat> = object : Parcelable.Creator<MailBoxChat> {
            override fun createFromParcel(source: Parcel): MailBoxChat = MailBoxChat(source)
            override fun newArray(size: Int): Array<MailBoxChat?> = arrayOfNulls(size)
        }
    }
}
