/*
 * Pairs an integer type with a payload of any kind; each accessor returns one of the two.
 */
package app.events

data class Event(val eventType: Int, val eventObj: Any) {
    val type: Int
        get() = eventType

    val data: Any
        get() = eventObj

    val eventCode: Int
        get() = eventType

    fun get(): Any = eventObj
}
