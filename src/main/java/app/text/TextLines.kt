package app.text

import androidx.compose.ui.text.TextRange

/**
 * Scanning starts at startIndex + 1, so a newline at startIndex itself is skipped. With no later
 * newline, length is returned.
 */
fun CharSequence.findLineEnd(startIndex: Int): Int {
    for (index in startIndex + 1 until length) {
        if (this[index] == '\n') {
            return index
        }
    }
    return length
}

/**
 * Checks characters from startIndex - 2 down to 0 and returns the index just past the first
 * newline found.
 */
fun CharSequence.findLineStart(startIndex: Int): Int {
    for (index in startIndex - 1 downTo 1) {
        if (this[index - 1] == '\n') {
            return index
        }
    }
    // if chars before start index don't contain \n, we're on the first line
    return 0
}

/**
 * Returns the packed text range of the line around [index].
 */
fun CharSequence.lineBounds(index: Int): TextRange {
    return TextRange(findLineStart(index), findLineEnd(index))
}
