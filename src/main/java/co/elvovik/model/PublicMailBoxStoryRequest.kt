/*
 * Carries a message id plus publish and republish flags, with JSON keys set by Gson annotations,
 * and moves between Android components as a Parcel. writeToParcel and CREATOR must handle the
 * three values in the same order.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PublicMailBoxStoryRequest(
    @SerializedName("message_id") val messageId: Int,
    @SerializedName("is_publish") val isPublish: Boolean,
    @SerializedName("is_republish") val isRepublish: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageId)
        // Booleans travel as ints, 1 for true and 0 for false, and createFromParcel reads any
        // nonzero int back as true.
        parcel.writeInt(if (isPublish) 1 else 0)
        parcel.writeInt(if (isRepublish) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PublicMailBoxStoryRequest> {
            override fun createFromParcel(parcel: Parcel): PublicMailBoxStoryRequest {
                return PublicMailBoxStoryRequest(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PublicMailBoxStoryRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
