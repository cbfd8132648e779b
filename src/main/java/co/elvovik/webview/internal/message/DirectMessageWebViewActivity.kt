package co.elvovik.webview.internal.message

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import co.elvovik.R
import co.elvovik.webview.internal.SpoonWebViewActivity
import app.dialog.MessageDialog2

/**
 * [DirectMessageWebViewActivity]
 *
 * Dedicated WebView activity for the direct message feature. Reuses
 * [SpoonWebViewActivity] but overrides styling and behavior to match
 * the DM experience.
 */
class DirectMessageWebViewActivity : SpoonWebViewActivity() {
    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onBackPressed() {
        val message = getString(R.string.direct_message_close)
        MessageDialog2(this, null, message, true).apply {
            setButtonColors()
            setConfirmAction {
                finish()
                dismiss()
            }
            setCancelAction {
                dismiss()
            }
            show()
        }
    }
    // endregion

    // region Initialization

    /**
     * Applies custom colors, removes the default toolbar, and exposes a
     * dedicated close button for the DM web experience.
     */
    private fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.renewal_eternal_gray3)
        binding.appbar.visibility = View.GONE

        binding.closeIcon.apply {
            setImageResource(R.drawable.ic_close_eternal_gray80)
            setOnClickListener { finish() }
            visibility = View.VISIBLE
        }
    }
    // endregion
}
