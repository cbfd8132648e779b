/*
 * Holds a chip's display text, a Long value and an isAll flag that defaults to false.
 */
package app.chip

data class ChipItem(
    val text: String,
    val value: Long,
    val isAll: Boolean = false
)
