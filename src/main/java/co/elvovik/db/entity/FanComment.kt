package co.elvovik.db.entity

/** The local record that user [toUser] wrote on the fan board of user [boardUserId], at [time] (ms). */
data class FanComment(
    val boardUserId: Int,
    val toUser: Int,
    val time: Long = System.currentTimeMillis()
)
