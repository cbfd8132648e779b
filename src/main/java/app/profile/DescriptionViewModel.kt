/*
 * Seeds an editable Compose text state from the description passed in through saved state.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import co.elvovik.ui.base.BaseViewModel

class DescriptionViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * A missing "key_desc" entry becomes an empty string.
     */
    private val description: String =
        savedStateHandle.get<String>("key_desc").orEmpty()

    val descriptionState: MutableState<String> =
        mutableStateOf(description)
}
