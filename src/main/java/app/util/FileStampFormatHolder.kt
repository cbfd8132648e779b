package app.util

import java.text.SimpleDateFormat

internal object FileStampFormatHolder : () -> SimpleDateFormat {
    /**
     * HH gives the 0-23 hour, so no AM/PM marker is needed.
     */
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
}
