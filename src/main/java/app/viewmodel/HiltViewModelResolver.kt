/*
 * Returns a Hilt view model factory when the store owner is a navigation back stack entry, and
 * null for any other owner. The work runs inside a composer group.
 */
package app.viewmodel

import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import compose.GroupComposer
import androidx.navigation.NavBackStackEntry
import androidx.hilt.navigation.HiltViewModelFactory

object HiltViewModelResolver {
    fun resolveStore(viewModelStoreOwner: ViewModelStoreOwner,
                     composer: GroupComposer, changed: Int): ViewModelProvider.Factory? {
        // The group is closed in the also block whether or not a factory was made, so start and
        // end stay paired.
        composer.startGroup(1770922558)
        // Only owners that support it get a factory; null otherwise.
        return (viewModelStoreOwner as? NavBackStackEntry)?.let { HiltViewModelFactory(composer.consume(LocalContext), it) }.also { _ ->
            composer.endGroup()
        }
    }
}
