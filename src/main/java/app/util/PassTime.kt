package app.util

/** A span of time in whole hours and the minutes after them, e.g. 90 minutes is (1, 30). */
data class PassTime(val hours: Long, val minutes: Long)
