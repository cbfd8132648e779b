package co.elvovik.webview.internal

/**
 * [WebView2]
 *
 * View contract for rendering ready-to-load URLs.
 */
interface WebView2 {
    /**
     * Requests that the WebView load the provided [url].
     */
    fun loadUrl(url: String?)
}
