/*
 * Shows a WebView page for parent or age certification and hands its result back to the calling
 * activity. The URL carries either the user's bearer token or a caller-supplied query. The page
 * reports back through the "android" JavaScript bridge, which sets RESULT_OK with the
 * certification values and finishes. Back, the toolbar home button and a page-initiated window
 * close all finish without a successful result.
 */
package co.elvovik.signup.agreement

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityParentAgreementBinding
import javax.inject.Inject
import account.manager.AuthManager
import account.manager.ServerUrls

@AndroidEntryPoint
class ParentAgreementActivity : ParentAgreementActivityBase() {

    companion object

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var urlManager: ServerUrls

    private lateinit var binding: ActivityParentAgreementBinding

    /**
     * An explicit RESULT_CANCELED tells the caller the certification was abandoned.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParentAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.apply {
            setSupportActionBar(this)
            initToolbar(this)
        }
        setTitle(R.string.login_profile_parent_agreement)

        binding.webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            // JavaScript, DOM storage and multi-window support are turned on because the page
            // talks to the app through JsBridge and can close its own window.
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setCacheMode(WebSettings.LOAD_NO_CACHE)
                loadsImagesAutomatically = true
                builtInZoomControls = true
                setSupportZoom(true)
                setSupportMultipleWindows(true)
                loadWithOverviewMode = true
                useWideViewPort = true
                userAgentString = "$userAgentString Spooncast"
            }
            // With no "param" extra, or an empty one, the bearer token is sent, e.g. "?token=…".
            // Otherwise the extra is sent as "?q=<value>".
            val url = intent.getStringExtra("param")
            var param = if (url.isNullOrEmpty()) {
                "token=${authManager.getBearerToken()}"
            } else {
                "q=$url"
            }
            // is_payment defaults to false and selects which certification URL ServerUrls returns.
            val isPayment by lazy { intent.getBooleanExtra("is_payment", false) }
            loadUrl(urlManager.getAgeCertificationUrl(isPayment) + "?" + param)
            "::: Agreement URL : ${binding.webView.url}"

            webChromeClient = CloseChromeClient()
            // Exposes JsBridge to page scripts as the global object "android".
            addJavascriptInterface(JsBridge(), "android")
            webViewClient = WebViewClient()
        }
    }

    inner class CloseChromeClient : WebChromeClient() {
        /**
         * A window.close() from the page finishes without calling setResult, so the caller gets
         * the platform default of RESULT_CANCELED.
         */
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun setMessage(arg1: String, arg2: String) {
            ">> arg1 : $arg1 arg2 : $arg2"
            this@ParentAgreementActivity.apply {
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra("isCertificated", arg1)
                        // When arg1 is "500", the page's arg2 is ignored and pKey is a localized
                        // string resource instead.
                        if (arg1 == "500") {
                            putExtra("pKey", getString(R.string.login_auth_fail_next_process))
                        } else {
                            putExtra("pKey", arg2)
                        }
                    }
                )
                finish()
            }
        }

    }
}
