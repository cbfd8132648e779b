/*
 * Holds one caster entry with its amount, effect, expiry and a list of CasterImage items, and
 * moves it through a Parcel. The scalar fields go first, then the list as a count followed by each
 * image's own fields, and createFromParcel reads them back in that same order.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CasterMe(
    val amount: Int,
    @SerializedName("caster_id")
    val casterId: Int,
    val effect: String,
    @SerializedName("expire_at")
    val expireAt: String,
    val casterImages: List<CasterImage>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(casterId)
        parcel.writeString(effect)
        parcel.writeString(expireAt)
        // CasterImage writes no end marker of its own, so this count is how the reader knows how
        // many images follow.
        parcel.writeInt(casterImages.size)
        casterImages.forEach { image -> image.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CasterMe> {
        override fun createFromParcel(parcel: Parcel): CasterMe {
            return CasterMe(
                amount = parcel.readInt(),
                casterId = parcel.readInt(),
                effect = parcel.readString()!!,
                expireAt = parcel.readString()!!,
                casterImages = parcel.readInt().let { capacity ->
                    ArrayList<CasterImage>(capacity).apply {
                        // With a count of 2 the loop runs for i = 0 and i = 1 and reads two string
                        // pairs. A count of 0 skips the loop and gives an empty list.
                        for (i in 0 until capacity) {
                            add(CasterImage.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CasterMe?> {
            return arrayOfNulls(size)
        }
    }
}
