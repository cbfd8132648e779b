package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.f0_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.y0_2
import h0.d1_2
import h0.r_2

internal object ViewModelStoreHolder {
    /**
     * Defaults to null, so currentOwner falls back to the view's owner until a provider supplies
     * one.
     */
    private val LocalViewModelStoreOwner: d1_2<w0_2?> = r_2.c { null }

    // Falls back to the owner attached to the current view when none is provided
    @Composable
    internal fun currentOwner(): w0_2 {
        return LocalViewModelStoreOwner.current ?: y0_2.a(f0_2.k().current)
    }
}
