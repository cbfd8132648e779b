/*
 * Web view client that reports page loads, main-frame errors and arrival at the completion URL to
 * its listener. Any URL starting with completeUrl is intercepted instead of loaded, and its
 * oauth_verifier query value, which may be null, goes to onSuccess.
 */
package app.twitter.auth

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import web.WebViewClientBase

@Suppress("DEPRECATION")
class OAuthWebViewClient(
    private val completeUrl: String,
    private val listener: OAuthWebViewListener
) : WebViewClientBase() {
    interface OAuthWebViewListener {
        fun onWebViewError()
        fun onPageLoaded(view: WebView?, url: String?)
        fun onSuccess(verifier: String?)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageLoaded(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Fires for any failed resource; only the main page's failure ends the login.
        if (request?.isForMainFrame == true) listener.onWebViewError()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // A missing or blank URL is left to the web view to load normally.
        if (url.isNullOrBlank()) return false

        return if (url.startsWith(completeUrl)) {
            // the callback URL was reached; hand its verifier to the listener
            val parsedUrl = Uri.parse(url)
            val oauthVerifier = parsedUrl.getQueryParameter("oauth_verifier")
            listener.onSuccess(oauthVerifier)
            // Returning true keeps the web view from loading the callback URL.
            true
        } else {
            // Other URLs are left to the base class's String overload to decide.
            super.shouldOverrideUrlLoading(view, url)
        }
    }
}
