/*
 * Carries an amount, an effect and a list of NLikeImage, and writes them to a Parcel as the
 * amount, the effect, the image count and then each image's two strings.
 */
package co.elvovik.domain.models.item.live.response

import android.os.Parcel
import android.os.Parcelable

data class NLikeResponse(
    val amount: Int,
    val effect: String,
    val images: List<NLikeImage>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<NLikeImage>().apply {
            // The count written by writeToParcel sets how many images are read, and a count of
            // zero gives an empty list. Example: two images read the amount, the effect, 2, and
            // then four strings.
            repeat(parcel.readInt()) {
                add(NLikeImage.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(effect)

        // The size comes before the items so the reader knows how many to read; no null flag is
        // written, unlike in LiveToken, because images cannot be null.
        parcel.writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NLikeResponse> {
        override fun createFromParcel(parcel: Parcel): NLikeResponse = NLikeResponse(parcel)

        override fun newArray(size: Int): Array<NLikeResponse?> = arrayOfNulls(size)
    }
}
