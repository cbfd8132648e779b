package web

/**
 * True for a web address, one with the http or https scheme, which a WebView loads itself.
 */
val String.isSchemeUrl: Boolean
    get() = startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true)
