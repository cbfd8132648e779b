/*
 * Each call builds a new character BreakIterator over the string and returns the grapheme boundary
 * after or before index, or BreakIterator.DONE when none exists.
 */
package app.text

import java.text.BreakIterator

fun String.nextBoundary(index: Int): Int {
    val boundaryIterator = BreakIterator.getCharacterInstance()
    boundaryIterator.setText(this)
    return boundaryIterator.following(index)
}

fun String.previousBoundary(index: Int): Int {
    val boundaryIterator = BreakIterator.getCharacterInstance()
    boundaryIterator.setText(this)
    return boundaryIterator.preceding(index)
}
