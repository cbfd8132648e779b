package collection

/** A list that keeps at most [maxSize] elements: an add beyond that drops the oldest ones. */
open class BoundedList<T>(private val maxSize: Int) : ArrayList<T>() {
    override fun add(element: T): Boolean {
        val added = super.add(element)
        while (size > maxSize) removeAt(0)
        return added
    }
}

/** A first-in first-out queue that keeps at most [capacity] elements: an add beyond that drops the oldest one. */
open class BoundedQueue<T>(private val capacity: Int) : java.util.ArrayDeque<T>() {
    override fun add(element: T): Boolean {
        val added = super.add(element)
        while (size > capacity) pollFirst()
        return added
    }
}
