/*
 * Keeps an activity's content child sized to the window's visible display frame. Construction
 * captures android.R.id.content and its first child. registerListener attaches a global-layout
 * listener to that child's ViewTreeObserver. On each layout pass, if the visible frame's height
 * differs from the last one seen, the child's layout-params height and bounds are updated.
 * unregisterListener detaches the listener. release drops the view references, so a later
 * registerListener that needs a fresh observer attaches nothing.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Resizes the content view's first child to the height of the window's visible display frame.
 */
class ViewHeightAdjuster(activity: Activity) {
    private var contentView: ViewGroup?
    private var childView: View?
    private var childParams: FrameLayout.LayoutParams?

    private var lastVisibleHeight = 0
    private val visibleFrame = Rect()
    private var observer: ViewTreeObserver? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustForVisibleFrame() }

    /**
     * Construction throws a NullPointerException if there is no content view or it has no
     * children. It throws a ClassCastException if the first child's layout params are not
     * FrameLayout.LayoutParams.
     */
    init {
        this.contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup?
        this.childView = this.contentView!!.getChildAt(0)
        this.childParams = this.childView!!.layoutParams as FrameLayout.LayoutParams
    }

    private fun adjustForVisibleFrame() {
        try {
            if (this.contentView != null) {
                this.contentView!!.getWindowVisibleDisplayFrame(this.visibleFrame)
            }
            val height = this.visibleFrame.height()
            // Only a changed height triggers any work. lastVisibleHeight starts at 0, so the first
            // pass with a non-empty frame always resizes. For example, going from 1920 to 1140
            // resizes the child, and a repeat of 1140 does nothing.
            if (height != this.lastVisibleHeight) {


                if (this.childParams != null) {
                    this.childParams!!.height = height
                }
                if (this.childView != null) {
                    this.childView!!.layout(
                        this.visibleFrame.left,
                        this.visibleFrame.top,
                        this.visibleFrame.right,
                        this.visibleFrame.bottom
                    );
                }
                if (this.childView != null) {
                    this.childView!!.requestLayout()
                }
                this.lastVisibleHeight = height
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        this.childView = null
        this.contentView = null
        this.observer = null
    }

    fun unregisterListener() {
        if (this.observer != null && this.observer!!.isAlive) {
            this.observer!!.removeOnGlobalLayoutListener(this.layoutListener)
        }
    }

    fun registerListener() {
        // An observer that is no longer alive is replaced with the child's current one. Adding a
        // listener to a dead ViewTreeObserver throws, so the isAlive check matters.
        if (this.observer == null || !this.observer!!.isAlive) {
            var childView = this.childView
            this.observer = if (childView == null) null else childView.viewTreeObserver
        }
        if (this.observer != null) {
            this.observer!!.addOnGlobalLayoutListener(this.layoutListener)
        }
    }
}
