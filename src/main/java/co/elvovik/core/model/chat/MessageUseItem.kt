/*
 * Carries one item-use event (item id, effect, amount, combo, animation type and images) read from
 * JSON under the Gson names, and moves it through an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order. The image list is written as a count, followed
 * by each image in its own parcel form, so the reader reads the count first and then rebuilds that
 * many images.
 */
package co.elvovik.core.model.chat

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.http.RespPassiveEffectImage
import com.google.gson.annotations.SerializedName

data class MessageUseItem(
    @SerializedName("item_id")
    val itemId: Int = -1,
    val effect: String = "",
    val amount: Int = 0,
    val combo: Int = 0,
    @SerializedName("animation_type")
    val animationType: String = "",
    val images: List<RespPassiveEffectImage> = listOf()
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(itemId)
        out.writeString(effect)
        out.writeInt(amount)
        out.writeInt(combo)
        out.writeString(animationType)
        // The count tells createFromParcel how many images to rebuild; an empty list writes 0 and
        // reads back as an empty list.
        out.writeInt(images.size)
        for (data in images) {
            data.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageUseItem> {
        override fun createFromParcel(parcel: Parcel): MessageUseItem {
            val itemId = parcel.readInt()
            // The non-null assertion relies on writeToParcel having written a non-null string
            // here, and it throws if the parcel holds null.
            val effect = parcel.readString()!!
            val amount = parcel.readInt()
            val combo = parcel.readInt()
            val animationType = parcel.readString()!!
            val imagesSize = parcel.readInt()
            // The list is presized to the count just read, so adding the images needs no resizing.
            val images = ArrayList<RespPassiveEffectImage>(imagesSize)
            for (i in 0 until imagesSize) {
                images.add(RespPassiveEffectImage.CREATOR.createFromParcel(parcel))
            }

            return MessageUseItem(
                itemId,
                effect,
                amount,
                combo,
                animationType,
                images
            )
        }

        override fun newArray(size: Int): Array<MessageUseItem?> {
            return arrayOfNulls(size)
        }
    }
}
