/*
 * Opens a URL passed in the intent in a WebView that has its own toolbar title and back, next,
 * retry and close buttons. onCreate inflates the view binding and configures the toolbar, the
 * WebView and the buttons before loading, so the navigation client is in place for the first page.
 * WebNavigationClient reports navigation status through a callback, and updateNavigation turns
 * that status into button enabled states.
 */
package co.elvovik.webview.external

import android.os.Bundle
import app.databinding.ActivityWebviewExternalBinding
import app.webview.bridge.WebViewNavigationStatus as NavigationStatus
import app.webview.bridge.WebNavigationClient
import co.elvovik.R
import web.ChromeClients

class ExternalWebViewActivity : ExternalWebViewActivityBase() {
    private lateinit var binding: ActivityWebviewExternalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewExternalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupWebView()
        setupClickListeners()
        // A missing URL extra leaves the WebView blank.
        getUrlFromIntent()?.let { binding.webview.loadUrl(it) }
    }

    private fun getUrlFromIntent(): String? {
        return intent?.getStringExtra("INTENT_EXTRA_URL")
    }

    private fun getTitleFromIntent(): String {
        // Falls back to a string resource title when the extra is absent.
        return intent?.getStringExtra("INTENT_EXTRA_TITLE")
            ?: getString(R.string.common_detail_information) // Default title
    }

    private fun setupToolbar() {
        binding.toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            initDisabledHomeToolbar(toolbar)
            binding.tvTitle.text = getTitleFromIntent()
        }
    }

    private fun setupWebView() {
        binding.webview.let {
            initWebViewSettings(it)
            setWebViewOption(it, false)
            it.webChromeClient = ChromeClients.ChromeClient()
            // URLs that the client hands to the first callback are loaded into this same WebView,
            // and each status the client reports updates the buttons.
            it.webViewClient = WebNavigationClient(
                this,
                false,
                { url -> it.loadUrl(url) },
                { status -> updateNavigation(status) }
            )
        }
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener { binding.webview.goBack() }
        binding.btnNext.setOnClickListener { binding.webview.goForward() }
        binding.btnRetry.setOnClickListener { binding.webview.url?.let { binding.webview.loadUrl(it) } }
        binding.btnClose.setOnClickListener { finish() }
        // Back and next start disabled and retry starts enabled, until the client reports a
        // status.
        updateNavigation(NavigationStatus(false, false, true))
    }

    private fun updateNavigation(status: NavigationStatus) {
        binding.btnBack.isEnabled = status.hasPrevPage
        binding.btnNext.isEnabled = status.hasNextPage
        binding.btnRetry.isEnabled = status.canRefreshPage
    }
}
