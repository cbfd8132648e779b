/*
 * Models a passive effect's amount, caster id, effect name, expiry string and images, parsed by
 * Gson and parcelled for passing between Android components. The parcel layout is two ints, two
 * strings, then an image count. The images section is defined by PassiveEffectImage's own
 * writeToParcel and CREATOR.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PassiveEffect(
    val amount: Int,
    @SerializedName("caster_id")
    val casterId: Int,
    val effect: String,
    @SerializedName("expire_at")
    val expireAt: String,
    val images: List<PassiveEffectImage>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassiveEffect> =
            object : Parcelable.Creator<PassiveEffect> {
                override fun createFromParcel(parcel: Parcel): PassiveEffect {
                    return PassiveEffect(
                        amount = parcel.readInt(),
                        casterId = parcel.readInt(),
                        effect = parcel.readString() as String,
                        expireAt = parcel.readString() as String,
                        images = ArrayList<PassiveEffectImage>().apply {
                            // Reads back the count written by writeToParcel. Each iteration hands
                            // the same parcel to PassiveEffectImage's creator, which moves the
                            // read position forward.
                            repeat(parcel.readInt()) {
                                add(PassiveEffectImage.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<PassiveEffect?> {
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
        // Writing the count first lets the reader size its loop. An empty list writes only 0 and
        // reads back as an empty ArrayList.
        parcel.writeInt(images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
    }

}
