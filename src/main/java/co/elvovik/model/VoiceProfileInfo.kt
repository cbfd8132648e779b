/*
 * Carries a voice profile's URL, title and like state, with defaults for fields missing from JSON,
 * and parcels them as two strings and then two ints. The like flag is written as 1 or 0, and any
 * non-zero int reads back as true.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.R
import com.google.gson.annotations.SerializedName

data class VoiceProfileInfo(
    val url: String = "",
    val title: String = "",
    @SerializedName("is_like") val isLike: Boolean = false,
    @SerializedName("like_count") val likeCount: Int = 0
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<VoiceProfileInfo> {
            override fun createFromParcel(parcel: Parcel) =
                VoiceProfileInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<VoiceProfileInfo>(size)
        }

        /**
         * Takes a nullable receiver: a null info and an isLike of false both give the gray heart,
         * and only true gives the red one.
         */
        val VoiceProfileInfo?.likeImgRes: Int
            get() {
                return when (this?.isLike) {
                    true -> R.drawable.ic_heart_red_100_24
                    else -> R.drawable.ic_heart_gray_30_24
                }
            }
    }
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(likeCount)
    }
}
