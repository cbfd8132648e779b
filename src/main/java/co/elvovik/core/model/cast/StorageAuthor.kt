/*
 * Carries an author record that Gson fills from JSON, mapping the profile_url and is_verified
 * keys, with a default for any missing key, and that passes between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same order: an int, three
 * strings, then an int flag.
 */
package co.elvovik.core.model.cast

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StorageAuthor(
    val id: Int = -1,
    val nickname: String = "",
    val tag: String = "",
    @SerializedName("profile_url")
    val profileUrl: String = "",
    @SerializedName("is_verified")
    val isVerified: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(nickname)
            writeString(tag)
            writeString(profileUrl)
            // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
            writeInt(if (isVerified) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<StorageAuthor> {
        override fun createFromParcel(parcel: Parcel): StorageAuthor {
            return StorageAuthor(
                id = parcel.readInt(),
                nickname = parcel.readString()!!,
                tag = parcel.readString()!!,
                profileUrl = parcel.readString()!!,
                isVerified = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StorageAuthor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<StorageAuthor> = Creator()
    }
}
