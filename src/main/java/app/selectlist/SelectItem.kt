/*
 * Holds one list entry's text and its selected flag, and equality covers both.
 */
package app.selectlist

data class SelectItem(val contents: String, val isSelected: Boolean)
