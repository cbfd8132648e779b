/*
 * Pairs a display title with the value it stands for, and @Keep protects it from code shrinking.
 */
package co.elvovik.ui.common.model

import androidx.annotation.Keep

@Keep
data class OptionItem<T>(
    val title: String,
    val item: T
)
