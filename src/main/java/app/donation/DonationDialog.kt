/*
 * Shows a Compose dialog where the user types a spoon amount, with the owned count shown above the
 * field. newInstance puts the starting amount and the owned count in the arguments and keeps the
 * dismiss callback in a field. onCreateView reads the arguments once and builds the text field and
 * the button. confirm posts the amount as a fragment result and dismisses, which then runs
 * onDismiss.
 */
package app.donation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import co.elvovik.R

/**
 * Asks how many spoons a donation message sends. Confirming hands the amount back to the screen
 * that showed it as the fragment result "[DonationDialog]" ("key_updated_spoon"); the screen
 * compares it with the spoons the user owns. Closing the dialog either way runs onDismissed.
 */
class DonationDialog : DialogFragment() {
    /**
     * Kept only in memory, not in the arguments. A dialog created without newInstance leaves this
     * null, and dismissing it then runs nothing.
     */
    private var onDismissed: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Bundle.getLong returns 0 for a missing key, so these fallbacks apply only when
            // arguments is null. In that case the text starts at MIN_SPOON and 0 spoons show as
            // owned.
            val initial = arguments?.getLong(KEY_SPOON) ?: MIN_SPOON
            val owned = arguments?.getLong(KEY_OWNED_SPOON) ?: 0L
            setContent {
                // Starts as the initial amount's digits, for example "10". remember keeps the
                // edited text across recompositions.
                var text by remember { mutableStateOf(initial.toString()) }
                // Recomputed on each recomposition. Empty text gives null.
                val amount = text.toLongOrNull()
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.common_stored_spoon_count, owned))
                    // onValueChange keeps only digits and at most 9 of them, so non-empty text
                    // always parses as a Long no larger than 999,999,999. For example, typing
                    // "1a2b" leaves "12".
                    TextField(
                        value = text,
                        onValueChange = { value -> text = value.filter { it.isDigit() }.take(9) },
                        placeholder = DonationComposables.content,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The button is enabled only for an amount of at least 10. The return@Button
                    // guard makes onClick do nothing when the text does not parse. The amount is
                    // not checked against the owned count here.
                    Button(
                        onClick = { confirm(amount ?: return@Button) },
                        enabled = amount != null && amount >= MIN_SPOON,
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    ) {
                        Text(stringResource(R.string.common_ok))
                    }
                }
            }
        }

    private fun confirm(amount: Long) {
        // Delivered to a listener registered under "[DonationDialog]" on the same FragmentManager.
        // Dismissing afterwards closes the dialog, which then runs onDismiss.
        setFragmentResult(REQUEST_KEY, bundleOf("key_updated_spoon" to amount))
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for a confirmed amount and for any other way the dialog closes.
        onDismissed?.invoke()
    }

    companion object {
        private const val REQUEST_KEY = "[DonationDialog]"
        private const val KEY_SPOON = "key_spoon"
        private const val KEY_OWNED_SPOON = "key_owned_spoon"
        /**
         * The lowest amount the button accepts, and the starting text when there are no arguments.
         */
        private const val MIN_SPOON = 10L

        fun newInstance(spoon: Long, ownedSpoon: Long, onDismissed: () -> Unit): DonationDialog =
            DonationDialog().apply {
                arguments = bundleOf(KEY_SPOON to spoon, KEY_OWNED_SPOON to ownedSpoon)
                this.onDismissed = onDismissed
            }
    }
}
