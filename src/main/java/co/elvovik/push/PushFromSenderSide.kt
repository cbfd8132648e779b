/*
 * Parcelable pair of strings taken from JSON keys item and value into type and onOff. equals and
 * hashCode compare both fields, and the parcel code writes and reads them in one fixed order.
 */
package co.elvovik.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PushFromSenderSide(
    @SerializedName("item") private val type: String,
    @SerializedName("value") private val onOff: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushFromSenderSide) return false
        if (type != other.type) return false
        if (onOff != other.onOff) return false
        return true
    }

    /**
     * For example, type hash 2 and onOff hash 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int = 31 * type.hashCode() + onOff.hashCode()

    override fun toString(): String = "PushFromSenderSide(type=$type, onOff=$onOff)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
        writeString(onOff)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushFromSenderSide> = object : Parcelable.Creator<PushFromSenderSide> {
            override fun createFromParcel(parcel: Parcel): PushFromSenderSide = with(parcel) {
                // Reads type then onOff, matching the write order; a null string in the parcel
                // makes !! throw.
                PushFromSenderSide(readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<PushFromSenderSide?> = arrayOfNulls(size)
        }
    }
}
