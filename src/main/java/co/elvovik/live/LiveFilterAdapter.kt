/*
 * Binds the row of live-list filter chips, one label per position, and marks a chip as selected
 * when its filter has a value. A tap logs an Amplitude event named for that filter and then calls
 * the click callback. The callback is passed true only for the country chip. Positions 1, 2 and 3
 * are order, gender and country; every other position is treated as the sort chip.
 */
package co.elvovik.live

import android.view.View
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import ui.base.BindingAdapter
import ui.base.BindingViewHolder
import co.elvovik.R
import app.databinding.FrameTextBinding

class LiveFilterAdapter(private val clickAction: (Boolean) -> Unit) :
        BindingAdapter<String, FrameTextBinding>(R.layout.contents_live_filter) {

    /**
     * Position 1 maps to "sort_updown", 2 maps to "dj_type" and 3 maps to "nation"; any other
     * position, including 0, maps to "sort_type".
     */
    private fun getTypeName(position: Int): String {
        return when (position) {
            FILTER_COUNTRY_POSITION -> FILTER_COUNTRY
            FILTER_GENDER_TYPE_POSITION -> FILTER_BJ_TYPE
            FILTER_ORDER_TYPE_POSITION -> FILTER_SORT_UPDOWN
            else -> FILTER_SORT_TYPE
        }
    }

    private fun onItemClick(position: Int, view: View) {
        AnalyticsManager.trackEvent(
                LIVE_FILTER_FRONT,
                mapOf(TYPE to getTypeName(position)),
                AnalyticsProvider.AMPLITUDE
        )

        // The callback gets true only for position 3, so a caller can tell the country chip from
        // the others.
        clickAction(position == FILTER_COUNTRY_POSITION)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FrameTextBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val binding = holder.binding
        val filter = LiveListFilterHolder.filter
        val text = getItems()[position]

        binding.titleText.text = text
        // A chip is selected when the matching position in the shared filter is non-null. For
        // example, with orderPosition set, the chip at position 1 is highlighted.
        binding.frameLayout.isSelected = when (position) {
            FILTER_COUNTRY_POSITION -> filter.countryPosition != null
            FILTER_GENDER_TYPE_POSITION -> filter.genderPosition != null
            FILTER_ORDER_TYPE_POSITION -> filter.orderPosition != null
            else -> filter.sortPosition != null
        }
        // The listener captures the position current at bind time.
        binding.frameLayout.setOnClickListener { onItemClick(position, it) }
    }

    companion object {
        private const val LIVE_FILTER_FRONT = "live_filter_front"
        private const val TYPE = "type"

        private const val FILTER_SORT_UPDOWN = "sort_updown"
        private const val FILTER_BJ_TYPE = "dj_type"
        private const val FILTER_COUNTRY = "nation"
        private const val FILTER_SORT_TYPE = "sort_type"

        private const val FILTER_ORDER_TYPE_POSITION = 1
        private const val FILTER_GENDER_TYPE_POSITION = 2
        private const val FILTER_COUNTRY_POSITION = 3
    }
}
