/*
 * Builds a time-of-day format with milliseconds, using the default locale and zone.
 */
package app.util

import java.text.SimpleDateFormat

internal object TimeMillisFormatHolder : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS")
}
