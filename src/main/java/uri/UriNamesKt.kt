/*
 * Makes a name from the current time and the last segment of the Uri's path.
 */
package uri

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale

fun Uri.createTimestampedName(): String {

    val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss", Locale.ENGLISH
    ).format(System.currentTimeMillis())

    // A null path, or one ending in a slash, leaves only the timestamp followed by an underscore.
    return timeStamp + "_" + (path?.substringAfterLast("/")
            ?: "")
}
