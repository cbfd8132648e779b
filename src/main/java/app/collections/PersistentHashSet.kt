/*
 * Implements an immutable set that keeps insertion order. It stores each element as a hash map key
 * whose SetEntry links to the previous and next elements, and it keeps references to the first and
 * last elements. add and remove leave the receiver unchanged and return a new set over an updated
 * persistent map, relinking neighbours as they go. Iteration begins at the first element and
 * follows the next links.
 */
package app.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain

// Insertion-ordered set; every entry stores the links to its neighbouring elements
internal class PersistentHashSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, SetEntry>
) : AbstractSet<E>(), PersistentSet<E> {

    override fun add(
        element: E
    ): PersistentSet<E> {
        // A duplicate returns this same instance, so the element keeps its original position.
        if (hashMap.containsKey(element)) return this
        return if (isEmpty()) {
            PersistentHashSet(element, element, hashMap.put(element, SetEntry()))
        } else {
            // The old last entry's next link is pointed at the new element, and the new entry
            // links back to the old last; both puts chain into one new map.
            val lastEntry = hashMap[lastElement as E]
            PersistentHashSet(
                firstElement,
                element,
                hashMap.put(lastElement as E, lastEntry!!.withNext(element)).put(
                    element,
                    SetEntry(previous = lastElement as E)
                )
            )
        }
    }

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentHashSetIterator(
        nextElement = firstElement,
        map = hashMap
    )

    override fun remove(
        element: E
    ): PersistentSet<E> {
        // Removing an absent element returns this set unchanged.
        val entry = hashMap[element] ?: return this
        var newHashMap = hashMap.remove(element)

        // Link the neighbours of the removed element to each other
        if (entry.hasPrevious()) {
            val previousEntry = newHashMap[entry.previous as E]

            newHashMap =
                newHashMap.put(
                    entry.previous as E,
                    previousEntry!!.withNext(entry.next)
                )
        }

        if (entry.hasNext()) {
            val nextEntry = newHashMap[entry.next as E]
            newHashMap =
                newHashMap.put(
                    entry.next as E,
                    nextEntry!!.withPrevious(entry.previous)
                )
        }
        // Example: removing b from a, b, c links a to c and keeps a as first and c as last;
        // removing a instead makes b first, because a had no previous.
        val newFirstElement = if (!entry.hasPrevious()) entry.next else this.firstElement
        val newLastElement = if (!entry.hasNext()) entry.previous else this.lastElement
        return PersistentHashSet(
            firstElement = newFirstElement,
            lastElement = newLastElement,
            hashMap = newHashMap
        )
    }

    override val size: Int
        get() = hashMap.size

    companion object {
        /**
         * One shared empty set whose first and last are the end-of-chain marker; empty() returns
         * it for any element type through an unchecked cast.
         */
        private val EMPTY = PersistentHashSet<Nothing>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())

        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }

}
