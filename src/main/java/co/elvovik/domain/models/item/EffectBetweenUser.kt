/*
 * Carries an effect between users, with amount, caster id, effect name, expiry text and a list of
 * EffectBetweenUserImage entries, through both Gson parsing and Parcel transport. Writing and
 * reading must keep the same order: amount, caster id, effect, expiry, image count, then the
 * images.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EffectBetweenUser(
    val amount: Int,
    @SerializedName("caster_id")
    val casterId: Int,
    val effect: String,
    @SerializedName("expire_at")
    val expireAt: String,
    val images: List<EffectBetweenUserImage>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(casterId)
        parcel.writeString(effect)
        parcel.writeString(expireAt)
        // Writing the size first lets the creator size its ArrayList up front and stop after
        // exactly that many images.
        parcel.writeInt(images.size)
        images.forEach { image -> image.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EffectBetweenUser> {
        override fun createFromParcel(parcel: Parcel): EffectBetweenUser {
            return EffectBetweenUser(
                amount = parcel.readInt(),
                casterId = parcel.readInt(),
                effect = parcel.readString()!!,
                expireAt = parcel.readString()!!,
                images = parcel.readInt().let { capacity ->
                    ArrayList<EffectBetweenUserImage>(capacity).apply {
                        // Each pass reads one image's display type and url. Reading stops at the
                        // count, so any data written after this object is left in place for the
                        // next reader.
                        for (i in 0 until capacity) {
                            add(EffectBetweenUserImage.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<EffectBetweenUser?> {
            return arrayOfNulls(size)
        }
    }
}
