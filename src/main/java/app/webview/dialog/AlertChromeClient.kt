/*
 * Shows JavaScript alert and confirm calls as native AlertDialogs on the activity and resolves
 * each JsResult from the button pressed. When the activity is already destroyed, the result is
 * cancelled and no dialog is shown. Both handlers return true, so WebView treats the dialog as
 * handled here and shows none of its own.
 */
package app.webview.dialog

import android.app.Activity
import android.content.DialogInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.util.SupportUtils

open class AlertChromeClient(private val activity: Activity) : WebChromeClient() {

    /**
     * Alert and confirm OK both confirm the JsResult; the dialog arguments are unused.
     */
    private fun onAlertOk(result: JsResult?, di: DialogInterface, i: Int) {
        result?.confirm()
    }

    private fun onConfirmOk(result: JsResult?, di: DialogInterface, i: Int) {
        result?.confirm()
    }

    private fun onConfirmCancel(result: JsResult?, di: DialogInterface, i: Int) {
        result?.cancel()
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        if (SupportUtils.isActivityDestroyed(activity)) {
            result?.cancel()
            return true
        }
        // The alert cannot be cancelled, so OK, which confirms the result, is the only way to
        // close it and resolve the waiting script.
        AlertDialog.Builder(activity)
            .setTitle("")
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { di, i -> onAlertOk(result, di, i) }
            .setCancelable(false)
            .create()
            .show()
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        if (SupportUtils.isActivityDestroyed(activity)) {
            result?.cancel()
            return true
        }
        // This dialog can be cancelled; a back press or outside tap goes through the cancel
        // listener and cancels the result, like the Cancel button.
        AlertDialog.Builder(activity)
            .setTitle("")
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { di, i -> onConfirmOk(result, di, i) }
            .setNegativeButton(android.R.string.cancel) { di, i -> onConfirmCancel(result, di, i) }
            .setOnCancelListener { result?.cancel() }
            .create()
            .show()
        return true
    }
}
