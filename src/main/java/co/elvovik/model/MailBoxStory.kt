/*
 * Describes one story message with its author display data, an anonymity flag and a numeric
 * status, parceled field by field in declaration order.
 */
package co.elvovik.model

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
    @SerializedName("status")
    val status: Int = -1
): Parcelable {
    /**
     * Status 1 makes isPublish true, and status 2 makes isPublished true. Any other value,
     * including the default -1, makes both false.
     */
    fun isPublish(): Boolean = status == 1
    fun isPublished(): Boolean = status == 2

    /**
     * status is a non-null Int, so unlike MailBoxChat it is read directly with no presence flag
     * before it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(message)
        parcel.writeString(nickname)
        parcel.writeString(profileUrl)
        // Booleans travel as ints. True is stored as 1, and the reader treats any nonzero int as
        // true.
        parcel.writeInt(if (isAnonymous) 1 else 0)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailBoxStory> {
        override fun createFromParcel(parcel: Parcel): MailBoxStory {
            return MailBoxStory(parcel)
        }

        override fun newArray(size: Int): Array<MailBoxStory?> {
            return arrayOfNulls(size)
        }
    }
}
