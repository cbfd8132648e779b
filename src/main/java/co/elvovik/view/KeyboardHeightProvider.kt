/*
 * Measures the soft keyboard with a zero-width, full-height popup set to resize for input, placed
 * over the activity's content. When the keyboard opens, the popup's visible frame shrinks, and
 * each global layout of its view compares the screen height with the frame bottom and passes the
 * gap to the listener. showForInput works only once the content view has a window token; close
 * drops the listener before dismissing.
 */
package co.elvovik.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import app.util.SupportUtils
import co.elvovik.R

class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

  companion object {
    private const val TAG = "sample_KeyboardHeightProvider"
  }

  /**
   * Inflated once and installed as the popup's content; its layout passes drive every measurement.
   */
  private val popupView: View? = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE).let {
    (it as LayoutInflater).inflate(R.layout.popupwindow, null, false).apply { contentView = this }
  }
  private val parentView: View?
  private var keyboardHeight = 0
  private var listener: KeyboardHeightListener? = null

  private val orientation: Int
    get() = activity.resources.configuration.orientation

  init {
    softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
    inputMethodMode = INPUT_METHOD_NEEDED
    parentView = activity.findViewById(android.R.id.content)
    // Zero width keeps the popup invisible, while full height lets the resize mode shrink it to
    // the space above the keyboard.
    width = 0
    height = WindowManager.LayoutParams.MATCH_PARENT

    popupView!!.viewTreeObserver.addOnGlobalLayoutListener { updateKeyboardHeight() }
  }

  private fun updateKeyboardHeight() {
    if (SupportUtils.isActivityFinishing(activity)) {
      return
    }
    val screenSize = Point()
    activity.windowManager.defaultDisplay.getSize(screenSize)
    val rect = Rect()
    popupView?.getWindowVisibleDisplayFrame(rect)
    val orientation = this.orientation
    // Example: screen height 2000 and visible bottom 1200 give 800; a gap of zero or less is
    // reported as 0.
    val keyboardHeight = screenSize.y - rect.bottom
    if (keyboardHeight > 0) {
      this.keyboardHeight = keyboardHeight
      notifyKeyboardHeight(keyboardHeight, orientation)
    } else {
      notifyKeyboardHeight(0, orientation)
    }
  }

  private fun notifyKeyboardHeight(keyboardHeight: Int, orientation: Int) {
    listener?.onKeyboardHeightChanged(keyboardHeight, orientation)
  }

  fun close() {
    listener = null
    dismiss()
  }

  fun setKeyboardHeightListener(listener: KeyboardHeightListener?) {
    this.listener = listener
  }

  fun showForInput(editText: EditText) {
    if (isShowing) {
      return
    }
    // Without a window token the content view is not attached yet, so the popup cannot be shown
    // and the call does nothing.
    if (parentView?.windowToken == null) {
      return
    }
    setBackgroundDrawable(ColorDrawable(0))
    showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
    SupportUtils.showKeyboard(activity, editText)
  }
}
