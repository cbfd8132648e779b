/*
 * Builds a date-time SimpleDateFormat with seconds, using the default locale and zone.
 */
package app.util

import java.text.SimpleDateFormat

internal object DateTimeSecondsFormatHolder : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
}
