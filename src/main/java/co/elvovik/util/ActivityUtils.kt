package co.elvovik.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import app.util.SupportUtils

/**
 * Activity helpers for the screens: whether an activity can still be used, keyboard, window and
 * web-page shortcuts. Most hand on to SupportUtils.
 */
object ActivityUtils {

    fun isFinishing(activity: Activity?): Boolean = SupportUtils.isActivityFinishing(activity)

    fun isActivityFinishing(activity: Activity?): Boolean = SupportUtils.isActivityFinishing(activity)

    fun isFinished(activity: Activity?): Boolean = SupportUtils.isActivityFinishing(activity)

    fun isActivityUnavailable(activity: Activity?): Boolean = SupportUtils.isActivityDestroyed(activity)

    fun hideKeyboard(activity: Activity?, editText: EditText?) = SupportUtils.hideKeyboard(activity, editText)

    fun isRtl(context: Context?): Boolean =
        context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Dangerous permissions are asked for at run time from Android 6 on. */
    fun needsPermissionCheck(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Starts the app again from its launcher activity in a fresh task. */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun setupWindow(activity: Activity) = SupportUtils.setStatusBarColor2(activity)

    fun setup(activity: Activity) = SupportUtils.setStatusBarColor2(activity)

    /** Opens [url] in the in-app web view, with [query] added to it. */
    fun goToWeb(context: Context?, url: String?, query: Map<String, Any>?, openNewWindow: Boolean) =
        SupportUtils.openWebView(context, url, query?.mapValues { it.value.toString() }, openNewWindow)

    fun showEtcReport(context: Context?) = SupportUtils.openCustomerSupport(context)
}
