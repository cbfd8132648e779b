/*
 * A ViewPager whose swipe paging can be switched off: while nonSwipeable is set, which it is by
 * default, touches are neither intercepted from children nor handled.
 */
package co.elvovik.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var nonSwipeable = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (nonSwipeable) false else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (nonSwipeable) false else super.onTouchEvent(event)
    }
}
