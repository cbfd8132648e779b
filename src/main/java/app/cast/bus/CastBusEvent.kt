package app.cast.bus

/**
 * A named cast-home event ("remove_category", "update_refresh", "pause_view", ...) with its data.
 */
data class CastBusEvent(val type: String, val data: Any? = null) {

    /** The event name, as [type]. */
    val event: String
        get() = type

    /** The event data, as [data]. */
    val payload: Any?
        get() = data
}
