/*
 * Catalog of spoon packs, each with a spoon count, KRW revenue and price, and a store product id;
 * find maps a product id back to its pack. revenueDollarFromKRW divides revenue by 1100 and rounds
 * to cents: 14,000 gives 12.7272, which becomes 1272.72 cents, rints to 1273 and returns 12.73.
 */
package co.elvovik.store.model

import java.util.Locale

enum class SpoonPurchase(
    val count: Int,
    val revenueKRW: Int,
    val priceKRW: Int,
    val storeName: String,
    val type: String = "inapp"
) {
    /**
     * In this group revenue is always 1.1 times price, for example 440 against 400.
     */
    SPOON_4(4, 440, 400, "net.spooncast.spoon4"),
    SPOON_5(5, 550, 500, "net.spooncast.spoon5"),
    SPOON_8(8, 880, 800, "net.spooncast.spoon8"),
    SPOON_10(10, 1100, 1000, "net.spooncast.spoon10"),
    SPOON_20(20, 2200, 2000, "net.spooncast.spoon20"),
    SPOON_40(40, 4400, 4000, "net.spooncast.spoon40"),
    SPOON_50(50, 5500, 5000, "net.spooncast.spoon50"),
    SPOON_80(80, 8800, 8000, "net.spooncast.spoon80"),
    SPOON_100(100, 11_000, 10_000, "net.spooncast.spoon100"),
    SPOON_200(200, 22_000, 20_000, "net.spooncast.spoon200"),
    SPOON_400(400, 44_000, 40_000, "net.spooncast.spoon400"),
    SPOON_500(500, 55_000, 50_000, "net.spooncast.spoon500"),
    SPOON_1000(1000, 110_000, 100_000, "net.spooncast.spoon1000"),
    SPOON_3000(3000, 330_000, 300_000, "net.spooncast.spoon3000"),

    /**
     * This group reuses the spoon counts from above under other product ids and higher KRW
     * figures, so a count alone does not identify a pack.
     */
    SPOON_10_KR(10, 1400, 1300, "co.spoonradio.spoon10"),
    SPOON_100_KR(100, 14_000, 13_000, "co.spoonradio.spoon100"),
    SPOON_200_KR(200, 29_000, 26_000, "co.spoonradio.spoon200"),
    SPOON_500_KR(500, 70_000, 65_000, "co.spoonradio.spoon500"),
    SPOON_1000_KR(1000, 140_000, 130_000, "co.spoonradio.spoon1000"),
    SPOON_3000_KR(3000, 430_000, 390_000, "co.spoonradio.spoon3000");

    /**
     * Formats the count with English digit grouping, so 3000 becomes "3,000".
     */
    private val titleName = String.format(Locale.ENGLISH, "%1\$,d", count)

    fun getTitleName(): String {
        return titleName
    }

    /**
     * receive 스푼 amount in dollar
     */
    fun revenueDollarFromKRW(): Double = Math.rint((revenueKRW / 1100.0) * 100.0) / 100.0

    companion object {
        @JvmStatic
        fun find(sku: String?): SpoonPurchase? {
            // Scans every constant in order and returns null for a null or unknown id. All product
            // ids are distinct, so at most one constant can match.
            for (donation in values()) {
                if (donation.storeName == sku) {
                    return donation
                }
            }
            return null
        }
    }
}
