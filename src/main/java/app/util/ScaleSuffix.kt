package app.util

/** appendScaleSuffix in the receiver form the cast storage use case calls. */
fun String.appendScaleSuffix(scale: String): String = appendScaleSuffix(this, scale)
