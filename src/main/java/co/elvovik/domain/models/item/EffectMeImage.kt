/*
 * Describes one effect image, a display type and a URL, parsed by Gson and parcelled inside its
 * parent effect's stream, so both strings must be read in the order they are written.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EffectMeImage(
    @SerializedName("display_type")
    val displayType: String,
    val url: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectMeImage> = object : Parcelable.Creator<EffectMeImage> {
            override fun createFromParcel(parcel: Parcel): EffectMeImage {
                // The arguments are positional, so the first string read becomes displayType,
                // which matches the write order.
                return EffectMeImage(
                    parcel.readString() as String,
                    parcel.readString() as String
                )
            }

            override fun newArray(size: Int): Array<EffectMeImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayType)
        parcel.writeString(url)
    }

}
