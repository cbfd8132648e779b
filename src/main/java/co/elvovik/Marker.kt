/*
 * Contract for an item source that is initialised, cleared, indexed and paged.
 */
package co.elvovik

/**
 * Marker interface.
 */
interface Marker<out T> {
    fun init()
    fun clear()
    fun findItem(index: Int): T?
    fun nextItem(): T?
    fun nextPage(): String?
}
