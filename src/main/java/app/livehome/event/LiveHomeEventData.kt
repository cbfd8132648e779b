/*
 * Live home bus event: a string name plus an optional untyped payload.
 */
package app.livehome.event

data class LiveHomeEventData(@JvmField val event: String, @JvmField val data: Any? = null) {
    fun getData(): Any? = data
    fun getEvent(): String = event
}
