/*
 * Holds spoon balance totals and turns the exchangeable part into an amount to show.
 * getExchangeableAmount picks money or spoon units, returns None below a threshold, and formats
 * numbers with English comma grouping.
 */
package co.elvovik.core.model.http

import java.util.Locale

data class RespSpoonBalance(
    val chargedTotalCount: Long = 0,
    val exchangeableTotalMoney: Long? = 0,
    val exchangeableTotalCount: Long = 0,
    val exchangedTotalCount: Long = 0,
    val receiveTotalCount: Long = 0,
    val usableTotalCount: Long = 0,
    val usedTotalCount: Long = 0
) {
    // Korean accounts with a known money amount show money; all others fall back to the spoon count
    fun getExchangeableAmount(
        countryCode: String,
        minExchangeSpoonCount: Int,
        currentSystemLanguage: String = Locale.getDefault().language
    ): ExchangeableAmount =
        if (countryCode == Locale.KOREAN.language && exchangeableTotalMoney != null) {
            // Money must reach 30000 before any amount is shown, so 29999 gives None.
            if (exchangeableTotalMoney >= MINIMUM_EXCHANGEABLE_MONEY) {
                // Korean or Japanese system languages show money in units of 10000, others in
                // units of 1000; for example, 1,234,567 becomes 123 or 1,234 after integer
                // division.
                val unit = if (currentSystemLanguage == Locale.KOREA.language ||
                    currentSystemLanguage == Locale.JAPAN.language
                ) {
                    10000
                } else {
                    1000
                }
                ExchangeableAmount.UnitMoney(
                    money = String.format(
                        Locale.ENGLISH,
                        "%1\$,d",
                        exchangeableTotalMoney / unit
                    )
                )
            } else {
                ExchangeableAmount.None
            }
        } else {
            // This branch also covers Korean accounts whose money is null; a count equal to
            // minExchangeSpoonCount still qualifies.
            if (exchangeableTotalCount >= minExchangeSpoonCount) {
                ExchangeableAmount.UnitSpoon(
                    spoon = String.format(
                        Locale.ENGLISH,
                        "%1\$,d",
                        exchangeableTotalCount
                    )
                )
            } else {
                ExchangeableAmount.None
            }
        }

    companion object {
        /**
         * Compared with the raw exchangeableTotalMoney before unit division, not with the divided
         * amount.
         */
        private const val MINIMUM_EXCHANGEABLE_MONEY = 30000
    }
}
