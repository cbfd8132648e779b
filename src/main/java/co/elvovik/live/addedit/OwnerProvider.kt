/*
 * Adapts a lambda to Function0. Each invoke calls it again, without caching.
 */
package co.elvovik.live.addedit

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val provider: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
