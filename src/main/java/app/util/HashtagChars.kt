package app.util

/**
 * The characters of a hashtag text.
 */
object HashtagChars {
    /** High surrogates: a tag cut right after one would split a character in two. */
    fun range(): CharRange = Char.MIN_HIGH_SURROGATE..Char.MAX_HIGH_SURROGATE

    /** Whether a tag text keeps this character: letters, digits, '_', '#', spaces and emoji halves. */
    fun isBoundary(c: Char): Boolean = c.isLetterOrDigit() || c == '_' || c == '#' || c.isWhitespace() || c.isSurrogate()
}

/** A String property that keeps, of each value set, only the characters [charFilter] accepts. */
fun filteredString(initial: String = "", charFilter: (Char) -> Boolean) = FilteredStringDelegate(initial, charFilter)
