package app.parser

import java.net.URL

/**
 * Parses the address of a resource to download.
 */
object NumberParser {
    fun parse(url: String): URL = URL(url)
}
