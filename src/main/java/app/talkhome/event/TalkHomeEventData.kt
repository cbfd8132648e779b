/*
 * Event payload holding a string event name and optional untyped data, which defaults to null.
 */
package app.talkhome.event

data class TalkHomeEventData(
    val event: String,
    val data: Any? = null
)
