/*
 * Iterates a persistent set in insertion order, starting from a given element and following each
 * entry's next link through the map.
 */
package app.collections

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentHashSetIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, SetEntry>
) : Iterator<E> {

    private var index: Int = 0
        private set
    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    /**
     * Iteration stops after as many elements as the map holds, rather than on reaching an end
     * marker.
     */
    override fun hasNext() = index < map.size

    override fun next(): E {
        ensureHasNext()
        val previous = nextElement
        index++

        val element = map[previous]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($previous) has changed " +
                        "after it was added to the persistent set."
            )
        nextElement = element.next

        return previous as E
    }
}
