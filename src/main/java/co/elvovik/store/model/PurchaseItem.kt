/*
 * Base type for one sellable pack. It keeps the SpoonPurchase and a display price string. At
 * construction it caches the pack's dollar revenue, spoon count and formatted title from that
 * enum.
 */
package co.elvovik.store.model

abstract class PurchaseItem(
    private val purchase: SpoonPurchase,
    private val price: String,
    private val imgRes: Int? = null,
    private val hotItem: Boolean = false
) {
    /**
     * Computed once from the enum: SPOON_10 has 1100 KRW revenue, and 1100 / 1100 = 1.0, which
     * rounds to 1.0.
     */
    private val priceDollar: Double = purchase.revenueDollarFromKRW()
    private val count: Int = purchase.count
    private val titleName: String = purchase.getTitleName()

    open fun getImgRes(): Int? {
        return imgRes
    }

    fun getPrice(): String {
        return price
    }

    fun getPurchase(): SpoonPurchase {
        return purchase
    }

    fun getPriceDollar(): Double {
        return priceDollar
    }

    fun getCount(): Int {
        return count
    }

    fun getTitleName(): String {
        return titleName
    }

    open fun isHotItem(): Boolean {
        return hotItem
    }
}
