/*
 * Carries a play content message's id and raw type string through a Parcel, id first and then
 * type, and maps that string to a PlayContentType constant.
 */
package co.elvovik.core.model.live.play

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 라이브 방송 중 콘텐츠 전송 메시지 (투표/메일박스)
 */
data class PlayContent(
    @SerializedName("play_id") val playId: Int = 0,
    /**
     * @see PlayContentType
     */
    @SerializedName("play_type") val playType: String? = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(playId)
        parcel.writeString(playType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns VOTE or MAILBOX for a known type string, and null for anything else, including the
     * default empty string.
     */
    fun getContentsType() = PlayContentType.getType(playType)

    companion object CREATOR : Parcelable.Creator<PlayContent> {
        override fun createFromParcel(parcel: Parcel): PlayContent {
            return PlayContent(parcel)
        }

        override fun newArray(size: Int): Array<PlayContent?> {
            return arrayOfNulls(size)
        }
    }
}
