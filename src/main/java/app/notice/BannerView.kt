/*
 * Callback through which BannerPresenter passes the drawable resource to display.
 */
package app.notice

import androidx.annotation.DrawableRes

interface BannerView {



    fun showBannerImage(@DrawableRes res: Int)
}
