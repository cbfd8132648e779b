package co.elvovik.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import co.elvovik.R
import co.elvovik.webview.base.BaseWebViewActivity
import validation.EmailValidator
import java.net.URISyntaxException

internal class DefaultWebViewActivity : DefaultWebViewActivityBase() {

    companion object

    /**
     * Each of these getters rereads the launching intent on every access; the title falls back to
     * a string resource and navigation visibility defaults to true.
     */
    private val shouldOpenNewWindow : Boolean
        get() = intent.getBooleanExtra("INTENT_EXTRA_OPEN_NEW_WINDOW", false)

    private val pageTitle: String
        get() = intent.getStringExtra("INTENT_EXTRA_TITLE") ?: getString(R.string.common_detail_information)

    private val pageUrl: String?
        get() = intent.getStringExtra("INTENT_EXTRA_URL")

    private val isNavigationVisibleOnFirst: Boolean
        get() = intent.getBooleanExtra("INTENT_EXTRA_IS_NAVIGATION_VISIBLE_ON_FIRST", true)

    /**
     * Pending answer for the page's file input, set by onShowFileChooser and consumed by
     * onActivityResult; null when no chooser is open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Loads a url in the page's WebView, or in the given one.
    private fun handleOverrideUrl(url: String?) = updateWebView(url)
    private fun handleOverrideUrl(url: String?, webView: WebView?) = updateWebView(url, webView)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x333 is the request code used by onShowFileChooser, so only the picker's result reaches
        // this branch.
        if (requestCode == 0x333) {
            when (resultCode) {
                RESULT_OK -> {
                    val uri = data?.data
                    val clipData = data?.clipData
                    // A multiple selection arrives as clipData and is checked first, e.g. three
                    // picked files give itemCount 3 and an array of three URIs; otherwise the
                    // single data URI is used.
                    when {
                        clipData != null -> {
                            filePathCallback?.onReceiveValue(Array(clipData.itemCount) { clipData.getItemAt(it).uri })
                        }
                        uri != null -> filePathCallback?.onReceiveValue(arrayOf(uri))
                        else -> filePathCallback?.onReceiveValue(null)
                    }
                }
                else -> filePathCallback?.onReceiveValue(null)
            }
            // Cancelled or empty results still answer null before the reference is dropped, so
            // each file request is settled once and a later result finds no callback.
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(pageTitle)
        setupWebView(isNavigationVisibleOnSecond = shouldOpenNewWindow)
        handleOverrideUrl(pageUrl)
    }

    private fun setupWebView(isNavigationVisibleOnSecond: Boolean) {
        // The new-window extra is passed as the multi-window setting, and the two clients below
        // take over navigation and chrome events.
        setMultiWindowEnabled(isNavigationVisibleOnSecond)
        setViewClient(DefaultNavigationWebViewClient())
        setChromeClient(FileChooserChromeClient())
    }

    private inner class FileChooserChromeClient: WebChromeClient() {

        /**
         * Returning true tells the WebView the app owns this request; the callback is kept until
         * onActivityResult delivers the picked URIs.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            this@DefaultWebViewActivity.filePathCallback = filePathCallback
            this@DefaultWebViewActivity.startActivityForResult(createFileChooserIntent(), 0x333)
            return true
        }

        override fun onCloseWindow(webView: WebView?) {
            super.onCloseWindow(webView)
            // A page closing its window ends the whole activity.
            finish()
        }

        /**
         * A fresh WebView is handed back to the requesting page through the transport message,
         * and true reports the new window as created.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            resultMsg?.apply {
                (obj as WebView.WebViewTransport).webView = WebView(this@DefaultWebViewActivity)
                sendToTarget()
            }
            // Without a message no window can be handed over, so false reports that none was
            // created.
            return resultMsg != null
        }

        /**
         * Asks for any openable content of any MIME type and allows several picks at once, which
         * is what the clipData branch above receives, then wraps it in a chooser titled from a
         * string resource.
         */
        private fun createFileChooserIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }.let {
            Intent.createChooser(it, getString(R.string.common_optional))
        }
    }

    private inner class DefaultNavigationWebViewClient: BaseWebViewActivity.NavigationWebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // When navigation is hidden on the first page, the close button is enabled only once
            // there is history to go back to, e.g. disabled on the first page and enabled after
            // one link.
            if (!isNavigationVisibleOnFirst) {
                setCloseBtnEnable(view?.canGoBack() ?: false)
            }
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        @SuppressLint("QueryPermissionsNeeded")
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true means the app handled the link and the WebView does not load it
            // itself; false lets the WebView go on.
            return when {
                EmailValidator.isValidUrl(url) -> handleOverrideUrl(url, view).let {
                    true
                }
                url?.startsWith("intent://") == true -> {
                    val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
                    if (intent == null) {
                        false
                    } else {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        // This overload acts only on a non-empty browser_fallback_url, loading it
                        // in the WebView; without one the link is left to the WebView.
                        if (intent.hasExtra("browser_fallback_url")) {
                            intent.getStringExtra("browser_fallback_url")?.let {
                                if (it.isNotEmpty()) {
                                    handleOverrideUrl(it, view)
                                    true
                                } else false
                            } ?: false
                        } else false
                    }
                }
                url?.startsWith("mailto:") == true -> {
                    val intent = Intent(Intent.ACTION_SENDTO).also {
                        it.data = Uri.parse(url)
                    }
                    (intent.resolveActivity(packageManager) != null).also {
                        if (it) {
                            startActivity(intent)
                        }
                    }
                }
                else -> false
            }
        }

        @SuppressLint("QueryPermissionsNeeded")
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            return when {
                // The null-or-empty check runs before the validator, so the validator never sees
                // an empty url.
                !url.isNullOrEmpty() && EmailValidator.isValidUrl(url) -> handleOverrideUrl(url, view).let {
                    true
                }
                url?.startsWith("intent://") == true -> {
                    val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
                    if (intent == null) {
                        false
                    } else {
                        // Clearing component and selector and adding BROWSABLE limit the parsed
                        // intent to activities that accept browsable links, not one it names
                        // directly.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if (intent.hasExtra("browser_fallback_url")) {
                            intent.getStringExtra("browser_fallback_url")?.let {
                                if (it.isNotEmpty()) {
                                    handleOverrideUrl(it, view)
                                    true
                                } else false
                            } ?: false
                        } else {
                            // With a package the link counts as handled either way: the intent
                            // starts if that package has a launch intent, otherwise its store
                            // details page opens, and a missing activity is caught while true is
                            // still returned. Without a package the WebView gets the link.
                            intent.`package`?.let { packageName ->
                                packageManager.getLaunchIntentForPackage(packageName)?.let {
                                    // NOTE: intent:// scheme 이 설치되어 있음
                                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                                } ?: run {
                                    // NOTE: intent:// scheme 이 설치되어 있지 않음
                                    val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse("market://details?id=$packageName")
                                    }
                                    try { startActivity(marketIntent) } catch (e: ActivityNotFoundException) { }
                                }
                                true
                            } ?: false
                        }
                    }
                }
                url?.startsWith("mailto:") == true -> {
                    val intent = Intent(Intent.ACTION_SENDTO).also {
                        it.data = Uri.parse(url)
                    }
                    (intent.resolveActivity(packageManager) != null).also {
                        if (it) {
                            startActivity(intent)
                        }
                    }
                }
                else -> false
            }
        }
    }
}
