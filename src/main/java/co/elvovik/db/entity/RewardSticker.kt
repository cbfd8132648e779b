/*
 * Holds one reward sticker's name, category, type, remote image and animation URLs, and local file
 * paths, and flattens it into an Android Parcel so it can cross component boundaries.
 * writeToParcel and CREATOR.createFromParcel must walk the same thirteen fields in the same order:
 * strings, one int, then two string lists among them.
 */
package co.elvovik.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RewardSticker(
    val id: String = "",
    var name: String = "",
    var description: String = "",
    var category: String = "",
    var itemType: Int = -1,
    var imageThumbnail: String = "",
    var imageUrls: List<String> = emptyList(),
    var lottieUrl: String = "",
    var lottieComboUrl: String = "",
    var imageThumbnailPath: String = "",
    var imagePaths: List<String>? = emptyList(),
    var lottiePath: String? = "",
    var lottieComboPath: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the constructor argument order in createFromParcel, so reordering
     * or adding a field on one side only misaligns every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeString(description)
        writeString(category)
        writeInt(itemType)
        writeString(imageThumbnail)
        writeStringList(imageUrls)
        writeString(lottieUrl)
        writeString(lottieComboUrl)
        writeString(imageThumbnailPath)
        writeStringList(imagePaths)
        writeString(lottiePath)
        writeString(lottieComboPath)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardSticker> {

            override fun createFromParcel(parcel: Parcel): RewardSticker = with(parcel) {
                // The first ten values are asserted non-null with !!, so a parcel carrying null
                // there throws, while the last three path fields stay nullable.
                RewardSticker(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    createStringArrayList()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    createStringArrayList(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RewardSticker>(size)
        }
    }
}
