/*
 * Gathers Android helpers used across screens: opening URLs, web views, mail and the store,
 * showing dialogs, pickers and the keyboard, building support links and report text, and keeping
 * string lists in shared preferences. Support URLs and mail bodies are built from the logged-in
 * user, the country settings, the device and the app version, and then passed as intent extras or
 * mailto data. Many entry points first check the activity with isActivityFinishing or
 * isActivityDestroyed, and both treat a null activity as finished. The preferences are loaded
 * lazily on first use, so the application context must already exist by then.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity

import app.dialog.ConfirmDialog
import app.local.CountryManager
import app.local.Region
import account.manager.ServerUrls
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.login.LoginManager
import co.elvovik.model.SpoonItem
import co.elvovik.webview.DefaultWebViewActivity
import co.elvovik.webview.external.ExternalWebViewActivity
import co.elvovik.webview.internal.SpoonWebViewActivity
import permission.PermissionUtils
import preference.PreferenceHelper
import validation.EmailValidator

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.json.JSONArray
import org.json.JSONException

class SupportUtils {

    companion object helpers {

        /**
         * Loaded on the first call to getStringList or saveStringList, not when the companion
         * object loads.
         */
        private val sp: SharedPreferences by lazy { PreferenceHelper.getDefault(SpoonApplication.appContext) }

        fun openExternalUrl(context: Context?, url: String) {
            // Invalid URLs are dropped without starting anything; a null context also does
            // nothing.
            if (!URLUtil.isValidUrl(url)) return
            context?.let {
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = url.toUri()
                    }
                    it.startActivity(intent)
                } catch (e: Exception) {
                    openWebView(context, url)
                    e.printStackTrace()
                }
            }
        }

        fun showForceUpdateDialog(activity: Activity) {
            // A null or finishing activity gets no dialog, because a dialog on a dying window
            // would fail.
            if (isActivityFinishing(activity)) return

            val message = activity.getString(R.string.popup_force_update)
            val title = activity.getString(R.string.version_update)
            ConfirmDialog(activity, title, message).apply {
                // There is no cancel and no negative button, so the only way out is the update
                // button. That button opens the store page and then finishes this activity.
                setCancelable(false)
                hideNegativeButton()
                setPositiveButtonText(activity.getString(R.string.common_update))
                setPositiveClickListener {
                    openPlayStore(activity)
                    dismiss()
                    activity.finish()
                }
            }.show()
        }

        fun showKeyboard(activity: Activity?, editText: EditText?) {
            // A null activity counts as finishing here, so this overload needs a live activity as
            // well as a field.
            if (isActivityFinishing(activity).not() && editText != null) {
                editText.requestFocus()
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        /** The keyboard for editText, in the window it shows in. */
        fun showKeyboard(editText: EditText?) = showKeyboardForView(editText)

        fun showKeyboardForView(editText: EditText?) {
            editText?.let {
                it.requestFocus()
                (it.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        fun showDatePicker(
            activity: Activity,
            startDate: Calendar = getMinBirthDate(),
            mPresetMaxDate: Calendar? = null,
            onSelected: (year: Int, monthOfYear: Int, dayOfMonth: Int) -> Unit
        ) {
            // The start date defaults to getMinBirthDate, so the picker opens 13 years back.
            // onSelected receives the picker's values unchanged, so the month is zero-based as in
            // DatePicker.
            val datePickerDialog = DatePickerDialog(
                activity,
                R.style.BirthDayPicker,
                { _, year, monthOfYear, dayOfMonth ->
                    onSelected(year, monthOfYear, dayOfMonth)
                },
                startDate.getYear(),
                startDate.getMonth(),
                startDate.getDayOfMonth()
            )

            // Without a preset maximum, the picker allows no date after the current moment.
            datePickerDialog.datePicker.maxDate = (mPresetMaxDate?.timeInMillis ?: System.currentTimeMillis())
            datePickerDialog.show()
        }

        fun openCustomerSupport(context: Context?) {
            try {
                context?.let {
                    val intent = Intent(context, DefaultWebViewActivity::class.java).apply {
                        putExtra("INTENT_EXTRA_TITLE", context.getString(R.string.customer_title))
                        putExtra("INTENT_EXTRA_URL", buildSupportUrl())
                    }
                    context.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        fun selectRegion(targetCountry: Region, currentCountry: Region): Region = resolveCountry(targetCountry, currentCountry)

        fun openHelp(context: Context?) = openCustomerSupport(context)

        /** True when the activity is finishing or gone, so nothing new is to be shown on it. */
        fun isBlocked(activity: Activity?): Boolean = isActivityFinishing(activity) || isActivityDestroyed(activity)

        fun isFinishing(activity: Activity?): Boolean = isActivityFinishing(activity)

        /** Shows the up button on the activity's action bar, which must be set first, and colours the status bar. */
        fun initToolbar(activity: androidx.appcompat.app.AppCompatActivity) {
            activity.supportActionBar?.run {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
            setStatusBarColor2(activity)
        }

        fun resolveCountry(targetCountry: Region, currentCountry: Region): Region {
            // The device language is used only when both regions are the same. Suppose both are
            // the same region and the language is "ja": the result is JAPAN. If the language is
            // "fr", the current region is returned. When the two regions differ, the current
            // region is always returned and the target is never used.
            return if (currentCountry == targetCountry) {
                when (Locale.getDefault().language) {
                    "ko" -> Region.KOREA
                    "ja" -> Region.JAPAN
                    "ar" -> Region.SAUDI
                    else -> currentCountry
                }
            } else {
                currentCountry
            }
        }

        // Escapes backslashes, quotes and control characters for use inside a JSON string literal.
        fun String.chatMessage(): String {
            // The backslash is escaped first, so the backslashes added for quotes and control
            // characters are not doubled later. For example, a"b becomes a\"b and not a\\"b.
            return run {
                replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("\r", "\\r")
                    .replace("\t", "\\t")
                    .replace("\n", "\\n")
            }
        }

        /** A chat message made safe to send inside JSON, as chatMessage(). */
        fun filterMessage(message: String): String = message.chatMessage()

        /** The text in composed (NFC) form, so that a character typed in parts counts once. */
        fun normalizeText(text: String): String = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFC)

        fun buildMailtoUri(spoonItem: SpoonItem?, menu: String?): String {
            // The subject and body pass through Uri.encode so that spaces, newlines and ampersands
            // do not break the mailto query. The recipient comes from the country settings for the
            // given item.
            return "mailto:${CountryManager.instance.getCsEmail(spoonItem)}?subject=${
                Uri.encode(SpoonApplication.appContext.getString(R.string.customer_title_guide))
            }&body=${Uri.encode(buildReportBody(spoonItem, menu))}"
        }

        private fun buildReportBody(spoonItem: SpoonItem?, menu: String?): String {
            val user = LoginManager.getUser()
            // trimMargin removes everything up to each leading pipe. The blank lines above the
            // dashed rule leave space for the user to type. The left-to-right marks around the
            // version numbers keep them in order inside right-to-left text.
            var message = SpoonApplication.appContext.getString(R.string.customer_input_message) + """
                |
                |
                |
                |-------------------------
                |Nickname : ${user.nickname} (@${user.tag})
                |Device : ${deviceModel}
                |App Version :${"\u200e"}${AppInfo.versionName}${"\u200e"}
                |OS Version :${"\u200e"}${getSdkVersion()}${"\u200e"}
                |Carrier : ${getCarrierName()}
                |
            """.trimMargin()

            // Details of the item are added only when both a menu label and an item are given. A
            // missing author prints as empty nickname and tag.
            if (menu != null && spoonItem != null) {
                message += """
                    |-------------------------
                    |${menu}
                    |Nickname : ${spoonItem.author?.nickname ?: ""} (@${spoonItem.author?.tag ?: ""})
                """.trimMargin()
                if (spoonItem.title.isNotBlank()) {
                    message += "\nTitle : ${spoonItem.title}\n"
                }
                message += "ID : ${spoonItem.id}\n"

                // Only the labels "Live" and "Live Comment" add times: the current local time and
                // the item's parsed creation time. If parsing fails, the start time prints as
                // null.
                if (menu == "Live" || menu == "Live Comment") {
                    val spoonStartTime = spoonItem.created.parseIsoDateTimeMillis()?.let { Date(it) }
                    message += """
                        |Broadcast Time : ${formatDateTimeLocal()}
                        |Start Time : ${spoonStartTime?.let { formatDateTimeLocal(it) }}
                        |
                    """.trimMargin()
                }
            }

            return message
        }

        fun getFormattedSupportString(resId: Int): String {
            val supportUrl = buildSupportUrl()
            val res = SpoonApplication.appContext.resources.getString(resId)
            // The resource string is expected to hold a format placeholder, which receives the
            // support URL.
            return String.format(res, supportUrl)
        }

        private fun buildSupportUrl(): String {
            val supportUrl = ServerUrls.supportUrl
            // A logged-in user's link carries country, nickname, id, tag and, if present, email,
            // followed by device, app version, SDK level and carrier. A logged-out link carries
            // only the country code, taken from a different field of the country settings.
            return if (SpoonApplication.authManager.isLoggedIn()) {
                val user = LoginManager.getUser()
                val email = user.email
                val countryCode: String = CountryManager.instance.supportRegion2
                val defaultUrl = "$supportUrl?country=$countryCode&nickname=${Uri.encode(user.nickname)}&userId=${user.id}&tag=${Uri.encode(user.tag)}"
                val urlWithEmail = if (!email.isNullOrEmpty()) "$defaultUrl&email=${Uri.encode(email)}" else defaultUrl
                "$urlWithEmail&device=${deviceModel}&app_version=${AppInfo.versionName}&os_version=${Build.VERSION.SDK_INT}&carrier=${getCarrierName()}"
            } else {
                supportUrl + "?country=" + CountryManager.instance.countryCode
            }
        }

        fun getMinBirthDate(): Calendar {
            return Calendar.getInstance().apply {
                // The result is the current day and time moved back 13 years. The day and month
                // stay as they are, except where that day does not exist in the target year.
                add(Calendar.YEAR, -13)
            }
        }

        fun isArabicLocale(context: Context?): Boolean {
            if (context == null) return false
            // A null context gives false rather than failing.
            return "ar" == getLanguage2(context)
        }

        fun getLanguage2(context: Context): String {
            val locales = context.resources.configuration.locales
            // Only the first locale in the configuration's list is checked; any other preferred
            // languages are ignored.
            return locales.get(0).getLanguage()
        }

        fun getStringList(key: String): ArrayList<String> {
            val list = ArrayList<String>()
            // A missing key yields an empty list.
            val json = sp.getString(key, null)
            if (json != null) {
                try {
                    // Malformed JSON throws in this constructor before anything is added, so the
                    // caller gets an empty list. Entries that are not strings come back in string
                    // form through optString.
                    val jsonArray = JSONArray(json)
                    val numItems = jsonArray.length()
                    for (i in 0 until numItems) {
                        list.add(jsonArray.optString(i))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return list
        }

        fun getNetworkType(applicationContext: Context): String {
            // The answer depends only on whether the Wi-Fi radio is switched on. It is "wifi" if
            // so and "mobile" otherwise, or an empty string if the service cannot be obtained.
            val isWifi = try {
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifiManager.isWifiEnabled
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }

            return if (isWifi) "wifi" else "mobile"
        }

        fun getString(resId: Int): String = SpoonApplication.appContext.getString(resId)

        /**
         * The mobile country code of the network the phone is on ("450"), or null without one.
         */
        fun getMcc(): String? {
            val telephony = SpoonApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val operator = telephony?.networkOperator
            // The mobile country code is the first three digits of the operator string; a string
            // shorter than three characters gives null.
            return if (operator.isNullOrEmpty() || operator.length < 3) null else operator.substring(0, 3)
        }

        fun openPlayStore(context: Context?) {
            // A null context does nothing. A device with no app for the link throws here, because
            // nothing catches the failure.
            context?.startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=co.elvovik".toUri()))
        }

        fun hideKeyboard(activity: Activity?, editText: EditText? = null) {
            activity?.let {
                // Without a field, the keyboard is hidden from the currently focused view; with no
                // focused view, nothing happens.
                if (editText == null) {
                    (it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager).also { imm ->
                        it.currentFocus?.let { focusView ->
                            imm?.hideSoftInputFromWindow(focusView.windowToken, 0)
                        }
                    }
                } else {
                    (it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }

        fun sendEmail(context: Context?, spoonItem: SpoonItem?, menu: String?) {
            if (context == null) return

            val mailUri = buildMailtoUri(spoonItem, menu)

            try {
                // ACTION_SENDTO with mailto data is offered only to mail apps. When none exists,
                // the failure is printed and the user sees nothing.
                val intent = Intent(Intent.ACTION_SENDTO).apply { data = mailUri.toUri() }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        /** A page of a live broadcast: its path starts with the live segment. */
        private fun String.isLiveUrl(): Boolean = Uri.parse(this).pathSegments.firstOrNull() == "live"

        fun openWebView(
            context: Context?,
            url: String?,
            urlQuery: Map<String, String>? = null,
            openNewWindow: Boolean = true,
            title: Int? = null
        ) {
            // A blank URL, or one the validator rejects, starts nothing.
            if (url.isNullOrBlank() || EmailValidator.isValidUrl(url).not()) return
            try {
                context?.let {
                    // Live pages go to the external web view with only a title and a URL. Every
                    // other page also gets the query map as a JSON string, encoded even when the
                    // map is null, and the new-window flag.
                    if (url.isLiveUrl()) {
                        val intent = Intent(context, ExternalWebViewActivity::class.java).apply {
                            // Without a title resource, the generic detail title is used.
                            putExtra("INTENT_EXTRA_TITLE", context.getString(title ?: R.string.common_detail_information))
                            putExtra("INTENT_EXTRA_URL", url)
                        }
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, SpoonWebViewActivity::class.java).apply {
                            putExtra("INTENT_EXTRA_TITLE", context.getString(title ?: R.string.common_detail_information))
                            putExtra("INTENT_EXTRA_URL", url)
                            putExtra(
                                "INTENT_EXTRA_URL_QUERY",
                                Json.encodeToString(urlQuery)
                            )
                            putExtra("INTENT_EXTRA_OPEN_NEW_WINDOW", openNewWindow)
                        }
                        context.startActivity(intent)
                    }
                }
            } catch (e: ActivityNotFoundException) {
                // Failures are logged, not rethrown, so the caller cannot tell that no screen
                // opened.
                Log.e("[SPOON_WEB_VIEW]", "[SUtils] [landWebView] Error occurred (ActivityNotFoundException) : ${e.message}", e)
            } catch (e: Exception) {
                Log.e("[SPOON_WEB_VIEW]", "[SUtils] [landWebView] Error occurred : ${e.message}", e)
            }
        }

        fun setStatusBarColor2(activity: Activity) {
            // A finishing or null activity is left untouched.
            if (isActivityFinishing(activity)) return

            val window = activity.window
            window.statusBarColor = ContextCompat.getColor(activity, R.color.status_bar_bg_color)
        }

        fun requestPhonePermission(activity: Activity) {
            val permission = Manifest.permission.READ_PHONE_STATE
            // Nothing happens if the permission is already granted.
            if (!PermissionUtils.hasPermission(activity, permission)) {
                // When the system advises showing a reason, a dialog explains it first and the
                // request starts only after the positive click. Otherwise the request starts at
                // once. Either way, the activity's result callback receives request code 542.
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    ConfirmDialog(activity, activity.getString(R.string.common_mute2), activity.getString(R.string.mute_permisstion_message)).apply {
                        setPositiveClickListener {
                            ActivityCompat.requestPermissions(activity, arrayOf(permission), 542)
                            dismiss()
                        }
                    }.show()
                } else {
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), 542)
                }
            }
        }

        fun popFragmentBackStack(activity: FragmentActivity?): Boolean {
            if (isActivityFinishing(activity)) return false

            val fm = activity?.supportFragmentManager ?: return false
            // With entries on the stack, the result is the result of popBackStackImmediate, or
            // false if that call throws. With an empty stack, the result is true. A finishing
            // activity or a missing manager gives false.
            return if (fm.backStackEntryCount > 0) {
                try {
                    fm.popBackStackImmediate()
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                true
            }
        }

        fun saveStringList(key: String, values: List<String>) {
            val editor = sp.edit()
            // An empty list stores null, which removes the key, so getStringList returns an empty
            // list for it, as it does for a key that was never saved.
            editor.remove(key)
            val jsonArray = JSONArray()
            for (it in values) {
                jsonArray.put(it)
            }
            editor.putString(key, if (values.isEmpty()) null else jsonArray.toString())
            // apply writes in the background, so a read right after this call still sees the new
            // value in memory.
            editor.apply()
        }

        /**
         * Unlike isActivityFinishing, this also reports an activity that is already destroyed. A
         * null activity counts as destroyed.
         */
        fun isActivityDestroyed(activity: Activity?): Boolean =
            activity?.let { it.isFinishing || it.isDestroyed } ?: true

        /** The name the fan board screens use for isActivityDestroyed. */
        fun isInvalid(activity: Activity?): Boolean = isActivityDestroyed(activity)

        /** The name the mailbox screens use for isActivityDestroyed. */
        fun isUnavailable(activity: Activity?): Boolean = isActivityDestroyed(activity)

        /**
         * Only the finishing flag is checked, so a destroyed activity that is not marked finishing
         * passes. A null activity gives true.
         */
        fun isActivityFinishing(activity: Activity?): Boolean =
            activity?.isFinishing ?: true

        fun isBelowAndroid10(): Boolean {
            val sdkInt = Build.VERSION.SDK_INT
            // Q is API level 29, so this is true for levels 28 and below.
            return sdkInt < Build.VERSION_CODES.Q
        }

        // Returns the JSON string unchanged.
        fun formatJson(jsonString: String): String {
            return jsonString
        }

    }

}
