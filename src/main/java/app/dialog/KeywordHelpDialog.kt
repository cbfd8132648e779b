package app.dialog

import android.content.Context
import co.elvovik.R

/** Explains what a live's keyword is for, in a message dialog. */
class KeywordHelpDialog(context: Context) {
    private val dialog = MessageDialog(context).apply {
        showTitle(R.string.live_keyword_help_title)
        setBodyText(R.string.live_keyword_help_message)
    }

    fun show() = dialog.show()
}
