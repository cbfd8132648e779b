/*
 * Models a live preview parsed from JSON, with SerializedName mapping the snake_case keys, and
 * lets it travel in a Parcel. Parcel reads are positional, so writeToParcel and CREATOR must use
 * the same field order and types, or every later value shifts.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreviewLive(
    val id: Int = -1,
    val title: String = "",
    @SerializedName("img_url") val imageUrl: String? = null,
    val status: Int = -2,
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("total_member_count") val totalMemberCount: Int = 0,
    @SerializedName("url_hls") val urlHls: String? = null,
) : Parcelable {

    /**
     * Writes seven values in constructor order, so a new field must be added at the same position
     * here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(title)
        writeString(imageUrl)
        writeInt(status)
        writeInt(memberCount)
        writeInt(totalMemberCount)
        writeString(urlHls)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewLive> = object : Parcelable.Creator<PreviewLive> {
            override fun createFromParcel(parcel: Parcel): PreviewLive {
                // title is written from a non-null property, so its read is asserted with !!,
                // while imageUrl and urlHls stay nullable reads.
                return PreviewLive(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<PreviewLive?> {
                return arrayOfNulls(size)
            }
        }
    }
}
