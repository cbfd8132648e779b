/*
 * Carries a live room's status code and four timestamp strings, and can cross an Android Parcel so
 * it can be passed between components. writeToParcel and Creator must keep the same field order.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveCheck(
    val status: Int,
    val created: String,
    val closed: String,
    val now: String,
    @SerializedName("close_air_time")
    val closeAirTime: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in that same
     * order, so reordering either side alone would mix up the timestamps.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeString(created)
        out.writeString(closed)
        out.writeString(now)
        out.writeString(closeAirTime)
    }

    class Creator : Parcelable.Creator<LiveCheck> {
        /**
         * Each string is asserted non-null, so a parcel that holds a null string here throws
         * instead of building a LiveCheck.
         */
        override fun createFromParcel(parcel: Parcel): LiveCheck = LiveCheck(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LiveCheck?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveCheck> = Creator()
    }
}
