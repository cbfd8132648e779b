package app.util

import java.text.SimpleDateFormat

internal object FileStampFormatHolder : () -> SimpleDateFormat {
    /**
     * hh gives the 1-12 hour, and no AM/PM marker is included.
     */
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyyMMdd_hhmmss")
}
