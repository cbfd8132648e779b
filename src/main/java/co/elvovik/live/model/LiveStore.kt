/*
 * Each constant is a shared in-memory paged list of live items, keyed by index, with a cursor for
 * the next page; addAll appends a page and stores its cursor, and clear resets both.
 */
package co.elvovik.live.model

import co.elvovik.domain.models.LiveItem

enum class LiveStore(val index: Int) {
    EDITORS(0),
    MY_SUBSCRIPTION(1),
    POPULAR(2),
    KEYWORD(3);

    companion object {
        fun find(storeId: Int): LiveStore {
            // Unknown ids fall back to POPULAR, e.g. find(7).
            return values().find { it.index == storeId } ?: POPULAR
        }

        fun clearAll() {
            values().forEach { it.clear() }
        }
    }


    val items = ArrayList<LiveItem>()
    private var nextPage: String? = null

    fun add(item: LiveItem) {
        items.add(item)
    }

    fun addAll(items: List<LiveItem>, next: String?) {
        this.items.addAll(items)
        setNext(next)
    }

    fun clear() {
        items.clear()
        nextPage = null
    }

    fun getItem(index: Int) = if (index >= items.size) null else items[index]

    fun init() {
        clear()
    }

    fun isEmpty() = items.isEmpty()

    /**
     * Full means items exist and no next cursor remains; an empty cursor counts as none.
     */
    fun isFull() = !isEmpty() && nextPage.isNullOrEmpty()

    fun isNext() = !nextPage.isNullOrEmpty()

    fun next(): String? = nextPage

    fun setNext(next: String?) {
        nextPage = next
    }

    fun size() = items.size
}
