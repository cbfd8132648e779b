package app.text

object TextLimiter {
    /** [text] cut to at most [maxLength] characters; shorter text is returned as it is. */
    fun limit(text: String, maxLength: Int): String = text.take(maxLength)
}
