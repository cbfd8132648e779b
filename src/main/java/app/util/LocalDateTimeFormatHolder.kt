package app.util

import java.text.SimpleDateFormat

internal object LocalDateTimeFormatHolder : () -> SimpleDateFormat {
    /**
     * The same pattern in the device's zone, to the second.
     */
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
}
