package app.collections

import j0.g_2
import l0.d_2
import n0.c_2

// Insertion-ordered set; every entry stores the links to its neighbouring elements
internal class PersistentHashSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: d_2<E, SetEntry>
) : pp.i_2<E>(), g_2<E> {

    override fun add(
        element: E
    ): g_2<E> {
        // A duplicate add returns this same set, so the element keeps its original position.
        if (hashMap.containsKey(element)) return this
        return if (isEmpty()) {
            // A lone element is both first and last, so its entry holds no links.
            PersistentHashSet(element, element, hashMap.s(element, SetEntry()))
        } else {
            // Appending links the old tail forward to the new element and the new entry back to
            // the old tail.
            val lastEntry = hashMap[lastElement as E]
            PersistentHashSet(
                firstElement,
                element,
                hashMap.s(lastElement as E, lastEntry!!.withNext(element)).s(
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
    ): g_2<E> {
        val entry = hashMap[element] ?: return this
        var newHashMap = hashMap.t(element)

        // Link the neighbours of the removed element to each other
        if (entry.hasPrevious()) {
            // Lookups use the map with the element already removed; its neighbours are still
            // there.
            val previousEntry = newHashMap[entry.previous as E]

            newHashMap =
                newHashMap.s(
                    entry.previous as E,
                    previousEntry!!.withNext(entry.next)
                )
        }

        if (entry.hasNext()) {
            val nextEntry = newHashMap[entry.next as E]
            newHashMap =
                newHashMap.s(
                    entry.next as E,
                    nextEntry!!.withPrevious(entry.previous)
                )
        }
        // The ends move only when the removed element sat at that end; otherwise they are kept.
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
         * One shared empty instance; the cast in empty() holds because it contains no elements of
         * any type.
         */
        private val EMPTY = PersistentHashSet<Nothing>(c_2.a, c_2.a, d_2.e.a())

        fun <E> empty(): g_2<E> = EMPTY as g_2<E>
    }

}
