/*
 * Holds the optional parts of an update, read from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable. writeToParcel writes the six fields in
 * declaration order. Each field is written as a presence flag (0 for null, 1 otherwise) followed
 * by that field's own parcel data, and CREATOR reads them back in the same order. The two must
 * change together: adding, removing or reordering a field on one side alone shifts every later
 * read.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateComponent(
    val like: ComponentLike? = null,
    @SerializedName("listener")
    val currentListener: ComponentListener? = null,
    @SerializedName("total_listener")
    val totalListener: ComponentListener? = null,
    @SerializedName("spoon")
    val presentedSpoon: ComponentSpoon? = null,
    @SerializedName("close_air_time")
    val endLiveTime: ComponentEndTime? = null,
    val message: ComponentMessage? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, with only message set, the parcel holds five 0 flags, then 1, then the
        // message data.
        if (like == null) dest.writeInt(0) else {
            dest.writeInt(1)
            like.writeToParcel(dest, flags)
        }

        if (currentListener == null) dest.writeInt(0) else {
            dest.writeInt(1)
            currentListener.writeToParcel(dest, flags)
        }

        if (totalListener == null) dest.writeInt(0) else {
            dest.writeInt(1)
            totalListener.writeToParcel(dest, flags)
        }

        if (presentedSpoon == null) dest.writeInt(0) else {
            dest.writeInt(1)
            presentedSpoon.writeToParcel(dest, flags)
        }

        if (endLiveTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            endLiveTime.writeToParcel(dest, flags)
        }

        if (message == null) dest.writeInt(0) else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateComponent> = object : Parcelable.Creator<UpdateComponent> {
            // Arguments are positional and must follow the write order; listener and
            // total_listener share a type, so swapping them would still compile.
            override fun createFromParcel(source: Parcel): UpdateComponent = UpdateComponent(
                if (source.readInt() == 0) null else ComponentLike.CREATOR.createFromParcel(source), // like
                if (source.readInt() == 0) null else ComponentListener.CREATOR.createFromParcel(source), // listener
                if (source.readInt() == 0) null else ComponentListener.CREATOR.createFromParcel(source), // total_listener
                if (source.readInt() == 0) null else ComponentSpoon.CREATOR.createFromParcel(source), // spoon
                if (source.readInt() == 0) null else ComponentEndTime.CREATOR.createFromParcel(source), // close_air_time
                if (source.readInt() == 0) null else ComponentMessage.CREATOR.createFromParcel(source) // message
            )
            override fun newArray(size: Int): Array<UpdateComponent?> = arrayOfNulls(size)
        }
    }
}
