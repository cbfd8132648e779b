/*
 * Decides, for each URL a WebView is about to load, whether the page loads it in place or the URL
 * goes elsewhere. Special schemes go to mail apps, other installed apps, the store, the in-app
 * deep link router or a separate web view activity. Both shouldOverrideUrlLoading overloads funnel
 * into processUrl, and its Boolean is the value returned to WebView. The client also reports back,
 * forward and refresh availability through the optional updateStatus callback each time the
 * history changes.
 */
package app.webview.bridge

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.error.mapping.toLogMessage
import app.util.ToastUtil
import co.elvovik.R
import co.elvovik.analytics.deeplink.DeepLinkRouter
import co.elvovik.webview.external.ExternalWebViewActivity
import validation.EmailValidator
import java.net.URISyntaxException

/**
 * loadUrl loads fallback URLs into the current page, and isSupportExternalUrl decides whether
 * external web URLs open in ExternalWebViewActivity.
 */
class WebNavigationClient(
    private val context: Context,
    private val isSupportExternalUrl: Boolean,
    private val loadUrl: (String) -> Unit,
    private val updateStatus: ((WebViewNavigationStatus) -> Unit)?
) : WebViewClient() {

    /**
     * A null package is never launchable; otherwise the package must have a launch intent in the
     * package manager.
     */
    private fun isLaunchable(pkg: String?): Boolean {
        if (pkg == null) return false
        return context.packageManager.getLaunchIntentForPackage(pkg) != null
    }

    /**
     * Opens the URL with ACTION_VIEW; if starting it throws, for example when no app handles it, a
     * failure toast and a log entry replace the crash.
     */
    private fun openExternalApp2(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showToast(context.getString(R.string.result_failed))
            Log.e(TAG, "openExternalApp() : ${e.toLogMessage()}", e)
        }
    }

    /**
     * The target activity reads the URL from the INTENT_EXTRA_URL extra.
     */
    private fun openInAppWebView(url: String) {
        val intent = Intent(context, ExternalWebViewActivity::class.java).apply {
            putExtra("INTENT_EXTRA_URL", url)
        }
        context.startActivity(intent)
    }

    /**
     * A null view reports both back and forward as unavailable; refresh is available only for a
     * non-empty URL.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        updateStatus?.invoke(
            WebViewNavigationStatus(
                hasPrevPage = view?.canGoBack() ?: false,
                hasNextPage = view?.canGoForward() ?: false,
                canRefreshPage = url?.isNotEmpty() ?: false
            )
        )
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Returns true when the WebView must not load the URL itself. Only the final web URL branch
     * can return false. A mailto URL with no resolving app, and any scheme matching no branch,
     * fall to the last return true and are dropped.
     */
    private fun processUrl(url: String): Boolean {
        if (url.startsWith("mailto:")) {
            val mailToIntent = Intent(Intent.ACTION_SENDTO)
            mailToIntent.data = Uri.parse(url)
            if (mailToIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mailToIntent)
                return true
            }
        } else if (url.startsWith("intent://")) {
            // An unparsable intent URI becomes null and is dropped, but the branch still returns
            // true.
            val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
            if (intent != null) {
                // check whether the app that the url is designated is installed.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves the intent to resolve by its data,
                // package and BROWSABLE category, not by a component the page names.
                intent.component = null
                intent.selector = null
                if (isLaunchable(intent.`package`)) {
                    // For this package, a fallback URL present in the intent is loaded into the
                    // page instead of launching the intent.
                    if (intent.`package` == "com.google.android.gms" && intent.hasExtra("browser_fallback_url")) {
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            loadUrl(fallbackUrl)
                        }
                    } else {
                        try {
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            Log.e(TAG, "processNextUrl() : ${e.toLogMessage()}", e)
                            ToastUtil.showToast(context.getString(R.string.result_failed))
                        }
                    }
                } else {
                    // App not installed: a non-blank fallback URL loads in place, and without the
                    // extra the store page for the intent's package opens.
                    if (intent.hasExtra("browser_fallback_url")) {
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (!fallbackUrl.isNullOrBlank()) {
                            loadUrl(fallbackUrl)
                        }
                    } else {
                        openExternalApp2("market://details?id=${intent.`package`}")
                    }
                }
            }
            return true
        } else if (url.startsWith("market://")) {
            // check whether the app is installed.
            val pkg = Uri.parse(url).getQueryParameter("id")
            // An installed package opens nothing; the URL is just consumed.
            if (!isLaunchable(pkg)) {
                openExternalApp2(url)
            }
            return true
        } else if (url.startsWith("twitter://")) {
            openExternalApp2(url)
            return true
        } else if (url.startsWith("snssdk")) {
            // Only when this fixed package is installed does the params_url query value open;
            // otherwise the URL is consumed silently.
            if (isLaunchable("com.ss.android.ugc.trill")) {
                val intentUri = Uri.parse(url).getQueryParameter("params_url")
                if (intentUri != null) {
                    openExternalApp2(intentUri)
                }
            }
            return true
        } else if (url.startsWith("spooncast://deeplink")) {
            DeepLinkRouter.handleSchemeDeepLink(Uri.parse(url))
            return true
        } else if (EmailValidator.isValidUrl(url)) {
            // With isSupportExternalUrl true and an external URL, it opens ExternalWebViewActivity
            // and returns true; otherwise it returns false and the WebView loads the URL itself.
            val isHandled = if (isSupportExternalUrl && ToastUtil.isExternalUrl(url)) {
                openInAppWebView(url)
                true
            } else false
            return isHandled
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL is blocked rather than loaded.
        return if (url == null) {
            true
        } else {
            processUrl(url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // Handle the request here and return true if the WebView should not load the URL
        // Otherwise, return false to allow the WebView to load the URL
        return if (url == null) {
            true
        } else {
            processUrl(url)
        }
    }

    companion object {
        private const val TAG = "SpoonWebViewClient"
    }
}
