package co.elvovik.store.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException

/**
 * Loads the payment pages in the web view and hands the links of payment apps (intent:// and
 * store links) to those apps, or to the store page of a missing app.
 */
class PaymentWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("intent://")) {
            var intent: Intent? = null
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                activity.startActivity(intent)
            } catch (e: URISyntaxException) {
            } catch (e: ActivityNotFoundException) {
                openStore(intent?.getPackage())
            }
            return true
        } else if (url.startsWith("market://details?id=")) {
            openStore(Uri.parse(url).getQueryParameter("id"))
            return true
        }
        return false
    }

    private fun openStore(packageName: String?) {
        if (packageName.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
