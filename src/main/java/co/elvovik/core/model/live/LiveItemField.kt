/*
 * Pairs an integer amount with an effect string and makes the pair Parcelable so it can be passed
 * through a Parcel.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable

data class LiveItemField(
    val amount: Int = 0,
    val effect: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The int is written first and then the string; createFromParcel reads them in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(amount)
        out.writeString(effect)
    }

    class Creator : Parcelable.Creator<LiveItemField> {
        /**
         * A null effect string in the parcel makes the assertion throw.
         */
        override fun createFromParcel(parcel: Parcel): LiveItemField = LiveItemField(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LiveItemField?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveItemField> = Creator()
    }
}
