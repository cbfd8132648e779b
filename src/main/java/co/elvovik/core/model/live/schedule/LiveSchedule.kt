/*
 * Holds one live schedule entry, which Gson maps from JSON using the SerializedName keys, and
 * moves it through a Parcel. writeToParcel and Creator.createFromParcel handle the eight fields in
 * one fixed order. Any new field has to go into both methods at the same position.
 */
package co.elvovik.core.model.live.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveSchedule(
    val id: Int = 0,
    val title: String,
    @SerializedName("schedule_date")
    val date: String = "",
    @SerializedName("schedule_type")
    val type: String = "",
    @SerializedName("dayofweek")
    val dayOfWeek: String? = null,
    @SerializedName("is_pause")
    val isPause: Boolean = false,
    val created: String = "",
    val updated: String = ""
) : Parcelable {
    class Creator : Parcelable.Creator<LiveSchedule> {
        override fun createFromParcel(parcel: Parcel) = LiveSchedule(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LiveSchedule?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(date)
        out.writeString(type)
        // This is the only nullable field. It is read back without !!, so a null survives the
        // round trip.
        out.writeString(dayOfWeek)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isPause) 1 else 0)
        out.writeString(created)
        out.writeString(updated)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveSchedule> = Creator()
    }
}
