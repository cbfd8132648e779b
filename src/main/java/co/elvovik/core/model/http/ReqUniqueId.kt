/*
 * Parcelable request holding one device unique id, serialized under the device_unique_id key.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqUniqueId(@SerializedName("device_unique_id") val deviceUniqueId: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceUniqueId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReqUniqueId> {
        override fun createFromParcel(parcel: Parcel): ReqUniqueId {
            // writeToParcel always writes a non-null id, so the non-null assertion holds for
            // parcels it produced. Reading a null string here throws a NullPointerException.
            return ReqUniqueId(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReqUniqueId?> {
            return arrayOfNulls(size)
        }
    }
}
