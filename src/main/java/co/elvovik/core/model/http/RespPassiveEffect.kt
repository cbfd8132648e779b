/*
 * Holds an amount, a casterId, an effect name, an expiry string and a list of images. Gson maps
 * caster_id and expire_at onto the camelCase fields. Parceling writes the four scalar fields in
 * declaration order, then the image count, then each image's url. The Parcel constructor reads
 * them back in that same sequence.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RespPassiveEffect(
    val amount: Int,
    @SerializedName("caster_id")
    val casterId: Int,
    val effect: String,
    @SerializedName("expire_at")
    val expireAt: String,
    val images: List<RespPassiveEffectImage>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<RespPassiveEffectImage>().apply {
            // No null flag comes before the count because images is non-null. A count of 3 reads
            // three url strings, one for each RespPassiveEffectImage.
            repeat(parcel.readInt()) {
                add(RespPassiveEffectImage(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(casterId)
        parcel.writeString(effect)
        parcel.writeString(expireAt)

        // The reading side expects the count right after expireAt, with no marker in between.
        parcel.writeInt(images.size)
        images.forEach { image: RespPassiveEffectImage ->
            image.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespPassiveEffect> {
        override fun createFromParcel(parcel: Parcel): RespPassiveEffect {
            return RespPassiveEffect(parcel)
        }

        override fun newArray(size: Int): Array<RespPassiveEffect?> {
            return arrayOfNulls(size)
        }
    }
}
