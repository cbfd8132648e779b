/*
 * Thumbnail image record read from JSON, where the "display_type" key fills displayType, and
 * passed between Android components through Parcelable by hand.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 인벤토리 썸네일 이미지.
 *
 * @property displayType                표시 타입.
 * @property id                         썸네일 ID
 * @property url                        썸네일 URL.
 * */
data class RespInventoryThumbnail(
    @SerializedName(value = "display_type")
    val displayType: String,
    val id: Int,
    val url: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes displayType, id, then url; createFromParcel must read them back in exactly this
     * order, or fields will be misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayType)
        out.writeInt(id)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RespInventoryThumbnail> = object : Parcelable.Creator<RespInventoryThumbnail> {
            // Reads fields in the order writeToParcel wrote them; the !! throws if either string
            // comes back null.
            override fun createFromParcel(parcel: Parcel): RespInventoryThumbnail {
                return RespInventoryThumbnail(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }
            // Gives an array of the requested size filled with nulls, which Parcelable needs for
            // arrays of this type.
            override fun newArray(size: Int): Array<RespInventoryThumbnail?>? {
                return arrayOfNulls(size)
            }
        }
    }
}
