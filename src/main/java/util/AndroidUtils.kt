package util

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.widget.EditText
import android.widget.TextView
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.getAndroidId
import app.util.getColor as colorOf
import app.util.getDateFormat
import app.util.getDimensionSize
import java.util.Calendar

object ActivityUtil {
    fun isFinishing(activity: Activity?): Boolean = SupportUtils.helpers.isFinishing(activity)

    fun hideSoftInput(activity: Activity?, editText: EditText?) = SupportUtils.helpers.hideKeyboard(activity, editText)
}

object ResourceUtil {
    fun getColor(context: Context, colorRes: Int): Int = colorOf(context, colorRes)

    /** The dimension in whole pixels. */
    fun getDimen(context: Context, dimenRes: Int): Int = getDimensionSize(context, dimenRes)
}

object DeviceInfo {
    fun getOsVersion(): String = Build.VERSION.RELEASE
}

object WebLauncher {
    /** Opens the url in the app's web view screen, titled with [message]. */
    fun open(context: Context?, message: String?, url: String?) = ToastUtil.openUrl(context, message, url)
}

object StringEscapeUtil {
    /** The text as it goes out in JSON: backslash, quote, CR, LF and tab are escaped. */
    fun escape(text: String): String = text
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\r", "\\r")
        .replace("\n", "\\n")
        .replace("\t", "\\t")
}

/** This device's unique key, the Android id. */
fun getUniqueKey(): String = getAndroidId()

/** The advertising id. The ad service is not rebuilt here, so none is reported. */
fun getAdId(): String = ""

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Whether a "yyyy-MM-dd" birthday makes the user younger than [age] today. A missing or
 * unreadable birthday gives false.
 */
fun isUserBelowThreshold(birthday: String?, age: Int): Boolean {
    val birth = birthday?.let { runCatching { getDateFormat().parse(it) }.getOrNull() } ?: return false
    val limit = Calendar.getInstance().apply { add(Calendar.YEAR, -age) }
    return Calendar.getInstance().apply { time = birth }.after(limit)
}
