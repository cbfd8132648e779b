package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

internal object ViewModelStoreHolder {
    /**
     * Defaults to null, so currentOwner falls back to the view's owner until a provider supplies
     * one.
     */
    private val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = staticCompositionLocalOf { null }

    // Falls back to the owner attached to the current view when none is provided
    @Composable
    internal fun currentOwner(): ViewModelStoreOwner? {
        return LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
    }
}
