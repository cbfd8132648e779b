package app.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object UtcDateTimeFormatHolder : () -> SimpleDateFormat {
    /**
     * The server's date-time pattern read as UTC; trailing fractions and zones are ignored by parse.
     */
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
