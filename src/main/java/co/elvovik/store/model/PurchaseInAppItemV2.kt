/*
 * Pairs a Play Billing SkuDetails with its matching SpoonPurchase. The details' formatted price
 * string goes up to PurchaseItem as the display price. The SKU, the amount and the currency are
 * copied from the details once, at construction.
 */
package co.elvovik.store.model

import com.android.billingclient.api.SkuDetails

data class PurchaseInAppItemV2(
    private val spoonPurchase: SpoonPurchase,
    private val skuDetails: SkuDetails,
    private val imgRes: Int? = null,
    private val isHotItem: Boolean = false
) : PurchaseInAppItem(spoonPurchase, skuDetails.price) {
    private val sku: String = skuDetails.sku
    /**
     * Billing reports prices in micros, so 1,100,000 micros becomes 1.1.
     */
    private val priceAmount: Double = skuDetails.priceAmountMicros / 1_000_000.0
    private val priceCurrencyCode: String = skuDetails.priceCurrencyCode
    /**
     * Holds the same value as sku, so getSku and getSkuId return the same string.
     */
    private val skuId: String = skuDetails.sku

    /**
     * The base getters are overridden because this constructor does not pass imgRes or isHotItem
     * to PurchaseItem, whose own copies stay null and false.
     */
    override fun getImgRes(): Int? = imgRes

    override fun isHotItem(): Boolean {
        return isHotItem
    }

    override fun getSku(): String = sku

    override fun getPriceAmount(): Double = priceAmount

    override fun getPriceCurrencyCode(): String = priceCurrencyCode

    fun getSkuDetails(): SkuDetails {
        return skuDetails
    }

    fun getSkuId(): String {
        return skuId
    }
}
