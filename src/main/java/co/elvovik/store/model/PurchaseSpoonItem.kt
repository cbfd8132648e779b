/*
 * A purchase item that adds no fields beyond the pack and its price string.
 */
package co.elvovik.store.model

class PurchaseSpoonItem(
    purchase: SpoonPurchase,
    price: String
) : PurchaseItem(purchase, price)
