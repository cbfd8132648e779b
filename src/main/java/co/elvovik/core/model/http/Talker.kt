/*
 * Models a talker with an id, nickname, optional profile url and optional current live, and makes
 * it Parcelable. The nullable live is written after a 0 or 1 marker int, so the reader knows
 * whether a nested CurrentLive follows.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable

import co.elvovik.core.model.live.CurrentLive

import com.google.gson.annotations.SerializedName

data class Talker(
    val id: Int,
    val nickname: String,
    @SerializedName("profile_url")
    val profileUrl: String? = null,
    @SerializedName("current_live")
    val currentLive: CurrentLive? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Talker> = object :
            Parcelable.Creator<Talker> {
            override fun createFromParcel(source: Parcel): Talker {
                return Talker(
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else CurrentLive.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Talker?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(nickname)
        // profileUrl may be null, and the matching read keeps it nullable.
        dest.writeString(profileUrl)
        if (currentLive == null)  {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes straight into this parcel, so CurrentLive's reader must
            // take exactly the fields it wrote.
            currentLive?.writeToParcel(dest, flags)
        }
    }
}
