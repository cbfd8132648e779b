/*
 * Bounded string list whose hasRoom is true only for an absent id while below maxSize.
 */
package app.throttle

import collection.BoundedList

class BoundedStringSet(
    private val maxSize: Int
) : BoundedList<String>(maxSize) {

    fun hasRoom(id: String): Boolean =
        !this.contains(id) && this.size < maxSize
}
