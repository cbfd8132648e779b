/*
 * Stores an image's display type and URL for a between-user effect, using the same two-string
 * parcel layout as CasterImage.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EffectBetweenUserImage(
    @SerializedName("display_type")
    val displayType: String,
    val url: String
) : Parcelable {

    /**
     * createFromParcel reads the display type first and the url second, so these two methods must
     * be changed together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayType)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EffectBetweenUserImage> {
        override fun createFromParcel(parcel: Parcel): EffectBetweenUserImage {
            return EffectBetweenUserImage(
                displayType = parcel.readString()!!,
                url = parcel.readString()!!
            )
        }

        /**
         * Gives back an array filled with nulls, of the requested size, for use when arrays of
         * this type are unparcelled.
         */
        override fun newArray(size: Int): Array<EffectBetweenUserImage?> {
            return arrayOfNulls(size)
        }
    }
}
