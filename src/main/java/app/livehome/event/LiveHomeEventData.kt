package app.livehome.event

/**
 * Equality compares both event and data, and data defaults to null.
 */
data class LiveHomeEventData(private val event: String, private val data: Any? = null) {
    fun getData(): Any? = data
    fun getEvent(): String = event
}
