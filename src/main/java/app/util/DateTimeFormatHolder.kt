/*
 * Builds a date-plus-hours-and-minutes SimpleDateFormat using the default locale and zone.
 */
package app.util

import java.text.SimpleDateFormat

internal object DateTimeFormatHolder : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
}
