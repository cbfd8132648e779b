/*
 * Describes a billing cancellation by product, model name and build number. Gson fills modelName
 * and buildNo from the model_name and build_no keys, and the item moves between components as a
 * Parcel of three strings.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillingCancelItem(
    val product: String,
    @SerializedName(value = "model_name")
    val modelName: String,
    @SerializedName(value = "build_no")
    val buildNo: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Strings go in constructor order, and createFromParcel reads them back in exactly
            // this sequence.
            writeString(product)
            writeString(modelName)
            writeString(buildNo)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingCancelItem> {
            override fun createFromParcel(parcel: Parcel): BillingCancelItem {
                return with(parcel) {
                    BillingCancelItem(
                        product = readString(),
                        modelName = readString(),
                        buildNo = readString()
                    )
                }
            }
            // Backs Parcelable arrays; each slot starts null until it is filled.
            override fun newArray(size: Int): Array<BillingCancelItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
