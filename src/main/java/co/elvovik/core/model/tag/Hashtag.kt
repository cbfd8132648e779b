/*
 * Hashtag model whose SerializedName annotations map snake_case keys such as img_url for Gson, and
 * which moves between Android components as a Parcelable. Only isFollow is mutable. The nullable
 * id is written behind a presence flag and the boolean as 0 or 1, and the Parcel constructor reads
 * them back in the same order.
 */
package co.elvovik.core.model.tag

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Hashtag(
    val id: Int? = null,
    val name: String = "",
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("is_follow")
    var isFollow: Boolean = false,
    @SerializedName("live_count")
    val liveCount: Int = 0,
    @SerializedName("cast_count")
    val castCount: Int = 0,
    @SerializedName("talk_count")
    val talkCount: Int = 0
) : Parcelable {
    /**
     * The first readInt is the presence flag, and the id itself is read only when that flag is
     * nonzero, so flag 1 followed by 42 gives id 42.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeInt(if (isFollow) 1 else 0)
        parcel.writeInt(liveCount)
        parcel.writeInt(castCount)
        parcel.writeInt(talkCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Hashtag> {
        override fun createFromParcel(parcel: Parcel): Hashtag {
            return Hashtag(parcel)
        }

        override fun newArray(size: Int): Array<Hashtag?> {
            return arrayOfNulls(size)
        }
    }
}
