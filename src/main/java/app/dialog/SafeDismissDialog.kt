/*
 * Dismisses only while showing, so late or repeated calls do nothing.
 */
package app.dialog

import android.content.Context

abstract class SafeDismissDialog(context: Context) : BaseDialog(context) {

    override fun dismiss() {
        if (!isShowing) return
        super.dismiss()
    }
}
