/*
 * Supplies CreationExtras for ViewModel creation, preferring an explicit producer over the owner's
 * defaults.
 */
package co.elvovik.live.addedit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    /**
     * The producer's result is non-null, so the owner is resolved only when no producer was given.
     */
    override fun invoke(): CreationExtras {
        // 1. extrasProducer 가 있으면 먼저 시도
        extrasProducer?.invoke()?.let { return it }

        // 2. owner 의 기본 CreationExtras, 없으면 Empty
        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
