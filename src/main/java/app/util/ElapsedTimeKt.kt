package app.util

/** Milliseconds from this epoch time until now. */
fun Long.elapsedMillis(): Long = System.currentTimeMillis() - this

fun Long.toHourMinute(): PassTime = toHourMinute(this)
