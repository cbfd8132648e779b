package stream

import java.io.InputStream
import java.net.URL

object StreamUtil {
    /** Opens [url] for reading; the caller closes the stream. */
    @JvmStatic
    fun openStream(url: String): InputStream = URL(url).openStream()
}
