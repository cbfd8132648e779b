/*
 * Holds one effect record parsed by Gson, with the annotated fields read from snake_case JSON
 * keys, and passes it between Android components as a Parcelable. writeToParcel and the CREATOR
 * must use the same field order: two ints, two strings, then an image count followed by each
 * image's own fields.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EffectMe(
    val amount: Int,
    @SerializedName("caster_id")
    val casterId: Int,
    val effect: String,
    @SerializedName("expire_at")
    val expireAt: String,
    val images: List<EffectMeImage>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectMe> = object : Parcelable.Creator<EffectMe> {
            override fun createFromParcel(parcel: Parcel): EffectMe {
                return EffectMe(
                    amount = parcel.readInt(),
                    casterId = parcel.readInt(),
                    effect = parcel.readString() as String,
                    expireAt = parcel.readString() as String,
                    images = ArrayList<EffectMeImage>().apply {
                        // The count written before the images sets how many EffectMeImage records
                        // are read back. For example, a count of 2 reads two display-type and url
                        // string pairs, and a count of 0 gives an empty list.
                        repeat(parcel.readInt()) {
                            add(EffectMeImage.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<EffectMe?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(casterId)
        parcel.writeString(effect)
        parcel.writeString(expireAt)
        // The size has to come before the images so that the reader knows how many to read.
        parcel.writeInt(images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
    }

}
