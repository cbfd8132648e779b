package co.elvovik.talk

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Fades the talk pages in and out as they are swiped: the centred page is opaque, and pages
 * further than one page off screen are hidden.
 */
class TalkPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position < -1f || position > 1f) 0f else 1f - abs(position)
    }
}
