package validation

import android.util.Patterns
import android.webkit.URLUtil

/**
 * Checks of the addresses that users type or pages open: an e-mail address, or a web (http or
 * https) URL.
 */
object EmailValidator {

    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun isValidUrl(url: String?): Boolean = URLUtil.isNetworkUrl(url)
}
