/*
 * Holds one ranking entry for a cast, parsed by Gson: a stat date string, the nested CastItem, a
 * score, a cast count, and start and end values as Longs. Parcelling is hand-written and
 * positional, and the companion CREATOR hands every call to a Creator instance.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RespRankCast(
    @SerializedName(value = "stat_date")
    val statDate: String,
    val cast: CastItem,
    val score: Long,
    @SerializedName(value = "cast_count")
    val castCount: Long = 0,
    @SerializedName(value = "start_date")
    val startDate: Long = 0,
    @SerializedName(value = "end_date")
    val endDate: Long = 0
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(statDate)
        // The CastItem is written inline with no class marker, so createFromParcel must read it
        // through CastItem.CREATOR at this same position.
        cast.writeToParcel(out, flags)
        out.writeLong(score)
        out.writeLong(castCount)
        out.writeLong(startDate)
        out.writeLong(endDate)
    }

    class Creator : Parcelable.Creator<RespRankCast> {
        override fun createFromParcel(parcel: Parcel): RespRankCast {
            return RespRankCast(
                parcel.readString()!!,
                CastItem.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RespRankCast?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<RespRankCast> by Creator()
}
