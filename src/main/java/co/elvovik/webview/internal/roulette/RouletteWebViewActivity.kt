/*
 * Shows the roulette web page with the app bar hidden, gives the page's scripts a shared bridge
 * object, and sends the back key to the page instead of closing the screen.
 */
package co.elvovik.webview.internal.roulette

import android.os.Bundle
import androidx.core.view.isGone
import app.webview.bridge.SpoonCommonBridge
import co.elvovik.webview.internal.SpoonWebViewActivity

class RouletteWebViewActivity : SpoonWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWebView()

        binding.appbar.isGone = true
    }

    override fun onBackPressed() {
        // Because super is not called, back never finishes the activity here; it only runs the
        // page's exit popup function and ignores the script's result.
        binding.webView.evaluateJavascript("showRouletteExitPopup()", null)
    }

    private fun setupWebView() {
        binding.appbar.isGone = true

        binding.webView.addJavascriptInterface(SpoonCommonBridge(this@RouletteWebViewActivity), "SpoonCommonBridge")
    }
}
