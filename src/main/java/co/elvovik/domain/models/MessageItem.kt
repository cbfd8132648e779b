/*
 * A message effect with an amount, effect name, animation type and images. Gson fills it from
 * JSON, with animation_type mapped to animationType. It is passed between Android components as a
 * Parcelable.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.domain.models.item.PassiveEffectImage

import com.google.gson.annotations.SerializedName

data class MessageItem(
    val amount: Int = 0,
    val effect: String = "",
    @SerializedName("animation_type")
    val animationType: String = "NONE",
    val images: List<PassiveEffectImage> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes amount, effect, animationType, the image count, then each image. createFromParcel
     * must read them back in exactly this order, or later fields get misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(amount)
        writeString(effect)
        writeString(animationType)
        writeInt(images.size)
        images.forEach { it.writeToParcel(this, flags) }
    }

    companion object CREATOR : Parcelable.Creator<MessageItem> {
        /**
         * The image count written earlier tells how many PassiveEffectImage records to read; for
         * example, 2 reads two images. The !! reads rely on writeToParcel always writing non-null
         * strings.
         */
        override fun createFromParcel(parcel: Parcel): MessageItem {
            val amount = parcel.readInt()
            val effect = parcel.readString()!!
            val animationType = parcel.readString()!!
            val size = parcel.readInt()
            val images = ArrayList<PassiveEffectImage>(size)
            for (i in 0 until size) {
                images.add(PassiveEffectImage.CREATOR.createFromParcel(parcel))
            }
            return MessageItem(amount, effect, animationType, images)
        }

        override fun newArray(size: Int): Array<MessageItem?> {
            return arrayOfNulls(size)
        }
    }
}
