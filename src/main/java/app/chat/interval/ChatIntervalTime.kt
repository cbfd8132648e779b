package app.chat.interval

/**
 * Example: intervalTime 30 and latestSentTime 1000 make it due when currTime is 31000 or later.
 */
data class ChatIntervalTime(var intervalTime: Int = 0,
                            var latestSentTime: Long = 0L) {

    // intervalTime is in seconds, the times are in milliseconds
    fun isDue(currTime: Long): Boolean = latestSentTime + intervalTime * 1000L <= currTime
}
