/*
 * Holds a schedule's editable fields (title, type, date, day of week and pause flag) without the
 * id or timestamps, using the same Gson keys as LiveSchedule. They are parcelled in the order
 * title, type, date, dayOfWeek, isPause, and Creator reads them back in that same order.
 */
package co.elvovik.core.model.live.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateLiveSchedule(
    val title: String,
    @SerializedName("schedule_type")
    val type: String,
    @SerializedName("schedule_date")
    val date: String,
    @SerializedName("dayofweek")
    val dayOfWeek: String? = null,
    @SerializedName("is_pause")
    val isPause: Boolean = false
) : Parcelable {
    class Creator : Parcelable.Creator<UpdateLiveSchedule> {
        override fun createFromParcel(parcel: Parcel) = UpdateLiveSchedule(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<UpdateLiveSchedule?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Here the type comes before the date, unlike in LiveSchedule, so the two parcel layouts
        // are not interchangeable.
        out.writeString(type)
        out.writeString(date)
        out.writeString(dayOfWeek)
        // The pause flag is written as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (isPause) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateLiveSchedule> = Creator()
    }
}
