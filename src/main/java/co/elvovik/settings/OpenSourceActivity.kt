/*
 * Shows an HTML-formatted string resource as the text of a single view under a toolbar titled from
 * resources. onCreate inflates the binding, sets up the toolbar, then parses the resource with
 * HtmlCompat before assigning it.
 */
package co.elvovik.settings

import android.os.Bundle
import androidx.core.text.HtmlCompat
import co.elvovik.R
import app.databinding.OpenSourceBinding

class OpenSourceActivity : OpenSourceActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OpenSourceBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        title = getString(R.string.menu_opensource)

        val text: CharSequence
                = HtmlCompat.fromHtml(getString(R.string.opensource), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.textOpenSource.text = text
    }
}
