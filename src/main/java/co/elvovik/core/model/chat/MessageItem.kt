/*
 * Describes a message item parsed from JSON, with animation_type defaulting to NONE, holding a
 * list of RespPassiveEffectImage. It parcels the scalar fields, then the list size, then each
 * image in turn. It delegates each image to that class's own writeToParcel and CREATOR, so both
 * classes' formats must stay in step.
 */
package co.elvovik.core.model.chat

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.http.RespPassiveEffectImage
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class MessageItem(
    val amount: Int = 0,
    val effect: String = "",
    @SerializedName("animation_type")
    val animationType: String = "NONE",
    val images: List<RespPassiveEffectImage> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(amount)
            writeString(effect)
            writeString(animationType)
            // This size prefix tells createFromParcel how many images follow. An empty list writes
            // 0 and reads back as an empty list.
            writeInt(images.size)
            images.forEach { it.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<MessageItem> {
        override fun createFromParcel(parcel: Parcel): MessageItem {
            val amount = parcel.readInt()
            val effect = parcel.readString()!!
            val animationType = parcel.readString()!!
            val imagesSize = parcel.readInt()
            // The capacity is preset to the stored count. For example, a count of 2 yields two
            // createFromParcel calls, which restore the images in the order they were written.
            val images = ArrayList<RespPassiveEffectImage>(imagesSize)
            repeat(imagesSize) { images.add(RespPassiveEffectImage.CREATOR.createFromParcel(parcel)) }
            return MessageItem(
                amount = amount,
                effect = effect,
                animationType = animationType,
                images = images
            )
        }

        override fun newArray(size: Int): Array<MessageItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MessageItem> = Creator()
    }
}
