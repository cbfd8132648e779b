/*
 * Shows the item store as a web page in a WebView and acts on JSON messages the page posts back.
 * The presenter builds each store URL and passes it to loadUrl, which stores it in currentUrl.
 * That field is what gets reloaded after a purchase and what recharge URLs are checked against.
 * onCreate inflates the binding before wiring views and the WebView, then calls create before the
 * first page load so the close event is already being watched.
 */
package co.elvovik.store.itemstore

import account.manager.AuthManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.databinding.WebBaseBinding
import app.dialog.MessageDialog2
import app.error.mapping.toLogMessage
import app.events.EventBus
import co.elvovik.R
import co.elvovik.core.model.store.StoreData
import co.elvovik.store.StoreManager
import co.elvovik.store.model.EntryPoint as SpoonApi
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
internal class ItemStoreActivity : ItemStoreBaseActivity(), ItemStoreView {
    private lateinit var binding: WebBaseBinding

    /**
     * Lazy, so the presenter is built on first use in onCreate, after super.onCreate has let Hilt
     * fill the injected fields it needs.
     */
    private val controller: ItemStorePresenter by lazy {
        ItemStorePresenterImpl(
            view = this,
            authManager = authManager,
            rxEventBus = rxEventBus,
            disposable = disposable
        )
    }

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Holds the last loaded URL, or one accepted from a recharge message. It stays empty until the
     * first page loads.
     */
    private var currentUrl = ""

    /**
     * Read from the launching intent on each access; missing extras give false and 0, which the
     * presenter maps to the main store page.
     */
    private val isGift: Boolean
        get() = intent.getBooleanExtra("is_gift", false)

    private val landingLocation: Int
        get() = intent.getIntExtra("landing_location", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        setupWebView()

        controller.create()
        controller.loadLandingPage(landingLocation, isGift)
    }

    override fun onDestroy() {
        controller.destroy()
        super.onDestroy()
    }

    /**
     * Back first steps through the WebView history, so the screen only closes once the page has no
     * earlier entry.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result reloads currentUrl, which may by now be a recharge URL taken
        // from a bridge message.
        if (resultCode == Activity.RESULT_OK) {
            ":::Purchase finish - url : ".plus(currentUrl)
            binding.webView.loadUrl(currentUrl)
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivClose.setOnClickListener { finish() }
        // These tabs ask the presenter for locations 2 and 1, which map to the inventory and
        // history paths.
        binding.ivStorage.setOnClickListener { controller.loadLandingPage(2) }
        binding.tvHistory.setOnClickListener { controller.loadLandingPage(1) }
    }

    private fun setupWebView() {
        with(binding.webView) {
            initWebViewSettings(this)
            applyMultipleWindowSupport(this, true)
            webChromeClient = ChromeClient()
            // The page reaches JsBridge under this name, and the chrome client closes the screen
            // when the page closes its window.
            addJavascriptInterface(JsBridge(), "SpoonStoreBridge")
        }
    }

    /**
     * Bridge calls arrive off the UI thread, so starting the purchase is posted to the UI thread.
     */
    private fun openStorePageOnUiThread() {
        runOnUiThread {
            StoreManager.startPurchase(
                this,
                "",
                SpoonApi.STORE
            )
        }
    }

    override fun closeView() {
        finish()
    }

    /**
     * A null URL is ignored; any other URL becomes currentUrl before loading.
     */
    override fun loadUrl(url: String?) {
        if (url != null) {
            "[ItemStoreActivity] [onUpdateWebView] load url : ".plus(url)
            currentUrl = url
            binding.webView.loadUrl(url)
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            finish()
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title != null) {
                if (title.contains("Spoon Store")) {
                    // Only titles containing the store name get here, so index 0 always exists.
                    // For example, "Spoon Store | Items" splits into "Spoon Store " and " Items",
                    // and the title shows "Spoon Store".
                    val subTitle = title.split("|").filter { it.isNotEmpty() }[0]
                    binding.tvTitle.text = subTitle.trim()
                }
            }
        }
    }

    // Receives JSON messages posted by the store web page
    private inner class JsBridge {
        @JavascriptInterface
        fun showMessageInAndroid(arg1: String) {
            "::: ItemStoreActivity showMessageInAndroid arg1 : ".plus(arg1)
            // Messages carrying the debug or error log markers are skipped; everything else is
            // parsed as StoreData, and malformed JSON is only logged.
            if (!arg1.contains("log_debug") && !arg1.contains("log_error")) {
                try {
                    val storeData = Gson().fromJson(
                        arg1,
                    StoreData::class.java
                    )
                    when(storeData.type) {
                        "present", "subscription", "purchase" -> {
                            when(storeData.message.result) {
                                "recharge" -> {
                                    // A recharge URL replaces currentUrl only when it has the same
                                    // scheme, host and port as the page now loaded.
                                    storeData.message.currentUrl?.takeIf { isStoreOrigin(it) }?.let {  currentUrl = it }
                                    openStorePageOnUiThread()
                                }
                                "empty" -> {
                                    finish()
                                }
                                else ->  {}
                            }
                        }
                        "reauthorization" -> {
                            // Returns RESULT_OK to the activity that started this screen.
                            finishWithResult()
                        }
                        "button" -> {
                            // let yields Unit, so the tab update runs only when the action is null
                            // or blank. A missing key counts as empty, which hides both tabs.
                            storeData.message.action.takeIf { !it.isNullOrBlank() }?.let {
                                handleAction(it)
                            } ?: updateTabVisibility(storeData.message.key ?: "", storeData.message.status)
                        }
                        "spoon" -> {
                            StoreManager.setBudgetFromString(storeData.message.count)
                        }
                    }
                } catch (jsonEx: JsonSyntaxException) {
                    Log.e(
                        "[SPOON_STORE]",
                        ":::ItemStore SpoonStoreBridge - showMessageInAndroid ".plus(jsonEx.toLogMessage()),
                        jsonEx
                    )
                }
            }
        }
    }

    /**
     * At most one tab shows, and its badge appears only when status is 1. For example, key
     * "common_storage" with status 1 shows the storage icon and its badge and hides back, and
     * close then finishes directly. Any other key makes close ask for confirmation first.
     */
    private fun updateTabVisibility(key: String, status: Int?) {
        runOnUiThread {
            binding.tvHistory.visibility = if (key == "store_history") View.VISIBLE else View.GONE
            binding.ivStorage.visibility = if (key == "common_storage") View.VISIBLE else View.GONE
            binding.ivHistoryNew.visibility = if (key == "store_history" && status == 1) View.VISIBLE else View.GONE
            binding.ivStorageNew.visibility = if (key == "common_storage" && status == 1) View.VISIBLE else View.GONE

            val isCommonStorage = key == "common_storage"
            setBackButtonVisibility(isCommonStorage)
            binding.ivClose.setOnClickListener {
                if (isCommonStorage) finish() else {
                    val title = getString(R.string.store_close_q)
                    val alert = MessageDialog2(this@ItemStoreActivity, null, title, true).apply {
                        setButtonColors()
                    }

                    alert.setConfirmAction {
                        finish()
                        alert.dismiss()
                    }
                    alert.show()
                }
            }
        }
    }

    private fun isStoreOrigin(url: String): Boolean {
        val base = Uri.parse(currentUrl)
        val target = Uri.parse(url)
        val host = target.host ?: return false
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
            host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }

    private fun setBackButtonVisibility(isCommonStorage: Boolean) {
        binding.ivBack.visibility = if (isCommonStorage) View.GONE else View.VISIBLE
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Unknown actions are ignored.
     */
    private fun handleAction(action: String) {
        when (action) {
            "payment" -> openStorePageOnUiThread()
            "close" -> finish()
        }
    }

    companion object

}
