package app.util

import java.net.URLEncoder

/** This text percent-encoded as UTF-8, for a URL query value. */
fun String.encodeUtf8(): String = URLEncoder.encode(this, "UTF-8")
