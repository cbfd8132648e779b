/*
 * Hosts an identity-verification web page in a WebView and turns what the page reports into an
 * activity result. The page calls the bridge registered as "android". A code of 0 reloads the
 * current user from the server and writes the user's grants back into this activity's own launch
 * intent; any other code shows a failure toast. Every exit runs through finish(), which copies the
 * live-stream and grant extras from that intent into a RESULT_OK result. Window-close requests and
 * app or store links from the page are handled by the two nested clients.
 */
package co.elvovik.user

import account.manager.AuthManager
import account.manager.ServerUrls
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.UserItem
import co.elvovik.server.SpoonServerService
import co.elvovik.settings.SettingsPrefs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CertificationActivityBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.api.ServerConfig2
import rx.RxSchedulers
import toast.showToast
import toast.showToastText
import app.util.AnimationUtils2
import app.util.unwrapResponse
import java.net.URISyntaxException
import javax.inject.Inject

@AndroidEntryPoint
class CertificationActivity : Hilt_CertificationActivity() {
    @Inject
    lateinit var spoonSettings: SettingsPrefs

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var urlManager: ServerUrls

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var server: SpoonServerService

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Holds the user reload request so onDestroy can dispose it if the activity goes away before
     * the response arrives.
     */
    @Inject
    lateinit var disposable: CompositeDisposable
    private lateinit var binding: CertificationActivityBinding
    /**
     * Set only after a successful user reload; while false, finish() logs the exit as a cancelled
     * verification.
     */
    private var finishCertification = false
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CertificationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        setTitle(R.string.menu_adult_auth)
        val view = binding.webView
        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false
        val webSettings = view.settings

        // The verification page relies on JavaScript and DOM storage, and may open windows, so
        // these stay enabled; caching is off so each visit fetches the page fresh.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadsImagesAutomatically = true
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.setSupportMultipleWindows(true)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        val userAgent = webSettings.userAgentString
        // Appends a marker to the platform user agent rather than replacing it, so the page keeps
        // the normal browser identification.
        webSettings.userAgentString = "$userAgent spooncast"
        val certificationUrl = urlManager.certificationUrl
        view.loadUrl(certificationUrl)
        view.webChromeClient = CustomWebViewClient()
        // The page reaches AndroidBridge as window.android; renaming the string here breaks the
        // page's callback.
        view.addJavascriptInterface(AndroidBridge(), "android")
        view.webViewClient = NiceWebViewClient()
        // When launched with contents_guide, a guide overlay covers the page until its close
        // button fades it out.
        if (this.intent.getBooleanExtra("contents_guide", false)) {
            binding.overlay.visibility = View.VISIBLE
            // Swallow touches so the page underneath the guide overlay can't be used
            binding.overlay.setOnTouchListener { v: View?, event: MotionEvent? -> true }
            binding.closeButton.setOnClickListener { v: View? ->
                AnimationUtils2.fadeOutThenHide(binding.overlay, View.INVISIBLE)
            }
        } else {
            binding.overlay.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds the result from the launch intent, which finishCertification may have updated first.
     * The result is RESULT_OK even on cancel, so callers must read certify_adult and
     * certify_payment instead of the result code.
     */
    override fun finish() {
        val loc = Intent()
        val liveItem = intent.getParcelableExtra<LiveItem>("live_item")
        if (liveItem != null) {
            // Example: a live item launched with live_location=true comes back with
            // mainTrackLocation "notification_live".
            if (intent.getBooleanExtra("live_location", false)) liveItem.mainTrackLocation = "notification_live"
            loc.putExtra("live_item", liveItem)
        } else {
            // Without a live item, only the id is passed back; -1 means no id was supplied.
            loc.putExtra("live_id", intent.getIntExtra("live_id", -1))
            loc.putExtra("live_location", intent.getBooleanExtra("live_location", false))
        }
        if (!finishCertification) {
            if (intent.getBooleanExtra("user_certify_payment", false)) {
                AnalyticsManager.trackGaEvent("Self-Authentication", "Canceled Payment Auth", "TRUE")
            } else {
                AnalyticsManager.trackGaEvent("Self-Authentication", "Canceled Live Auth", "TRUE")
            }
        }
        loc.putExtra("certify_adult", intent.getBooleanExtra("certify_adult", false))
        loc.putExtra("certify_payment", intent.getBooleanExtra("certify_payment", false))
        // grants is null unless the caller supplied it or a successful verification stored it.
        loc.putExtra("grants", intent.getParcelableExtra<Parcelable>("grants"))
        setResult(Activity.RESULT_OK, loc)
        super.finish()
    }

    /**
     * resultCode 0 means success. Any other value, including the -1 used for a non-numeric code,
     * is treated as failure, and message is shown if it is non-empty.
     */
    private fun finishCertification(resultCode: Int, message: String?) {
        if (resultCode == 0) {
            val userId = authManager.userId
            // The server's user record is the source of the new adult and payment grants, so it is
            // fetched on io and handled on main before the result is built.
            spoonServerRepo.api.getUser(userId).unwrapResponse()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe(
                        { userItemResponse: UserItem ->
                            authManager.setCurrentUser(userItemResponse)
                            val grants = userItemResponse.grants
                            AnalyticsManager.trackEvent("authentication_kr", null, AnalyticsProvider.AMPLITUDE)
                            // A grant counts only when its value is exactly 1; missing grants
                            // yield false for both flags.
                            intent.putExtra(CERTIFY_ADULT, grants?.adult == 1)
                                    .putExtra(CERTIFY_PAYMENT, grants?.payment == 1)
                                    .putExtra(CERTIFY_GRANTS, grants)
                            // Must be set before finish() so the cancel analytics event is
                            // skipped.
                            finishCertification = true
                            showToast(this@CertificationActivity, R.string.popup_identity_verification_ok, Toast.LENGTH_LONG)
                            finish()
                        }
                ) {
                    // If the user reload fails, the activity still finishes, keeping any grant
                    // extras it was launched with.
                    showToast(this@CertificationActivity, R.string.popup_identity_verification_fail, Toast.LENGTH_LONG)
                    finish()
                }.addTo(disposable)
        } else {
            if (message == null || message.isEmpty()) {
                showToast(this@CertificationActivity, R.string.popup_identity_verification_fail, Toast.LENGTH_LONG)
            } else {
                showToastText(this@CertificationActivity, message, Toast.LENGTH_LONG)
            }
            finish()
        }
    }

    inner class CustomWebViewClient : WebChromeClient() {
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            // A page script that closes its window ends the whole verification screen, going
            // through the same finish() result path.
            finish()
        }
    }

    private inner class AndroidBridge {
        @SuppressLint("DefaultLocale")
        @JavascriptInterface
        fun setMessage(arg1: String, arg2: String) {
            val result = String.format("arg1 : %s arg2 : %s", arg1, arg2)
            val resultCode = try {
                arg1.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                finishCertification(-1, arg2)
                return
            }
            finishCertification(resultCode, arg2)
        }
    }

    inner class NiceWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("intent://")) {
                var intent: Intent? = null
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        // Clearing the component and selector means resolution relies only on the
                        // intent's action, data and categories, and the added category limits it
                        // to browsable handlers.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    }
                } catch (e: URISyntaxException) { // 처리 실패
                } catch (e: ActivityNotFoundException) { // 적당한 핸들러(애플리케이션)가 없음
                    // When no app handles the intent but it names a package, the store page for
                    // that package is opened instead.
                    val packageName = intent?.getPackage()
                    if (!packageName.isNullOrEmpty()) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    }
                }
                // Returning true keeps the WebView from trying to load the link itself, whether
                // the hand-off worked or not.
                return true
            } else if (url.startsWith("https://play.google.com/store/apps/details?id=")
                    || url.startsWith("market://details?id=")) {
                val packageName = Uri.parse(url).getQueryParameter("id")
                if (!packageName.isNullOrEmpty()) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                return true
            }
            // All other URLs load normally inside the WebView.
            return false
        }
    }

    companion object {
        /**
         * Extra keys written into the launch intent after success; they match the keys finish()
         * reads.
         */
        const val CERTIFY_ADULT = "certify_adult"
        const val CERTIFY_PAYMENT = "certify_payment"
        const val CERTIFY_GRANTS = "grants"
    }
}
