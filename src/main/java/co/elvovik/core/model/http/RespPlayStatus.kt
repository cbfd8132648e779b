/*
 * Reports whether play is in progress and, optionally, a PlayContent whose getContentsType result
 * is exposed as playType. Parceling writes inProgress as 1 or 0, then a 1/0 flag for playContent,
 * followed by its own fields when it is present. The Parcel constructor reads the same sequence
 * and treats any nonzero int as true.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.live.play.PlayContent
import com.google.gson.annotations.SerializedName

data class RespPlayStatus(
    @SerializedName("in_progress")
    val inProgress: Boolean = false,
    @SerializedName("play_content")
    val playContent: PlayContent? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            PlayContent.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    ) {
    }

    /**
     * Recomputed on every access, and null whenever playContent is null.
     */
    val playType: String?
        get() = playContent?.getContentsType()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt((if (inProgress) 1 else 0))

        if (playContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            playContent.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespPlayStatus> {
        override fun createFromParcel(parcel: Parcel): RespPlayStatus {
            return RespPlayStatus(parcel)
        }

        override fun newArray(size: Int): Array<RespPlayStatus?> {
            return arrayOfNulls(size)
        }
    }
}
