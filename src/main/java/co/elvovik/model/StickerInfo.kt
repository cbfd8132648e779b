/*
 * Holds sticker data parsed from JSON, with img_url and price mapped to imageUrl and spoonCount,
 * and moves it across Parcels. The companion object itself serves as the CREATOR and reads the
 * fields in the order they were written.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerInfo(
    val index: Int,
    val name: String,
    val title: String,
    private val description: String,
    @SerializedName("img_url") val imageUrl: String,
    val color: String,
    @SerializedName("price") val spoonCount: String
) : Parcelable {

    /**
     * Writes one Int followed by six Strings. Each String comes from a non-null property, which
     * the !! reads in createFromParcel rely on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(color)
        parcel.writeString(spoonCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickerInfo> {
        override fun createFromParcel(parcel: Parcel): StickerInfo {
            // The arguments are positional and most are Strings, so two reads in the wrong order
            // would swap fields such as title and description without any error.
            return StickerInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StickerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
