/*
 * Describes a voice profile's url, title, like state and like count, and makes it Parcelable by
 * writing two strings and then two ints.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RespVoiceProfile(
    val url: String = "",
    val title: String = "",
    @SerializedName("is_like")
    val isLike: Boolean = false,
    @SerializedName("like_count")
    val likeCount: Int = 0,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        // The flag is stored as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        dest.writeInt((if(isLike) 1 else 0))
        dest.writeInt(likeCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RespVoiceProfile> = object :
            Parcelable.Creator<RespVoiceProfile> {
            override fun createFromParcel(source: Parcel): RespVoiceProfile {
                // Arguments follow the write order: url, title, like flag, count; a null for
                // either string makes the !! throw.
                return RespVoiceProfile(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<RespVoiceProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
