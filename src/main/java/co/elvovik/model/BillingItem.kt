/*
 * Wraps one optional security key string and parcels it as a single string, using a named CREATOR
 * companion in place of a JvmField.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

data class BillingItem(
    val securityKey: String? = "",
) : Parcelable {
    /**
     * Reads the one string writeToParcel wrote; a null written there comes back as null.
     */
    constructor(parcel: Parcel) : this(
        with(parcel) {
            readString()
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(securityKey)
        }
    }

    /**
     * Naming the companion CREATOR makes it the static field the Parcelable runtime looks up.
     */
    companion object CREATOR : Parcelable.Creator<BillingItem> {
        override fun createFromParcel(parcel: Parcel): BillingItem {
            return BillingItem(parcel)
        }

        override fun newArray(size: Int): Array<BillingItem?> {
            return arrayOfNulls(size)
        }
    }
}
