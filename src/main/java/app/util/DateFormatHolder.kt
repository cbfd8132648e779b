/*
 * Builds a year-month-day SimpleDateFormat using the default locale and time zone, for lazy
 * creation.
 */
package app.util

import java.text.SimpleDateFormat

internal object DateFormatHolder : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
}
