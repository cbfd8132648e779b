/*
 * Pairs an event name string with an optional payload of any type, for SearchEventBus.
 */
package search

data class SearchHomeEventData(val event: String, val data: Any?)
