/*
 * Describes one live schedule entry and overrides the title, date and day-of-week properties of
 * BaseSchedule. Gson maps the snake_case JSON keys onto the fields. The Parcel form writes all
 * eight fields in declaration order. The companion object itself serves as the Parcelable creator.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveSchedule(
    val id: Int = 0,
    override var title: String,
    @SerializedName("schedule_date")
    override var date: String = "",
    @SerializedName("schedule_type")
    var type: String = "",
    @SerializedName("dayofweek")
    override var dayOfWeek: String? = null,
    @SerializedName("is_pause")
    var isPause: Boolean = false,
    val created: String = "",
    val updated: String = ""
) : BaseSchedule(), Parcelable {
    /**
     * Reads in writeToParcel's order, and every string except the day of week is asserted non-null
     * on the way back.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(type)
        parcel.writeString(dayOfWeek)
        parcel.writeInt(if (isPause) 1 else 0)
        parcel.writeString(created)
        parcel.writeString(updated)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveSchedule> {
        override fun createFromParcel(parcel: Parcel): LiveSchedule {
            return LiveSchedule(parcel)
        }

        override fun newArray(size: Int): Array<LiveSchedule?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The type must match these exact lowercase strings, so any other value, including the empty
     * default, is neither dynamic nor static.
     */
    fun isDynamic() = type == "dynamic"
    fun isStatic() = type == "static"
}
