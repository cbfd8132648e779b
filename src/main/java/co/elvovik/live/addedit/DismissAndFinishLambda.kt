/*
 * Closes the given confirm dialog, then finishes the activity, as a Function0.
 */
package co.elvovik.live.addedit

import androidx.fragment.app.FragmentActivity
import app.dialog.ConfirmDialog

class DismissAndFinishLambda(
    private val dialog: ConfirmDialog,
    private val activity: FragmentActivity
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        activity.finish()
    }
}
