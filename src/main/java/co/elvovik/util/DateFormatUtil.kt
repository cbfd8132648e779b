package co.elvovik.util

import app.util.parseServerUtcMillis

/**
 * Server time strings as epoch millis, and dates for display.
 */
object DateFormatUtil {

    /**
     * The server's UTC time as epoch millis; null for null, blank or unparsable text.
     */
    fun parseTime(time: String?): Long? = if (time.isNullOrBlank()) null else time.parseServerUtcMillis()

    fun parseTimestamp(time: String?): Long? = parseTime(time)

    fun formatDate(date: Long): String = app.util.formatDate(date)

    /** A server time string as a display date; text that is no time is shown as it is. */
    fun format(time: String): String = parseTime(time)?.let { formatDate(it) } ?: time
}

/** The server time in this string as epoch millis; null when there is none. */
val String?.parsedTime: Long?
    get() = DateFormatUtil.parseTime(this)
