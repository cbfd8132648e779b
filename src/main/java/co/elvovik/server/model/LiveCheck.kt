/*
 * Carries a status code and four timestamp strings, and decides from them whether a reconnect is
 * allowed. It is Parcelable: writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back in that same order.
 */
package co.elvovik.server.model

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.settings.AppSettings
import co.elvovik.util.DateFormatUtil

import com.google.gson.annotations.SerializedName

data class LiveCheck(val status: Int,
                     val created: String,
                     val closed: String,
                     val now: String,
                     @SerializedName("close_air_time") val closeAirTime: String) : Parcelable {


    // Status 1 can always reconnect, status 2 never; otherwise the elapsed time since closing
    // (or since creation plus an extra allowance when no close time is known) must stay within the limit.
    fun isPossibleReconnect(limitTime: Long = AppSettings.getInstance().liveRestartPopupTime): Boolean {
        return if (status == 1) true else if (status == 2) false else {
            var isPossibleReconnect = false
            // The close time is used when it parses; otherwise the creation time is the starting
            // point.
            val createdTime = DateFormatUtil.parseTime(closed)
                ?: DateFormatUtil.parseTime(created)
            val currentTime = DateFormatUtil.parseTime(now)

            if (null != currentTime) {
                createdTime?.let {
                    // The close time is parsed again to pick the limit: the extra allowance
                    // applies only when the start came from the creation time. For example, with a
                    // limit of 600 and a close time 700 before now, 700 > 600 gives false.
                    isPossibleReconnect = isPossibleReconnect or if (null == DateFormatUtil.parseTime(closed)) {
                        ((currentTime - createdTime) <= limitTime + AppSettings.extendsLiveTime)
                    } else {
                        ((currentTime - createdTime) <= limitTime)
                    }
                }
            }
            // This stays false when now, or both closed and created, fail to parse.
            isPossibleReconnect
        }
    }

    override fun describeContents(): Int = 0

    /**
     * closeAirTime is written but never read by isPossibleReconnect.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val writeString: (String) -> Unit = { dest.writeString(it) }
        dest.writeInt(status)
        listOf(
            created,
            closed,
            now,
            closeAirTime,
        ).forEach(writeString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveCheck> = object : Parcelable.Creator<LiveCheck> {
            // Each string read uses !!, so a null string in the parcel throws here.
            override fun createFromParcel(source: Parcel): LiveCheck {
                return LiveCheck(
                    status = source.readInt(),
                    created = source.readString()!!,
                    closed = source.readString()!!,
                    now = source.readString()!!,
                    closeAirTime = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveCheck?> {
                return arrayOfNulls(size)
            }
        }
    }
}
