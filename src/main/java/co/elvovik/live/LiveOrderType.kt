package co.elvovik.live

import android.content.Context
import co.elvovik.R

/**
 * The order chip of the live list filter; position is LiveListFilter.orderPosition.
 */
enum class LiveOrderType(val position: Int, val nameId: Int) {
    NORMAL(0, R.string.emoji_filter_order_normal),
    REVERSE(1, R.string.emoji_filter_order_reverse);

    companion object {
        /** An unset or unknown position gives the generic "Order" title. */
        @JvmStatic
        fun getTitle(position: Int?, context: Context): String =
            values().find { it.position == position }?.let { context.getString(it.nameId) }
                ?: context.getString(R.string.live_order_type)
    }
}
