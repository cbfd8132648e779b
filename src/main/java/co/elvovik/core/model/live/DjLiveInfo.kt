/*
 * Live statistics for a DJ, filled from JSON through the Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel move all ten
 * fields in one fixed order with matching Int, Long and String calls, so the two lists must change
 * together.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * newFans and spoons are mutable and default to zero, so the object can be built without them and
 * updated afterwards.
 */
data class DjLiveInfo(
    @SerializedName("live_id")
    val liveId: Int,
    @SerializedName("broadcast_time")
    val broadcastTimeMS: Long,
    @SerializedName("last_listener_count")
    val lastListenerCount: Int,
    @SerializedName("cumulative_listener_count")
    val cumulativeListenerCount: Int,
    @SerializedName("like_count")
    val likeCount: Int,
    @SerializedName("start_fan_count")
    val startFanCount: Int,
    @SerializedName("latest_rank_count")
    val highestRank: String,
    @SerializedName("current_rank_count")
    val currentRank: String,
    @SerializedName("new_fans")
    var newFans: Int = 0,
    @SerializedName("spoons")
    var spoons: Long = 0L
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each write has a matching read at the same position; inserting a field in the middle shifts
     * every later read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(liveId)
        out.writeLong(broadcastTimeMS)
        out.writeInt(lastListenerCount)
        out.writeInt(cumulativeListenerCount)
        out.writeInt(likeCount)
        out.writeInt(startFanCount)
        // The two rank fields travel as strings, not numbers.
        out.writeString(highestRank)
        out.writeString(currentRank)
        out.writeInt(newFans)
        out.writeLong(spoons)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DjLiveInfo> = Creator()
    }

    class Creator : Parcelable.Creator<DjLiveInfo> {
        /**
         * Arguments follow constructor order, which equals write order, so the five plain readInt
         * calls fill liveId, lastListenerCount, cumulativeListenerCount, likeCount and
         * startFanCount in turn.
         */
        override fun createFromParcel(parcel: Parcel): DjLiveInfo {
            return DjLiveInfo(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DjLiveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
