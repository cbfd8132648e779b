package web

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import co.elvovik.ToolbarActivity

/**
 * Base of the screens that show a web page: the common WebView settings and the chrome client
 * that the pages get.
 */
abstract class ChromeClients : ToolbarActivity() {

    /** The chrome client the web screens attach; the platform's default handling. */
    open class ChromeClient : WebChromeClient()

    /** JavaScript and DOM storage on, pages fitted to the screen, no cache, no scroll bars. */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebViewSettings(webView: WebView) {
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    /** Lets the page open new windows (window.open, target=_blank) when [enabled]. */
    fun applyMultipleWindowSupport(webView: WebView, enabled: Boolean) {
        webView.settings.setSupportMultipleWindows(enabled)
        webView.settings.javaScriptCanOpenWindowsAutomatically = enabled
    }

    /** Turns pinch zoom on or off; the zoom buttons stay hidden. */
    fun setWebViewOption(webView: WebView, zoomEnabled: Boolean) {
        webView.settings.apply {
            builtInZoomControls = zoomEnabled
            displayZoomControls = false
            setSupportZoom(zoomEnabled)
        }
    }
}
