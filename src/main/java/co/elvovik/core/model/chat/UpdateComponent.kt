/*
 * Bundles up to six optional chat-room component updates, named in JSON by the Gson keys, and
 * moves them through an Android Parcel. Each component is written behind an int presence flag.
 * createFromParcel reads the flags and components in the same order as the constructor arguments.
 * Reordering either side shifts every later field out of place.
 */
package co.elvovik.core.model.chat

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
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each component is preceded by a flag: 0 when absent, 1 when present.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (like == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Because like is a val checked against null just above, it smart-casts to non-null in
            // this branch.
            like.writeToParcel(out, flags)
        }
        if (currentListener == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            currentListener.writeToParcel(out, flags)
        }
        if (totalListener == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalListener.writeToParcel(out, flags)
        }
        if (presentedSpoon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            presentedSpoon.writeToParcel(out, flags)
        }
        if (endLiveTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            endLiveTime.writeToParcel(out, flags)
        }
        if (message == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            message.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UpdateComponent> {
        override fun createFromParcel(parcel: Parcel): UpdateComponent {
            // Kotlin evaluates arguments left to right, so each flag is read just before its own
            // component. For example, flags 0 then 1 give a null like and then read
            // currentListener.
            return UpdateComponent(
                if (parcel.readInt() == 0) null else ComponentLike.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ComponentListener.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ComponentListener.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ComponentSpoon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ComponentEndTime.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ComponentMessage.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<UpdateComponent?> {
            return arrayOfNulls(size)
        }
    }
}
