/*
 * Extends a purchase item with a SKU, a numeric price amount and a currency code, which subclasses
 * supply.
 */
package co.elvovik.store.model

abstract class PurchaseInAppItem(
    purchase: SpoonPurchase,
    price: String
) : PurchaseItem(purchase, price) {
    abstract fun getSku(): String
    abstract fun getPriceAmount(): Double
    abstract fun getPriceCurrencyCode(): String
}
