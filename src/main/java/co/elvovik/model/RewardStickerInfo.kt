/*
 * Holds one reward sticker parsed from JSON, with snake_case keys mapped by SerializedName, and
 * lets it be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the nine fields in the same order and with the same types.
 * Only the two lottie strings may be null.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardStickerInfo(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val category: String = "",

    @SerializedName("image_type")
    val imageType: Int = -1,

    @SerializedName("image_thumbnail")
    val imageThumbnailUrl: String = "",

    @SerializedName("image_urls")
    val imageUrls: List<String> = listOf(),

    @SerializedName("lottie_url")
    val lottieUrls: String?,

    @SerializedName("lottie_combo_url")
    val lottieComboUrl: String?
) : Parcelable {

    /**
     * Write order is the parcel format: any field added or moved here needs the same change at the
     * same position in createFromParcel.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardStickerInfo> {
            override fun createFromParcel(parcel: Parcel): RewardStickerInfo {
                // Arguments are positional and follow writeToParcel's order. Each !! throws
                // NullPointerException if that slot reads back as null.
                return RewardStickerInfo(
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

            override fun newArray(size: Int): Array<RewardStickerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
