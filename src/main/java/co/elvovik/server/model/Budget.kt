/*
 * Holds spoon balances and exchange and payment figures mapped from JSON by Gson, and writes and
 * reads them to a Parcel by hand.
 */
package co.elvovik.server.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Budget(
    @SerializedName("present_spoon")             var presentSpoon: Int = 0,
    @SerializedName("purchase_spoon")            var purchaseSpoon: Int = 0,
    @SerializedName("total_exchange_spoon")      var totalExchangeSpoon: Int = 0,
    @SerializedName("exchange_price_per_spoon")  var exchangePricePerSpoon: Int = 0,
    @SerializedName("expected_date")             var expectedDate: String? = "",
    @SerializedName("monthly_pay_amount")        var monthlyPayAmount: Int = 0
) : Parcelable {
    /**
     * Copies all six fields into this instance in place, so existing references see the new values
     * without being replaced.
     */
    fun update(budget: Budget) {
        presentSpoon = budget.presentSpoon
        purchaseSpoon = budget.purchaseSpoon
        totalExchangeSpoon = budget.totalExchangeSpoon
        exchangePricePerSpoon = budget.exchangePricePerSpoon
        expectedDate = budget.expectedDate
        monthlyPayAmount = budget.monthlyPayAmount
    }

    /**
     * The write order is four ints, one string, then one int; createFromParcel reads in exactly
     * this order, and any change to one must be matched in the other or the values shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(presentSpoon)
        parcel.writeInt(purchaseSpoon)
        parcel.writeInt(totalExchangeSpoon)
        parcel.writeInt(exchangePricePerSpoon)
        // expectedDate is nullable, and writeString and readString carry a null across the Parcel,
        // which fits the String? type.
        parcel.writeString(expectedDate)
        parcel.writeInt(monthlyPayAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Budget> {
        override fun createFromParcel(parcel: Parcel): Budget {
            return Budget(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Budget?> {
            return arrayOfNulls(size)
        }
    }
}
