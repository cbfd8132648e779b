package search3

/**
 * A view that takes a count and a refresh request; it does not extend Lifecycle.
 */
interface PagedCountView {
    fun setCount(count: Int)
    fun refresh()
}
