/*
 * Reads the current region from CountryManager, maps it to a region-specific banner drawable and
 * hands it to the view.
 */
package app.notice

import app.local.CountryManager
import app.local.Region
import co.elvovik.R

class BannerPresenter(private val view: BannerView, private val local: CountryManager) {
    fun updateBanner() {
        // Because this when is used as an expression, it must cover every Region value, so adding
        // a region needs a new branch here.
        val res = when (local.country) {
            Region.KOREA -> R.drawable.img_playlist_banner_kr
            Region.JAPAN -> R.drawable.img_playlist_banner_jp
            Region.USA -> R.drawable.img_playlist_banner_us
            Region.SAUDI -> R.drawable.img_playlist_banner_ar
        }
        view.showBannerImage(res)
    }
}
