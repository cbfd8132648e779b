/*
 * Reports tab selections on the gift code pager to Amplitude analytics and ignores the scroll
 * callbacks.
 */
package co.elvovik.giftcode.view

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import androidx.viewpager.widget.ViewPager

class GiftCodePageListener : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    /**
     * Page 0 logs the code entry event and page 1 logs the history event; any other index returns
     * without logging.
     */
    override fun onPageSelected(i: Int) {
        val event: String
        when(i){
            0 -> {
                event = "access_gift_code"
            }
            1 -> {
                event = "access_gift_code_history"
            }
            else -> return
        }
        AnalyticsManager.trackEvent(event, null, AnalyticsProvider.AMPLITUDE)
    }

    override fun onPageScrollStateChanged(i: Int) {

    }

}
