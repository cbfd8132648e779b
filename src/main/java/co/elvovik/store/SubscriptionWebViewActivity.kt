/*
 * Shows a subscription or purchase page in a WebView and turns the messages its JavaScript posts
 * into activity results. initView reads subs_type, subs_url and subs_location from the intent,
 * then configures the WebView, loads the URL and registers StoreBridge as "SpoonStoreBridge". The
 * bridge parses each message as StoreData with Gson. Depending on the message, it finishes with
 * result -1 and a subs_type extra, starts a purchase, or updates the balance through StoreManager.
 * A scroll listener hides or shows a divider depending on whether the page is at the top, and
 * onDestroy removes it.
 */
package co.elvovik.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import co.elvovik.R
import co.elvovik.core.model.store.StoreData
import co.elvovik.core.model.store.StoreMessage
import co.elvovik.store.model.EntryPoint
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import analytics.AnalyticsManager
import app.databinding.CenterTitleWebViewBinding
import app.error.mapping.toLogMessage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubscriptionWebViewActivity : SubscriptionWebHiltActivity() {
    companion object

    private lateinit var binding: CenterTitleWebViewBinding
    /**
     * Stays 0 unless the intent supplies a value; a success message turns 0 into 1 before it is
     * returned.
     */
    private var subsType = 0
    private var url: String? = null
    /**
     * Keeps "profile" when the intent has no subs_location; it is passed to analytics with each
     * successful store message.
     */
    private var location: String = "profile"
    /**
     * Held in a field so the same listener instance can be removed in onDestroy.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollLine(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CenterTitleWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK reloads the original URL, whatever the request code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                url?.let { binding.webView.loadUrl(it) }
            }
        }
    }

    override fun onDestroy() {
        binding.webView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDestroy()
    }

    private fun initView() {
        subsType = intent.getIntExtra("subs_type", 0)
        url = intent.getStringExtra("subs_url")
        intent.getStringExtra("subs_location")?.let { location = it }
        // finish() does not stop the rest of initView: the WebView is still configured, but the
        // url?.let skips the load.
        if (url == null) {
            finish()
        }
        initDisabledHomeToolbar(binding.toolbar)
        binding.toolbarTitle.setText(R.string.common_details)
        binding.closeButton.setOnClickListener(::onCloseClicked)

        with(binding.webView) {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.loadsImagesAutomatically = true
            webSettings.setSupportMultipleWindows(true)
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
            this@SubscriptionWebViewActivity.url?.let { loadUrl(it) }
            addJavascriptInterface(StoreBridge(), "SpoonStoreBridge")
        }
    }

    private inner class StoreBridge {

        @JavascriptInterface
        fun showMessageInAndroid(arg1: String) {
            if (arg1.contains("log_debug") || arg1.contains("log_error")) {
                return
            }
            try {
                val storeData = Gson().fromJson(arg1, StoreData::class.java)
                when (storeData.type) {
                    "reauthorization" -> {
                        val returnIntent = Intent()
                        // The caller receives subs_type 401 with result -1, which equals
                        // Activity.RESULT_OK.
                        returnIntent.putExtra("subs_type", 401)
                        setResult(-1, returnIntent)
                        finish()
                    }

                    "purchase", "present", "subscription" -> {
                        with(storeData.message) {
                            // Results other than these three fall through with no effect.
                            when (this.result) {
                                "recharge" -> onRechargeRequested(this@SubscriptionWebViewActivity)
                                "empty" -> finish()
                                "success" -> {
                                    forwardStoreMessage(this@SubscriptionWebViewActivity, this)
                                    // A subsType of 0 becomes 1 before it is returned; a supplied
                                    // 2 is returned as 2.
                                    if (subsType == 0) {
                                        subsType = 1
                                    }

                                    val returnIntent = Intent()
                                    returnIntent.putExtra("subs_type", subsType)
                                    setResult(-1, returnIntent)
                                    finish()
                                }
                            }
                        }
                    }

                    "spoon" -> {
                        // The count string is passed unchanged to
                        // StoreManager.setBudgetFromString.
                        val balance = storeData.message.count
                        StoreManager.setBudgetFromString(balance)
                    }
                }
            } catch (e: JsonSyntaxException) {
                Log.e("[ACME_STORE]", ":::ItemStore SpoonStoreBridge - showMessageInAndroid ${e.toLogMessage()}", e)
            }
        }
    }

    /**
     * Bridge calls arrive off the UI thread, so opening the purchase screen is posted back to it.
     */
    private fun onRechargeRequested(activity: SubscriptionWebViewActivity) {
        runOnUiThread { openStoreScreen(activity) }
    }

    private fun openStoreScreen(activity: SubscriptionWebViewActivity) {
        StoreManager.startPurchase(activity, "", EntryPoint.STORE)
    }

    private fun forwardStoreMessage(activity: SubscriptionWebViewActivity, message: StoreMessage) {
        activity.sendMessageToWeb(message)
    }

    /**
     * The divider is hidden at scrollY 0 and shown at any other offset.
     */
    private fun updateScrollLine(activity: SubscriptionWebViewActivity) {
        val groupLine = activity.binding.scrollLine
        groupLine.visibility = if (binding.webView.scrollY == 0) View.GONE else View.VISIBLE
    }
    private fun onCloseClicked(view: View) {
        finish()
    }
    /**
     * Reports the message to AnalyticsManager.trackSubscription with the location extra; nothing
     * is sent to the page.
     */
    private fun sendMessageToWeb(message: StoreMessage) {
        AnalyticsManager.trackSubscription(message, location)
    }
}
