/*
 * Shows a web-based exchange page in a WebView and connects it to native billing, image downloads
 * and file picking. onCreate installs a chrome client, a view client and a JavaScript bridge, then
 * loads the billing URL built from the AuthManager keys. When the page reports "success" through
 * the bridge, the balance is fetched again on the io scheduler and stored through StoreManager on
 * the main scheduler. That subscription lives in the injected CompositeDisposable until onDestroy
 * clears it. A ".jpg" link may need a permission round trip first, so its URL waits in
 * pendingImageUrl until a permission result or activity result arrives.
 */
package co.elvovik.store

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import app.api.ServerConfig2
import app.error.mapping.toLogMessage
import permission.PermissionUtils
import rx.RxSchedulers
import toast.showToast
import app.util.SupportUtils
import validation.EmailValidator
import app.webview.dialog.AlertChromeClient
import account.manager.AuthManager
import account.manager.ServerUrls
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.core.model.http.RespSpoonBalance
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@AndroidEntryPoint
class ExchangeWebActivity : ExchangeWebHiltActivity() {
    /**
     * Request codes tell onActivityResult and onRequestPermissionsResult which flow a returning
     * result belongs to.
     */
    companion object {
        private const val REQUEST_NEW_PERMISSION_IMAGE = 32
        private const val REQUEST_FILE_CHOOSER_ACTIVITY_CODE = 882
        private const val REQUEST_READ_IMAGE_PERMISSION = 299
    }

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Set when the page opens a file chooser, then answered and cleared in onActivityResult; while
     * it is null, a chooser result is dropped.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * An image URL whose download waits on a permission decision; downloadPendingImage consumes it
     * once.
     */
    private var pendingImageUrl: String? = null

    /**
     * Clears the URL before anything else, so a second result cannot repeat the download. A fresh
     * view client handles the URL only when write permission is now granted; otherwise the URL is
     * discarded. A null view is fine here because the ".jpg" branch never touches the view.
     */
    private fun downloadPendingImage() {
        val url = pendingImageUrl ?: return
        pendingImageUrl = null
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ExchangeWebViewClient().shouldOverrideUrlLoading(null, url)
        }
    }

    /**
     * Only the system-dialog request code retries the pending download; other codes just pass
     * through to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_READ_IMAGE_PERMISSION) {
            downloadPendingImage()
        }
    }
    /**
     * Only the exact message "success" refreshes the balance; any other value is ignored. The
     * result goes to updateBalance and a failure goes to logExchangeError, both on the main
     * scheduler.
     */
    private fun finishExchange(message: String) {
        if(message == "success"){
            spoonServerRepo.billing.getSpoonBalance(authManager.userId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(
                    {
                        updateBalance(it)
                    },
                    {
                        logExchangeError(it)
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * The return from RequestPermissionActivity retries the pending download whatever its
     * resultCode; the file-chooser code answers the stored WebView callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_NEW_PERMISSION_IMAGE) {
            downloadPendingImage()
        }
        if (requestCode == REQUEST_FILE_CHOOSER_ACTIVITY_CODE) {
            when (resultCode) {
                // Only the single Uri in intent.data is passed on; when data is null, the callback
                // receives null, as it does on cancel.
                Activity.RESULT_OK -> filePathCallback?.onReceiveValue(intent?.data?.let { arrayOf(it) })
                else -> filePathCallback?.onReceiveValue(null)
            }
            // Cleared so that the next chooser starts with no stale callback.
            filePathCallback = null
        }
    }

    /**
     * Clients and the bridge are installed before updateWebView, so the first page load already
     * sees them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(getString(R.string.store_exchange))
        setMultiWindowEnabled(false)
        setChromeClient(ExchangeChromeClient(this))
        addJsBridge(SpoonBillingBridge(), "SpoonBillingBridge")
        setViewClient(ExchangeWebViewClient())
        disableZoom()

        // The device key and access key from AuthManager are added to the billing base URL as the
        // auth_key and refresh_token query parameters.
        val url = ServerUrls.billingUrl + "exchange/spoon?auth_key=${authManager.deviceKey}&refresh_token=${authManager.accessKey}"
        updateWebView(url)
    }

    /**
     * Disposing pending balance requests before super keeps their callbacks from running on a
     * destroyed activity.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun updateBalance(result: RespSpoonBalance) {
        StoreManager.setSpoonBalance(result)
    }

    /**
     * Logs the failed refresh with its stack trace and shows a toast; the stored balance is left
     * unchanged.
     */
    private fun logExchangeError(error: Throwable) {
        Log.e("[ACME_STORE]", "[acme][ExchangeWebActivity] finishExchange - failed: ${error.toLogMessage()}", error)
        showToast(R.string.store_exchange_complete)
    }

    inner class ExchangeWebViewClient : NavigationWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!url.isNullOrBlank() && EmailValidator.isValidUrl(url)) {
                if (url!!.endsWith(".jpg")) {
                    // From Android 10 on, or when permission is already held, the download starts
                    // at once. The rationale path returns through onActivityResult, and the system
                    // dialog returns through onRequestPermissionsResult.
                    if (SupportUtils.isBelowAndroid10() && !PermissionUtils.hasPermission(this@ExchangeWebActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        pendingImageUrl = url
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            val intent = Intent(this@ExchangeWebActivity, RequestPermissionActivity::class.java)
                            intent.putExtra("permission", 3)
                            startActivityForResult(intent, REQUEST_NEW_PERMISSION_IMAGE)
                        } else {
                            ActivityCompat.requestPermissions(
                                this@ExchangeWebActivity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                REQUEST_READ_IMAGE_PERMISSION
                            )
                        }
                    } else {
                        downloadFile(url)
                    }
                } else {
                    view?.loadUrl(url)
                }
                return true
            }
            return false
        }

        /**
         * The file name is the last "/" segment: ".../img/cat.jpg" gives "cat.jpg". Any exception
         * from parsing, building the request or enqueueing is caught and printed, so the activity
         * keeps running.
         */
        private fun downloadFile(url: String) {
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                val splitUrl = url.split("/".toRegex())
                val fileName = splitUrl[splitUrl.size - 1]
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.enqueue(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The page calls setMessage from a WebView background thread, and arg2 is unused.
     * finishExchange observes on the main scheduler, so updateBalance runs on the UI thread.
     */
    private inner class SpoonBillingBridge {
        @JavascriptInterface
        fun setMessage(arg1: String, arg2: String) {
            finishExchange(arg1)
        }
    }

    inner class ExchangeChromeClient(activity: Activity) : AlertChromeClient(activity) {
        /**
         * When the page closes a window, the whole activity finishes.
         */
        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
            finish()
        }

        /**
         * resultMsg.obj is cast to WebViewTransport, and a new WebView is handed to the page
         * through it. That WebView is not added to any layout and gets no clients here.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            if (resultMsg != null) {
                val transport = resultMsg.obj as WebView.WebViewTransport
                val newWebView = WebView(this@ExchangeWebActivity)
                transport.webView = newWebView
                resultMsg.sendToTarget()
            }

            return false
        }

        /**
         * Stores the callback for onActivityResult and ignores fileChooserParams. Returning true
         * tells the WebView that this activity will answer the callback.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCb: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            filePathCallback = filePathCb
            startActivityForResult(createFileChooserIntent(), REQUEST_FILE_CHOOSER_ACTIVITY_CODE)
            return true
        }

        /**
         * GET_CONTENT with CATEGORY_OPENABLE accepts any MIME type, wrapped in a system chooser
         * whose title is the common_optional string.
         */
        private fun createFileChooserIntent() : Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            return Intent.createChooser(intent, this@ExchangeWebActivity.getString(R.string.common_optional))
        }
    }
}
