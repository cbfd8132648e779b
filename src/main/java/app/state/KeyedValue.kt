/*
 * Modifier element that pairs a value with the factory holder used as its key.
 */
package app.state

import androidx.compose.ui.Modifier

interface KeyedValue<T> : Modifier.Element {
    val key: DefaultFactoryHolder<T>
    val value: T
}
