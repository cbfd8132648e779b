/*
 * Parcelable holder of one nullable security key string.
 */
package co.elvovik.core.model.billing

import android.os.Parcel
import android.os.Parcelable

data class RespBillingSecurityKey(val securityKey: String? = "") : Parcelable {
    companion object CREATOR : Parcelable.Creator<RespBillingSecurityKey> {
        override fun createFromParcel(parcel: Parcel): RespBillingSecurityKey {
            // Unlike ReqGiftCode, there is no !! here, so a null written by writeToParcel comes
            // back as null instead of throwing.
            return RespBillingSecurityKey(parcel.readString())
        }

        override fun newArray(size: Int): Array<RespBillingSecurityKey?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(securityKey)
    }
}
