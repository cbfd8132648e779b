/*
 * Carries a live schedule update, supplies BaseSchedule's title, date and day of week, and parcels
 * its five fields in constructor order, with isPause stored as 1 or 0.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateLiveSchedule(
    override var title: String,
    @SerializedName("schedule_type") var type: String,
    @SerializedName("schedule_date") override var date: String,
    @SerializedName("dayofweek") override var dayOfWeek: String? = null,
    @SerializedName("is_pause") var isPause: Boolean = false
) : BaseSchedule(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(date)
        parcel.writeString(dayOfWeek)
        parcel.writeInt(if (isPause) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateLiveSchedule>{
            // Title, type and date are asserted non-null because their properties are non-null, so
            // a parcel holding null in those slots throws here. Only dayOfWeek may come back null.
            override fun createFromParcel(parcel: Parcel): UpdateLiveSchedule {
                return UpdateLiveSchedule(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UpdateLiveSchedule?> {
                return arrayOfNulls(size)
            }
        }
    }

}
