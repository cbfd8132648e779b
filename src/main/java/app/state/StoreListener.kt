/*
 * Modifier element whose single callback receives a new StoreState.
 */
package app.state

import androidx.compose.ui.Modifier

fun interface StoreListener : Modifier.Element {
    fun onChange(
        newState: StoreState
    )
}
