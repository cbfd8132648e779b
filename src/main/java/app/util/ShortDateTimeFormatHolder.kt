/*
 * Builds an English-locale day-first format, month and day unpadded, with a 24-hour time.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object ShortDateTimeFormatHolder : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("d/M/yyyy HH:mm", Locale.ENGLISH)
}
