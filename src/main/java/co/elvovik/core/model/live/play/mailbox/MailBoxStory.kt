/*
 * Holds one mailbox entry that Gson reads from JSON, with the annotated fields mapped from
 * snake_case keys, and moves it through an Android Parcel. writeToParcel and Creator must keep the
 * same field order: id, message, nickname, profileUrl, the anonymity flag, then status.
 */
package co.elvovik.core.model.live.play.mailbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailBoxStory(
    val id: Int = -1,
    val message: String? = "",
    val nickname: String? = "",
    @SerializedName("profile_url")
    val profileUrl: String? = "",
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean = false,
    val status: Int = -1,
) : Parcelable {

    /**
     * True only when status is exactly 1; the default -1 and status 2 both give false.
     */
    fun isPublish(): Boolean {
        return status == 1
    }

    fun isPublished(): Boolean {
        return status == 2
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(message)
            writeString(nickname)
            writeString(profileUrl)
            // The flag is written as an int, 1 or 0, and Creator turns any nonzero value back into
            // true.
            writeInt((if (isAnonymous) 1 else 0))
            writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MailBoxStory> {
        override fun createFromParcel(parcel: Parcel): MailBoxStory {
            return MailBoxStory(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MailBoxStory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailBoxStory> = Creator()
    }
}
