package util

/** The whole number in this string, or [default] when it is missing or not a number. */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

/** A live token as the value of the X-Live-Authorization header. */
fun String.toAuthToken(): String = "Bearer $this"
