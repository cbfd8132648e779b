package common

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.util.AnimationUtils2
import app.util.SupportUtils
import app.util.scheduleAction
import io.reactivex.disposables.Disposable
import util.ThreadUtil

/** Activity and window helpers of the live screen. */
object SpoonUtils {
    fun isDestroyed(activity: Activity?): Boolean = SupportUtils.helpers.isActivityDestroyed(activity)

    fun isFinishing(activity: Activity?): Boolean = SupportUtils.helpers.isActivityFinishing(activity)

    fun hideKeyboard(activity: Activity?, editText: EditText?) = SupportUtils.helpers.hideKeyboard(activity, editText)

    fun hideSoftInput(activity: Activity?) = SupportUtils.helpers.hideKeyboard(activity)

    fun openUrl(context: Context?, url: String) = SupportUtils.helpers.openExternalUrl(context, url)

    /** Gives the window back its status bar colour once a popup over it is gone. */
    fun restoreWindow(activity: Activity?) {
        if (activity != null) SupportUtils.helpers.setStatusBarColor2(activity)
    }
}

object CommonUtils {
    /** The trimmed text, or "" for none. */
    fun textOf(text: CharSequence?): String = text?.toString()?.trim().orEmpty()

    fun runOnMain(action: () -> Unit) = ThreadUtil.runOnMain(action)
}

object RxTimer {
    /** Runs the action on the main thread after [delayMs]; disposing the result cancels it. */
    fun delay(delayMs: Long, action: () -> Unit): Disposable = scheduleAction(delayMs, action)
}

object TextViewUtils {
    /** Sets the drawable at the start of the text, or clears the compound drawables for null. */
    fun setCompoundDrawable(view: TextView, drawableRes: Int?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes ?: 0, 0, 0, 0)
    }
}

object ViewAnimator {
    fun animateVisibility(view: View?, visibility: Int, duration: Long) =
        AnimationUtils2.animateVisibility(view, visibility, duration)

    fun fadeIn(view: View?, visibility: Int) = AnimationUtils2.fadeInThenShow(view, visibility)

    fun fadeOut(view: View?, visibility: Int) = AnimationUtils2.fadeOutThenHide(view, visibility)
}
