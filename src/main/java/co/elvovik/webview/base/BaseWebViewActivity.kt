/*
 * Hosts a WebView under a toolbar with back, forward, reload and close buttons, and gives
 * subclasses protected hooks to load URLs, swap clients, add JavaScript bridges and toggle zoom or
 * multiple windows. onCreate inflates the data-bound layout, then sets up the toolbar, the WebView
 * settings and the buttons, so every hook that touches binding works only after super.onCreate has
 * run. Button enabled states come from updateNavigation, which the inner NavigationWebViewClient
 * feeds from history changes once a subclass installs it through setViewClient.
 */
package co.elvovik.webview.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.databinding.WebContentBinding
import app.webview.bridge.WebViewNavigationStatus as NavigationStatus
import co.elvovik.R
import co.elvovik.ToolbarActivity

abstract class BaseWebViewActivity : ToolbarActivity() {
    /**
     * Assigned in onCreate; because it is lateinit, any access before that throws.
     */
    private lateinit var binding: WebContentBinding
    /**
     * System back first walks the WebView's history and leaves the screen only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The default argument reads binding at call time, so calling without a view needs onCreate to
     * have run; a null or empty url, or a null view, loads nothing.
     */
    protected fun updateWebView(url: String?, webView: WebView? = binding.webView) {
        if (!url.isNullOrEmpty() && webView != null) {
            webView.loadUrl(url)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            initDisabledHomeToolbar(toolbar)
        }
    }


    private fun configureWebView() {
        // webview option
        binding.webView.apply {
            // scrollbar off
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.apply {
                // webview enable javascript
                javaScriptEnabled = true
                useWideViewPort = true
                // Storage setting
                domStorageEnabled = true
                // zoom settings
                builtInZoomControls = true
                setSupportZoom(true)
                // cache setting
                cacheMode = WebSettings.LOAD_NO_CACHE
                loadsImagesAutomatically = true
                loadWithOverviewMode = true
                // Appends a fixed token to the default user agent instead of replacing it, so
                // servers still see the normal browser string.
                userAgentString = userAgentString + " spooncast"
            }
        }
    }

    private fun setupListeners() {
        // Starts with back and forward disabled and refresh enabled until the first history update
        // arrives.
        updateNavigation(NavigationStatus(false, false, true))
        binding.imageView1.setOnClickListener { binding.webView.goBack() }
        binding.imageView3.setOnClickListener { binding.webView.goForward() }
        binding.imageView4.setOnClickListener {
            // Reload asks for the current URL again and does nothing while no page has been
            // loaded.
            binding.webView.url?.run { binding.webView.loadUrl(this) }
        }
        binding.imageView2.setOnClickListener { finish() }
    }

    private fun updateNavigation(navigationStatus: NavigationStatus) {
        with(binding) {
            imageView1.isEnabled = navigationStatus.hasPrevPage
            imageView3.isEnabled = navigationStatus.hasNextPage
            imageView4.isEnabled = navigationStatus.canRefreshPage
        }
    }

    private fun updateProgress(isVisible: Boolean) {
        with(binding) {
            progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    protected fun disableZoom() {
        binding.webView.settings.apply {
            builtInZoomControls = false
            setSupportZoom(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_base_webview)
        setupToolbar()
        configureWebView()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView when the activity is destroyed; the view must not be used after
        // this.
        binding.webView.destroy()
    }

    protected fun setContentVisible(isVisible: Boolean) {
        binding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun setToolbarTitle(title: String) {
        binding.titleText.text = title
    }

    protected fun setChromeClient(webChromeClient: WebChromeClient) {
        binding.webView.webChromeClient = webChromeClient
    }

    protected fun setViewClient(webViewClient: WebViewClient) {
        binding.webView.webViewClient = webViewClient
    }

    /**
     * The object's annotated methods become visible to page JavaScript under the given name for
     * pages loaded after the call.
     */
    @SuppressLint("JavascriptInterface")
    protected fun addJsBridge(androidBridge: Any, key: String) {
        binding.webView.addJavascriptInterface(androidBridge, key)
    }

    protected fun setMultiWindowEnabled(isEnabled: Boolean) {
        binding.webView.settings.apply {
            // Both settings follow one flag, so script-opened windows and multi-window support
            // switch together.
            setSupportMultipleWindows(isEnabled)
            javaScriptCanOpenWindowsAutomatically = isEnabled
        }
    }

    /**
     * It is an inner class so it can reach the activity's private button and progress updates.
     */
    open inner class NavigationWebViewClient : WebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // Example: after going from page A to page B, canGoBack is true and canGoForward is
            // false, so back is enabled and forward disabled. Refresh is enabled because B's url
            // is not empty. A null view disables both arrows.
            updateNavigation(
                NavigationStatus(
                    view?.canGoBack() ?: false,
                    view?.canGoForward() ?: false,
                    !url.isNullOrEmpty()
                )
            )
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The progress bar shows when a load starts and hides when it finishes.
            updateProgress(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            updateProgress(false)
        }
    }

    companion object

}
