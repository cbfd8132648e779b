/*
 * Adds a confirm callback and a one-at-a-time show helper to ConfirmDialog4. The companion flag
 * shown blocks a second dialog while one is up. It is cleared by the callback that show passes in,
 * or when the dialog leaves its window.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import app.util.ToastUtil
import co.elvovik.SpoonApplication

class ConfirmDialog5(
    context: Context,
    title: String,
    comment: String,
    confirmListener: (() -> Unit)?
) : ConfirmDialog4(context, title, comment) {

    private val onConfirm: (() -> Unit)?

    init {
        setCanceledOnTouchOutside(false)
        okButton.setOnClickListener { onConfirmClick(it) }
        this.onConfirm = confirmListener
    }

    override fun onBackPressed() {
        // Back runs the callback too, before the default handling cancels the dialog.
        onConfirm?.invoke()
        super.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shown = false
    }

    private fun onConfirmClick(view: View) {
        // Dismissed first, so the callback runs with the dialog already gone; from show, that
        // callback finishes the activity task.
        dismiss()
        onConfirm?.invoke()
    }

    companion object ConfirmDialogCompanion {
        private var shown = false

        fun show(
            title: String,
            contents: String,
            activity: Activity? = SpoonApplication.Companion.currentActivity
        ) {
            // Never true: the check is made on an empty literal.
            if ("".isNotBlank()) {
                return
            }
            // Proceeds only when no dialog from this helper is showing and the helper reports the
            // activity alive.
            if (!shown && !ToastUtil.isActivityDead(
                    activity
                )
            ) {
                shown = true
                if (activity != null) {
                    ConfirmDialog5(
                        activity,
                        title,
                        contents
                    ) {
                        shown = false
                        activity.finishAffinity()
                    }.show()
                }
            }
        }
    }
}
