/*
 * Describes the use of an item with its effect images, and is passed between Android components as
 * a Parcelable. writeToParcel writes the five scalar fields in declaration order, then the image
 * count followed by each image. CREATOR reads them back in exactly that order, so the two methods
 * must change together.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.domain.models.item.PassiveEffectImage

import com.google.gson.annotations.SerializedName

data class UseItems constructor(
    @SerializedName("item_id")
    val itemId: Int = -1,
    val effect: String = "",
    val amount: Int = 0,
    val combo: Int = 0,
    @SerializedName("animation_type")
    val animationType: String = "",
    val images: List<PassiveEffectImage> = listOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeString(effect)
        dest.writeInt(amount)
        dest.writeInt(combo)
        dest.writeString(animationType)
        // The count prefix is the only way the reader knows how many images follow.
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UseItems> = object : Parcelable.Creator<UseItems> {
            override fun createFromParcel(source: Parcel): UseItems = UseItems(
                source.readInt(), // item_id
                source.readString(), // effect
                source.readInt(), // amount
                source.readInt(), // combo
                source.readString(), // animation_type
                ArrayList<PassiveEffectImage>().apply {
                    // The count is read once when the range is built, before any image is read, so
                    // a count of 0 yields an empty list.
                    for (i in 0 until source.readInt()) {
                        this.add(PassiveEffectImage.CREATOR.createFromParcel(source))
                    }
                } // images
            )
            override fun newArray(size: Int): Array<UseItems?> = arrayOfNulls(size)
        }
    }
}
