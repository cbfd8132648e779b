/*
 * Inflates the guest preview layout into a GuestsView and attaches it as a child; GuestsView hands
 * this to lazy to create its binding.
 */
package co.elvovik.view.home.preview

import android.view.LayoutInflater
import app.databinding.LivePreviewGuestBinding

internal class BindingInitializer(
    private val guestsView: GuestsView
) : () -> LivePreviewGuestBinding {
    override fun invoke(): LivePreviewGuestBinding {
        return LivePreviewGuestBinding.inflate(
            LayoutInflater.from(guestsView.context),
            guestsView,
            true
        )
    }

}
