/*
 * Holds statistics for one live broadcast. It is filled from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay in lockstep: fields go out and come back in the same fixed order, so adding a field
 * means editing both.
 */
package co.elvovik.live.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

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
    var newFans : Int = 0,

    @SerializedName("spoons")
    var spoons : Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order, and each type must match its read exactly: broadcastTimeMS and
     * spoons as Long, the other numbers as Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(liveId)
        parcel.writeLong(broadcastTimeMS)
        parcel.writeInt(lastListenerCount)
        parcel.writeInt(cumulativeListenerCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(startFanCount)
        parcel.writeString(highestRank)
        parcel.writeString(currentRank)
        parcel.writeInt(newFans)
        parcel.writeLong(spoons)
    }

    companion object CREATOR : Parcelable.Creator<DjLiveInfo> {
        override fun createFromParcel(parcel: Parcel): DjLiveInfo {
            // Arguments are positional, so each read fills the constructor parameter in the same
            // slot; the two rank strings use !! and throw if the parcel holds null there.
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
