/*
 * Carries a combined mailbox and story record from JSON and splits it into a MailBox or a
 * MailBoxStory. Parceling writes fields in declaration order. Each nullable Boolean or Int is
 * stored as a presence flag followed by its value, and the Parcel constructor reads them back in
 * that same order.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailBoxChat(
    val id: Int = -1,
    val title: String = "",
    @SerializedName("total_count")
    var totalCount: Int = -1,
    @SerializedName("is_publish")
    val isPublish: Boolean? = null,
    val message: String? = null,
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean? = null,
    @SerializedName("profile_url")
    val profileUrl: String? = "",
    @SerializedName("nickname")
    val nickname: String? = "",
    @SerializedName("status")
    val status: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        // nullable values are preceded by a presence flag
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    /**
     * Copies only the four mailbox fields. Message, anonymity, profile URL, nickname and status
     * are dropped.
     */
    fun toMailBox(): MailBox {
        return MailBox(id, title, totalCount, isPublish)
    }

    /**
     * MailBoxStory holds isAnonymous and status as non-null values. So a null isAnonymous becomes
     * false and a null status becomes -1, matching that class's defaults. Title, totalCount and
     * isPublish are dropped.
     */
    fun toMailBoxStory(): MailBoxStory {
        return MailBoxStory(id, message, nickname, profileUrl, isAnonymous?:false, status?:-1)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(totalCount)
        // This branch layout must mirror the constructor's reader: 0 alone means null, and 1 means
        // a value int follows.
        if (isPublish == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublish) 1 else 0)
        }
        parcel.writeString(message)
        if (isAnonymous == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnonymous) 1 else 0)
        }
        parcel.writeString(profileUrl)
        parcel.writeString(nickname)
        // Unlike the Boolean fields, the value written after the flag is the raw Int. A status of
        // 2 writes 1 then 2, and the reader returns 2.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailBoxChat> {
        override fun createFromParcel(parcel: Parcel): MailBoxChat {
            return MailBoxChat(parcel)
        }

        override fun newArray(size: Int): Array<MailBoxChat?> {
            return arrayOfNulls(size)
        }
    }
}
