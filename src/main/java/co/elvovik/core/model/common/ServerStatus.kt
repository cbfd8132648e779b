/*
 * Carries a status code, subject, contents and creation text, with defaults of 503 and empty
 * strings, and implements Parcelable by hand.
 */
package co.elvovik.core.model.common

import android.os.Parcel
import android.os.Parcelable

@Suppress("MagicNumber")
data class ServerStatus(
    val status: Int = 503,
    val subject: String = "",
    val contents: String = "",
    val created: String = "",
) : Parcelable {
    override fun describeContents(): Int { return 0 }

    /**
     * Fields must be written in the same order in which createFromParcel reads them, or values
     * land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(status)
            writeString(subject)
            writeString(contents)
            writeString(created)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServerStatus> {
        /**
         * A null string in the parcel throws NullPointerException through the !! assertions.
         */
        override fun createFromParcel(parcel: Parcel): ServerStatus {
            return ServerStatus(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<ServerStatus?> { return arrayOfNulls(size) }
    }
}
