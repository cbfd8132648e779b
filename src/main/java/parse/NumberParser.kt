package parse

import java.net.URLEncoder

/**
 * Text helpers for values that arrive as strings: numbers from settings and links (a bad or
 * missing number gives the default), hashtag names for display, phone numbers.
 */
object NumberParser {

    /** The number in [text], or [default] when it is missing or not a whole number. */
    fun parseInt(text: String?, default: Int = -1): Int = text?.trim()?.toIntOrNull() ?: default

    fun parseIntOr(text: String?, default: Int): Int = parseInt(text, default)

    fun parseDoubleOr(text: String?, default: Double): Double = text?.trim()?.toDoubleOrNull() ?: default

    /** A hashtag name as shown: "cat" and "#cat" both give "#cat"; null gives "". */
    fun toDisplayText(name: String?): String = when {
        name.isNullOrEmpty() -> ""
        name.startsWith("#") -> name
        else -> "#$name"
    }

    fun format(name: String?): String = toDisplayText(name)

    fun formatName(name: String?): String = toDisplayText(name)

    fun parse(name: String?): String = toDisplayText(name)

    /** Country calling code and national number as one string of digits, leading 0 dropped. */
    fun combine(countryCode: String, number: String): String =
        countryCode.filter { it.isDigit() } + number.filter { it.isDigit() }.trimStart('0')

    /** The same number for display: calling code, a space, then the national number. */
    fun format(countryCode: String, number: String): String =
        countryCode.filter { it.isDigit() } + " " + number.filter { it.isDigit() }.trimStart('0')

    /** [text] as a URL query value (UTF-8). */
    fun encode(text: String?): String = URLEncoder.encode(text.orEmpty(), "UTF-8")
}
