/*
 * Purchase verification request that Gson serializes under snake_case names and that can also
 * travel in a Parcel. writeToParcel and createFromParcel must use the same field order.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqStoreVerify(
    @SerializedName("security_key") val securityKey: String? = null,
    @SerializedName("purchase_time") val purchaseTime: String? = null,
    @SerializedName("purchase_token") val purchaseToken: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    val response: Int = -1,
    @SerializedName("purchase_state") val purchaseState: Int,
): Parcelable {

    /**
     * Writes four nullable strings and then two ints. createFromParcel reads them back in exactly
     * this order, so reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(securityKey)
        parcel.writeString(purchaseTime)
        parcel.writeString(purchaseToken)
        parcel.writeString(orderId)
        parcel.writeInt(response)
        parcel.writeInt(purchaseState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReqStoreVerify> {
        /**
         * The positional arguments take the reads in order as securityKey, purchaseTime,
         * purchaseToken, orderId, response and purchaseState. Null strings written above come back
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): ReqStoreVerify {
            return ReqStoreVerify(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReqStoreVerify?> {
            return arrayOfNulls(size)
        }
    }
}
