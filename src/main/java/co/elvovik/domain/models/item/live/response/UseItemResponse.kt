/*
 * Carries an amount, a combo, an effect and a list of UseItemImage, written to a Parcel as two
 * ints, a string, an image count and then each image. The constructor reads the same sequence, so
 * a new field must go in the same position on both sides.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable

data class UseItemResponse(
    val amount: Int,
    val combo: Int,
    val effect: String,
    val images: List<UseItemImage>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<UseItemImage>().apply {
            // Example: amount 5, combo 3 and one image read as 5, 3, the effect, 1, and then that
            // image's two strings; a count of zero gives an empty list.
            repeat(parcel.readInt()) {
                add(UseItemImage.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(combo)
        parcel.writeString(effect)

        // The count goes before the images because the reader has no other way to tell where the
        // list ends.
        parcel.writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UseItemResponse> {
        override fun createFromParcel(parcel: Parcel): UseItemResponse = UseItemResponse(parcel)

        override fun newArray(size: Int): Array<UseItemResponse?> = arrayOfNulls(size)
    }
}
