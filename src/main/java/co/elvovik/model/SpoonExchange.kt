/*
 * Holds one exchange breakdown parsed from JSON through Gson's serialized names and passes it
 * between Android components as a Parcelable. getTax adds the two tax fields together.
 */
package co.elvovik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpoonExchange(
    @SerializedName("exchange_money") val exchangeMoney: Long,
    @SerializedName("exchange_real_money") val exchangeRealMoney: Int,
    @SerializedName("tax_income") val taxIncome: Int,
    @SerializedName("tax_residence") val texResidence: Int,
    @SerializedName("transfer_fee") val transferFee: Int,
    @SerializedName("store_fee") val storeFee: Int,
    @SerializedName("spoon_fee") val spoonFee: Int,
    @SerializedName("request_amount") val requestAmount: Long
) : Parcelable {

    /**
     * Adds income tax and residence tax, so taxIncome 300 and texResidence 150 give 450.
     */
    fun getTax() = taxIncome + texResidence

    /**
     * Writes a Long, then six Ints, then a Long. createFromParcel must read them back in this same
     * order and width, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(exchangeMoney)
        parcel.writeInt(exchangeRealMoney)
        parcel.writeInt(taxIncome)
        parcel.writeInt(texResidence)
        parcel.writeInt(transferFee)
        parcel.writeInt(storeFee)
        parcel.writeInt(spoonFee)
        parcel.writeLong(requestAmount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpoonExchange> = object : Parcelable.Creator<SpoonExchange> {
            // The constructor arguments are matched by position, not by name, so each read here
            // must line up with the write order above.
            override fun createFromParcel(parcel: Parcel) = SpoonExchange(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<SpoonExchange?>(size)
        }
    }
}
