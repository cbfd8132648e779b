package app.viewmodel

import androidx.compose.ui.platform.f0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.w0_2
import compose.GroupComposer
import factory.FactoryOwner
import factory.ViewModelFactories

object HiltViewModelResolver {
    fun resolveStore(viewModelStoreOwner: w0_2,
                     composer: GroupComposer, changed: Int): t0_2.b_2? {
        // The group opened here is closed inside also, so it ends on both the null and the
        // non-null path.
        composer.startGroup(1770922558)
        // Only owners that support it get a factory; null otherwise.
        return (viewModelStoreOwner as? FactoryOwner)?.let { ViewModelFactories.create(composer.consume(f0_2.g()), it) }.also { _ ->
            composer.endGroup()
        }
    }
}
