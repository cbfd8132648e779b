/*
 * Extends Author with a block flag, an optional Tier and a listener status. Parcelling appends
 * isBlock as a byte and listenerStatus as an Int after the fields Author writes. The Parcel
 * constructor reads them back in that order. tier is never parcelled, so it is null on a restored
 * copy.
 */
package co.elvovik.domain.models

import android.os.Parcel
import android.os.Parcelable
import co.elvovik.core.model.tier.Tier
import com.google.gson.annotations.SerializedName

open class ShortUserProfile : Author {
    /**
     * Defaults to id -1, which is what CREATOR.empty() produces.
     */
    constructor(id: Int = -1) : super(id)

    @SerializedName("is_block")
    open var isBlock: Boolean = false

    var tier: Tier? = null

    /**
     * Holds one of the ListenerStatus constants and is LISTENER (0) until set.
     */
    @ListenerStatus
    @SerializedName("listener_status")
    var listenerStatus: Int = ListenerStatus.LISTENER

    constructor(parcel: Parcel) : super(parcel) {
        isBlock = parcel.readByte() != 0.toByte()
        listenerStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (isBlock) 1 else 0)
        parcel.writeInt(listenerStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ListenerStatus {
        companion object {
            const val LEAVED = -1
            const val LISTENER = 0
            const val MANAGER = 1
        }
    }

    companion object CREATOR : Parcelable.Creator<ShortUserProfile> {
        fun empty(): ShortUserProfile {
            return ShortUserProfile()
        }
        override fun createFromParcel(parcel: Parcel): ShortUserProfile {
            return ShortUserProfile(parcel)
        }

        override fun newArray(size: Int): Array<ShortUserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
