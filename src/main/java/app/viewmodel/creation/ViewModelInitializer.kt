/*
 * Pairs a view model class with the lambda that builds it.
 */
package app.viewmodel.creation

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
