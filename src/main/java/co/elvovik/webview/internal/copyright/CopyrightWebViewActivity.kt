package co.elvovik.webview.internal.copyright

import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import co.elvovik.R
import app.dialog.ConfirmDialog as ConfirmDialog2
import java.util.Locale

/**
 * [CopyrightWebViewActivity]
 *
 * Specialized WebView activity that supports copyright-related pages with simple báo cáo bridge.
 */
class CopyrightWebViewActivity : CopyrightWebViewActivityBase() {
    // region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initJavaScriptInterface()
    }
    // endregion

    // region WebView Setup

    /**
     * Registers JavaScript bridges supplied by the WebPage for reporting copyright feedback.
     */
    private fun initJavaScriptInterface() {
        binding.webView.addJavascriptInterface(ReportBridge(), "android")
    }
    // endregion

    // region JS Bridges
    /**
     * JavaScript bridge invoked by the WebPage to report a copyright case result.
     */
    inner class ReportBridge {

        @JavascriptInterface
        fun setMessage(resultCodeString: String, reportCountString: String) {
            try {
                val resultCode = resultCodeString.toInt()
                val reportCount = reportCountString.toInt()

                if (resultCode == 200) {
                    runOnUiThread {
                    ConfirmDialog2(
                        this@CopyrightWebViewActivity,
                        getString(R.string.menu_music_report),
                        String.format(
                            Locale.ENGLISH,
                            getString(R.string.result_music_report),
                            reportCount,
                        )
                    ).show()
                    }
                } else {
                    Log.e("[SPOON_WEB_VIEW]", "[CopyrightWebViewActivity] [setMessage] Report Failed : $resultCodeString")
                }
            } catch (e: NumberFormatException) {
                Log.e("[SPOON_WEB_VIEW]", "[CopyrightWebViewActivity] [setMessage] Parse Failed : $resultCodeString, message : ${e.message}")
            }
        }
    }
    // endregion

    companion object
}
