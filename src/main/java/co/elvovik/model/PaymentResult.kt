/*
 * Describes a payment from JSON and derives from it the numeric revenue, a dollar figure, the
 * payment method and the matching store purchase. Currency and payment-type strings come from the
 * AppSettings singleton, so each getter's result depends on its state at the time of the call.
 */
package co.elvovik.model

import co.elvovik.settings.AppSettings
import co.elvovik.store.model.PaymentMethod
import co.elvovik.store.model.SpoonPurchase as StorePurchase

import com.google.gson.annotations.SerializedName

data class PaymentResult(
    @SerializedName("p_type")
    val type: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("quantity")
    val itemCount: Int?,
    @SerializedName("product_name")
    val productId: String,
) {

    /**
     * Parses price, divides it by rate and rounds to two decimals; a price that doesn't parse
     * gives 0.0. Example: "2800" at 14000.0 gives 0.2.
     */
    private fun toDollar(rate: Double): Double =
        price.toDoubleOrNull()?.let { price ->
            Math.round(price / rate * 100).div(100.0)
        } ?: 0.0

    fun revenueDollar(): Double {
        // Any currency other than these five gives 0.0.
        return when (currency) {
            "IDR" -> {
                toDollar(14000.0)
            }
            "JPY" -> {
                toDollar(110.0)
            }
            "KRW" -> {
                toDollar(1100.0)
            }
            "SAR" -> {
                toDollar(3.75)
            }
            "VND" -> {
                toDollar(23000.0)
            }
            else -> 0.0
        }
    }

    val currency: String
        get() = AppSettings.getInstance().getCurrency()

    val method: PaymentMethod
        get() {
            // Returns the first method whose configured type string equals type, or NONE if none
            // matches.
            for (paymentMethod in PaymentMethod.values()) {
                if (type == AppSettings.getInstance().getPaymentType(paymentMethod)) {
                    return paymentMethod
                }
            }
            return PaymentMethod.NONE
        }

    val purchase: StorePurchase?
        get() {
            for (it in StorePurchase.values()) {
                if (it.storeName == productId) {
                    return it
                }
            }
            return null
        }

    val revenue: Double
        get() = price.toDoubleOrNull() ?: 0.0
}
