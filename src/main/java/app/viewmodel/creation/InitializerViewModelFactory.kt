/*
 * Picks the view model by exact Class equality, so a registration for a subclass won't serve a
 * request for its parent.
 */
package app.viewmodel.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] that creates [ViewModel] from [ViewModelInitializer]s
 * */
class InitializerViewModelFactory constructor(
    vararg private val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    /**
     * Every initializer whose class equals modelClass is run and the last one wins; with none,
     * require throws IllegalArgumentException naming the class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val viewModel = initializers.fold(null as ViewModel?) { acc, initializer ->
            if (initializer.viewModelClass == modelClass)
                initializer.initializer(extras) as? ViewModel
            else
                acc
        }

        require(viewModel != null) { "No initializer set for given class ${modelClass.name}" }

        return viewModel as T
    }
}
