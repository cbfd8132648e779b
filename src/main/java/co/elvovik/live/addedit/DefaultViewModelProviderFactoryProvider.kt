/*
 * Picks the ViewModel factory to use: the owner's default factory if it has one, otherwise the
 * fragment's.
 */
package co.elvovik.live.addedit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelProviderFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner  = owner.value
        // The owner is resolved lazily on first invoke and cast. Owners without a default factory
        // fall back.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // 2. Fragment 의 default factory (fallback)
            ?: fragment.defaultViewModelProviderFactory
    }
}
