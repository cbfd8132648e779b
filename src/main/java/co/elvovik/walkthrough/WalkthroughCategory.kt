/*
 * Maps positions 0 to 3 to fixed category keys, and every other position to interest.
 */
package co.elvovik.walkthrough

fun categoryName(position: Int): String {
        return when (position) {
            0 -> "spoon"
            1 -> "live"
            2 -> "cast"
            3 -> "talk"
            else -> "interest"
        }
    }
