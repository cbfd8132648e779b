/*
 * Exposes two methods to page JavaScript through JavascriptInterface. One finishes the hosting
 * activity. The other parses a JSON string into a map and tracks it as an analytics event under
 * the AMPLITUDE provider.
 */
package app.webview.bridge

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.error.mapping.toLogMessage
import json.toMap
import org.json.JSONObject

class SpoonCommonBridge(private val activity: Activity) {
    @JavascriptInterface
    fun onClose(closeMessage: String?) {
        activity.finish()
    }

    @JavascriptInterface
    fun onTrackAmplitude(type: String, data: String) {
        // Malformed JSON is caught and logged, so no event is tracked and nothing is thrown back
        // to the JavaScript caller.
        runCatching {
            JSONObject(data).toMap()
        }.onSuccess { jsonMap ->
            AnalyticsManager.trackEvent(type, jsonMap, AnalyticsProvider.AMPLITUDE)
        }.onFailure { e ->
            Log.e(
                "[SPOON_WEB_VIEW]",
                "[SpoonCommonBridge] [SpoonCommonBridge] [onTrackAmplitude] Error occurred : ${e.toLogMessage()}",
                e
            )
        }
    }
}
