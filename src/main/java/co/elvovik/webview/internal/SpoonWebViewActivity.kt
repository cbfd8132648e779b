/*
 * Hosts a WebView screen whose start URL, query parameters, toolbar title and new-window flag are
 * read from the launching intent. onCreate inflates the binding and sets up the toolbar, the
 * WebView and the buttons before it asks the presenter to append the decoded parameters to the
 * URL. The presenter builds the final URL and passes it back through loadUrl. The navigation
 * client reports back/forward/refresh availability to updateButtons. A page can ask for login
 * through the bridge, and a successful result reloads the start URL with two auth parameters.
 */
package co.elvovik.webview.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.login.LoginManager
import app.databinding.WebViewBinding
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import web.ChromeClients
import app.webview.bridge.WebViewNavigationStatus as NavigationStatus
import app.webview.bridge.SpoonCommonBridge
import app.webview.bridge.WebNavigationClient

/**
 * [SpoonWebViewActivity]
 *
 * Basic WebView container activity for rendering Spoon web pages.
 */
open class SpoonWebViewActivity :
    SpoonWebViewActivityBase(),
    WebView2 {

    //region Properties
    lateinit var authManager: AuthManager

    /**
     * Created on first use in onCreate. It calls back into loadUrl, which reads binding, so
     * binding must be assigned before the first call.
     */
    private val presenter: WebPresenter by lazy { WebPresenterImpl(this) }
    protected lateinit var binding: WebViewBinding
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every setup helper below reads binding, so it must be inflated first.
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupWebView()
        bindButtonListeners()

        val params = parseQueryParams()
        // Runs after setupWebView so the clients and both JS bridges are in place for the first
        // page. A null start URL is still passed to the presenter.
        presenter.loadUrlWithParams(getInitialUrl(), params)
    }
    //endregion

    //region Initialization
    /**
     * Configures the toolbar appearance and visibility.
     */
    private fun setupToolbar() {
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        initToolbar(toolbar)
        setTitleOnToolbar(false)
        setCloseBtnEnable(false)
        val title = getToolbarTitle()
        binding.titleText.text = title
    }

    /**
     * Configures the WebView settings, clients, and JS bridges.
     */
    private fun setupWebView() {
        val webView = binding.webView
        initWebViewSettings(webView)
        applyMultipleWindowSupport(webView, shouldOpenNewWindow())
        webView.webChromeClient = ChromeClients.ChromeClient()
        // Redirects go back to this WebView, and each status update re-enables the toolbar buttons
        // to match the page.
        webView.webViewClient = WebNavigationClient(
            context = this,
            isSupportExternalUrl = true,
            loadUrl = { url -> webView.loadUrl(url) },
            updateStatus = { status ->
                updateButtons(status)
            }
        )
        // Pages reach these objects through the given JavaScript names, so renaming them breaks
        // calls from the page.
        webView.addJavascriptInterface(LoginBridge(), "SpoonLoginBridge")
        webView.addJavascriptInterface(
            SpoonCommonBridge(this@SpoonWebViewActivity),
            "SpoonCommonBridge"
        )
    }

    /**
     * Binds back/forward/close/refresh button listeners.
     */
    private fun bindButtonListeners() {
        binding.backButton.setOnClickListener { binding.webView.goBack() }
        binding.forwardButton.setOnClickListener { binding.webView.goForward() }
        binding.closeButton.setOnClickListener { finish() }
        binding.refreshButton.setOnClickListener {
            // Reloads the current page. If nothing has loaded yet, the URL is null and the tap
            // does nothing.
            binding.webView.url?.let { binding.webView.loadUrl(it) }
        }

        // Sets the button state before the navigation client reports anything: back and forward
        // are off and refresh is on.
        updateButtons(
            NavigationStatus(
                hasPrevPage = false,
                hasNextPage = false,
                canRefreshPage = true
            )
        )
    }

    /**
     * Applies navigation status to the toolbar buttons.
     */
    private fun updateButtons(status: NavigationStatus) {
        binding.backButton.isEnabled = status.hasPrevPage
        binding.forwardButton.isEnabled = status.hasNextPage
        binding.refreshButton.isEnabled = status.canRefreshPage
    }

    /**
     * Parses URL query parameters passed via intent extras.
     *
     * @return map of query parameters (empty map on failure)
     */
    private fun parseQueryParams(): Map<String, String?> {
        // The extra holds a JSON object of string pairs. For example, {"id":"7"} becomes id=7.
        val queryJson = intent?.getStringExtra(INTENT_EXTRA_URL_QUERY).orEmpty()
        // If decoding throws, runCatching turns the failure into an empty map, so the URL loads
        // without extra parameters.
        return runCatching {
            Json.decodeFromString<Map<String, String>>(
                queryJson
            )
        }.getOrNull().orEmpty()
    }

    /**
     * Resolves the initial URL from intent extras.
     *
     * @return initial URL or null
     */
    private fun getInitialUrl(): String? = intent?.getStringExtra(INTENT_EXTRA_URL)
    /**
     * Falls back to a resource string when the intent carries no title.
     */
    private fun getToolbarTitle(): String {
        return intent?.getStringExtra(INTENT_EXTRA_TITLE)
            ?: getString(R.string.common_detail_information)
    }

    /**
     * Whether the WebView may open new windows, as passed via intent extras.
     */
    private fun shouldOpenNewWindow(): Boolean =
        intent?.getBooleanExtra(INTENT_EXTRA_OPEN_NEW_WINDOW, false) ?: false
    //endregion

    //region JS Bridges
    /**
     * JavaScript bridge for login-related events exposed to WebPages.
     */
    inner class LoginBridge {
        @JavascriptInterface
        fun onLoginEvent(needLogin: Boolean) {
            // Only a true value opens login, and false is ignored. The result comes back through
            // onActivityResult.
            if (needLogin) LoginManager.openLoginActivityForResult(this@SpoonWebViewActivity)
        }
    }
    //endregion

    //region Result Handling
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request code together with RESULT_OK triggers a reload. Other results are left
        // to the superclass.
        if (requestCode == 321 &&
            resultCode == Activity.RESULT_OK
        ) {
            // authManager is lateinit, so it must be assigned before a login result arrives or
            // this access throws.
            val params = mapOf<String, String?>(
                "token" to authManager.deviceKey,
                "refresh_token" to authManager.accessKey
            )
            presenter.loadUrlWithParams(getInitialUrl(), params)
        }
    }
    //endregion

    //region View Operations
    override fun loadUrl(url: String?) {
        // A null URL is silently ignored.
        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }
    //endregion

    companion object {
        private const val INTENT_EXTRA_URL = "INTENT_EXTRA_URL"
        private const val INTENT_EXTRA_URL_QUERY = "INTENT_EXTRA_URL_QUERY"
        private const val INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE"
        private const val INTENT_EXTRA_OPEN_NEW_WINDOW = "INTENT_EXTRA_OPEN_NEW_WINDOW"
    }
}
