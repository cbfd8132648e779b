package app.util

import android.view.View
import androidx.core.view.f2_2

class SetAlphaVisibilityOnEnd(private val visibility: Int) : f2_2 {
    override fun b(view: View) {
        // Alpha returns to 1 with the new visibility, so a later show is opaque.
        view.alpha = 1f
        view.visibility = visibility
    }
    override fun a(view: View) {}
    override fun c(view: View) {}
}
