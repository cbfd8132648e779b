/*
 * Builds an English-locale format that writes months and days without zero-padding, for year-first
 * display.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Locale

internal object LooseDateTimeFormatHolder : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-M-d HH:mm", Locale.ENGLISH)
}
