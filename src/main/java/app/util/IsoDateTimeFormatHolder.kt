/*
 * Builds a SimpleDateFormat with a literal T and no zone field, read in the default zone.
 */
package app.util

import java.text.SimpleDateFormat

internal object IsoDateTimeFormatHolder : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
}
