package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.webview.internal.SpoonWebViewActivity
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import toast.ToastMessage
import toast.toast
import util.toAuthToken

/**
 * Toasts shown through the application context, plus the small helpers that the screens call
 * through this object: main-thread runners, in-app web pages, tag and key formatting.
 */
object ToastUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val appContext: Context
        get() = SpoonApplication.appContext

    fun showToast(@StringRes resId: Int) = appContext.toast(resId)

    fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) = appContext.toast(text, duration)

    fun showToast(context: Context, @StringRes resId: Int) = context.toast(resId)

    fun showToast(context: Context, text: String?) = context.toast(text)

    fun showToast(fragment: Fragment, @StringRes resId: Int) = fragment.toast(resId)

    fun showToast(fragment: Fragment, text: String?) = fragment.toast(text)

    fun show(@StringRes resId: Int) = showToast(resId)

    fun show(text: String?) = showToast(text)

    fun show(context: Context, @StringRes resId: Int) = context.toast(resId)

    fun show(context: Context, text: String?) = context.toast(text)

    fun show(fragment: Fragment, @StringRes resId: Int) = fragment.toast(resId)

    fun show(fragment: Fragment, text: String?) = fragment.toast(text)

    /** Opens [url] in the in-app web view under [title]. */
    fun show(context: Context, title: String?, url: String?) = openUrl(context, title, url)

    fun showMessage(text: String?, duration: Int) = showToast(text, duration)

    fun showText(text: String?) = showToast(text)

    fun showMessageToast(text: String?) = showToast(text)

    fun showTextToast(text: String?) = showToast(text)

    fun showToastText(fragment: Fragment, text: String?) = fragment.toast(text)

    fun showToastMessage(fragment: Fragment, message: ToastMessage) {
        fragment.context?.let { message.show(it) }
    }

    /** Asks before an upload: [onConfirm] runs only when the user confirms. */
    fun showConfirm(activity: Activity, onConfirm: () -> Unit) {
        if (isActivityDead(activity)) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.upload_illegal_filming_guide)
            .setPositiveButton(R.string.common_ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /** Runs [action] at once on the main thread, or posts it there from another thread. */
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    fun runOnMainThread(action: () -> Unit) = runOnUiThread(action)

    /** Always posts [action] to the main thread, even from it. */
    fun post(action: () -> Unit) {
        mainHandler.post(action)
    }

    fun isActivityDead(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /** The live key as the X-Live-Authorization value. */
    fun convertChannelKey(key: String): String = key.toAuthToken()

    fun encodeKey(key: String): String = convertChannelKey(key)

    fun isRemoteUri(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"

    /** An http(s) address outside the app's own hosts. */
    fun isExternalUrl(url: String?): Boolean {
        val uri = Uri.parse(url ?: return false)
        if (!isRemoteUri(uri)) return false
        return uri.host?.let { host ->
            listOf("app.example", "dev-app.example", "stage-app.example").any { host == it || host.endsWith(".$it") }
        } != true
    }

    fun openInputStream(url: URL): InputStream = url.openStream()

    /** A downloaded resource's file in the app's files directory, where its readers look for it by name. */
    fun openFileOutputStream(path: String): OutputStream = appContext.openFileOutput(path, Context.MODE_PRIVATE)

    fun openUrl(context: Context?, title: String?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        context.startActivity(
            Intent(context, SpoonWebViewActivity::class.java)
                .putExtra("INTENT_EXTRA_TITLE", title)
                .putExtra("INTENT_EXTRA_URL", url)
        )
    }

    fun openWebPage(fragment: Fragment, title: String?, url: String?) = openUrl(fragment.context, title, url)

    fun openWebPage(context: Context, title: String?, url: String?) = openUrl(context, title, url)

    fun openWebView(fragment: Fragment, title: String?, url: String?) = openUrl(fragment.context, title, url)

    fun isValidEmail(editText: EditText): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(editText.text.toString().trim()).matches()

    /** "cat" and "#cat" both give "#cat". */
    fun toHashtag(keyword: String): String = if (keyword.startsWith("#")) keyword else "#$keyword"

    /** The tags of "#cat #dog cat", split at '#' and white space: [cat, dog]. */
    fun splitTags(text: String?): MutableList<String> =
        text.orEmpty().split("#|\\s".toRegex()).filter { it.isNotBlank() }.distinct().toMutableList()

    fun parseTags(text: String?): MutableList<String> = splitTags(text)

    fun uniqueTags(tags: List<String>): MutableList<String> = tags.filter { it.isNotBlank() }.distinct().toMutableList()

    /** Country code and national number as one string of digits: ("82", "010-1234-5678") gives 821012345678. */
    fun toMsisdn(countryCode: String, phoneNumber: String): String =
        countryCode.filter { it.isDigit() } + phoneNumber.filter { it.isDigit() }.trimStart('0')
}
