package app.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object ServerUtcDateFormatHolder : () -> SimpleDateFormat {
    /**
     * Times the server sends and receives, in UTC.
     */
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
