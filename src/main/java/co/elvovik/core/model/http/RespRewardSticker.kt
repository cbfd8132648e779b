/*
 * Reward sticker parsed by Gson and made Parcelable by hand so it can pass through Android
 * Parcels. writeToParcel and createFromParcel must use the same field order and types, and CREATOR
 * exposes the Creator to the platform.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RespRewardSticker(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val category: String = "",
    @SerializedName("image_type")
    val imageType: Int = -1,
    @SerializedName("image_thumbnail")
    val imageThumbnailUrl: String = "",
    @SerializedName("image_urls")
    val imageUrls: List<String> = emptyList(),
    @SerializedName("lottie_url")
    val lottieUrls: String?,
    @SerializedName("lottie_combo_url")
    val lottieComboUrl: String?,
) : Parcelable {

    /**
     * Fields are written in constructor order, and any change here needs the same change in
     * createFromParcel, or later reads land on the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeInt(imageType)
        parcel.writeString(imageThumbnailUrl)
        parcel.writeStringList(imageUrls)
        parcel.writeString(lottieUrls)
        parcel.writeString(lottieComboUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RespRewardSticker> {

        /**
         * Reads mirror writeToParcel; the four non-null strings and the image list are asserted
         * with !!, while both lottie URLs may come back null.
         */
        override fun createFromParcel(parcel: Parcel): RespRewardSticker {
            return RespRewardSticker(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RespRewardSticker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RespRewardSticker> = Creator()
    }
}
