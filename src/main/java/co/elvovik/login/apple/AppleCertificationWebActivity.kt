/*
 * Runs Apple sign-in in a WebView on the server's OAuth authorize page and returns the outcome to
 * the caller. onCreate inflates the binding and sets up the toolbar before setupWebView, which
 * enables JavaScript, registers JsBridge as "android" and loads the authorize URL. The page calls
 * setMessage with a status and a result string, which is parsed into an AppleResultBody and
 * returned with RESULT_OK before the activity finishes. The chrome client routes new-window
 * requests into the same WebView and finishes when the page closes its window. The web view client
 * toggles the progress bar and loads scheme URLs itself.
 */
package co.elvovik.login.apple

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import co.elvovik.data.sources.remote.api.models.AppleResultBody
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AppleCertificationWebBinding
import javax.inject.Inject
import account.manager.ServerUrls
import org.json.JSONException
import web.isSchemeUrl

@AndroidEntryPoint
class AppleCertificationWebActivity : AppleCertificationWebActivityBase() {
    @Inject
    lateinit var urlManager: ServerUrls
    private lateinit var binding : AppleCertificationWebBinding

    private fun setupWebView() {
        binding.webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                loadsImagesAutomatically = true
                builtInZoomControls = true
                setSupportZoom(true)
                setSupportMultipleWindows(false)
                loadWithOverviewMode = true
                useWideViewPort = true
                // Appends a fixed suffix to the WebView's default user agent.
                userAgentString = "${settings.userAgentString} Spooncast"
            }

            webChromeClient = CertificationChromeClient()
            webViewClient = CertificationWebViewClient()
            // Together with LOAD_NO_CACHE, this makes each launch fetch the page fresh.
            clearCache(true)
            addJavascriptInterface(JsBridge(), "android")

            // The path is appended directly, so localizedWebUrl must end with a slash.
            val url = "${urlManager.localizedWebUrl}oauth/authorize?sns_type=apple&is_jwt=true&is_agree=0"
            loadUrl(url)
        }
    }

    override fun onBackPressed() {
        binding.webView.run {
            // Back steps through the WebView history first and leaves the activity only when there
            // is none.
            if (canGoBack()) {
                return goBack()
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before setupWebView, which reads binding.webView.
        binding = AppleCertificationWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            initToolbar(toolbar)
        }

        setupWebView()
    }

    inner class JsBridge {

        @JavascriptInterface
        fun setMessage(status: String, responseResult: String) {
            // A status that is not a number becomes 0.
            val code = status.toIntOrNull() ?: 0
            val body = try {
                // The result arrives with &#39; standing in for quotes and with the embedded
                // object wrapped in quotes. These replacements turn it into plain JSON so Gson can
                // read the nested object.
                val jsonObj = responseResult.replace("&#39;", "\"").replace("\"{", "{").replace("}\"", "}")
                Gson().fromJson(jsonObj, AppleResultBody::class.java).apply {
                    // Removes the "Bearer " prefix, so "Bearer abc" is stored as "abc".
                    token = this.token.replace("Bearer ", "")
                }
            } catch (e: JSONException) {
                // On JSONException an empty AppleResultBody is returned, so the caller still gets
                // a result.
                AppleResultBody()
            }

            val result = Intent().apply {
                putExtra("status", code)
                putExtra("jwt", body)
            }

            // RESULT_OK is set whatever the status, so callers must check the status extra.
            setResult(RESULT_OK, result)
            finish()
        }
    }

    inner class CertificationChromeClient : WebChromeClient() {
        /**
         * Any new-window request is served by the existing WebView through the transport, and
         * returning true tells the WebView the window was provided.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            resultMsg?.let { msg ->
                (msg.obj as WebView.WebViewTransport).apply {
                    webView = binding.webView
                    msg.sendToTarget()
                }
            }

            return true
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
            // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
            finish()
        }
    }

    inner class CertificationWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes the string "null", which the string overload lets load
            // normally.
            return shouldOverrideUrlLoading(view, request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // URLs for which isSchemeUrl holds are loaded explicitly and the default handling is
            // cancelled; all others load normally.
            if (url != null && url.isSchemeUrl) {
                view?.loadUrl(url)
                return true
            }

            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            binding.progressBar.visibility = View.GONE
        }
    }
}
