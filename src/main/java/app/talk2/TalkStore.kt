/*
 * Keeps one synchronized talk list and one paging cursor per constant, so each constant is a
 * process-wide cache shared by all callers. clear empties the list and drops the cursor together,
 * so isNext stays false until setNext stores a non-empty cursor.
 */
package app.talk2

import co.elvovik.domain.models.TalkItem
import java.util.ArrayList
import java.util.Collections

enum class TalkStore(internal val index: Int) {
    EVENT(0), JOIN(1), TODAY(2), FAN(3), LATEST(4), CREATE(5), SEARCH(6), RISE(7);

    private val talkItems = Collections.synchronizedList(ArrayList<TalkItem>())
    private var nextPage: String? = null
    val items: MutableList<TalkItem>
        get() = talkItems

    fun add(index: Int, story: TalkItem) {
        talkItems.add(index, story)
    }

    fun clear() {
        talkItems.clear()
        nextPage = null
    }

    fun next(): String? = nextPage

    /** True while the server has a further page. */
    fun isNext(): Boolean = !nextPage.isNullOrEmpty()

    fun setNext(next: String?) {
        nextPage = next
    }

    fun size(): Int = talkItems.size

    companion object {
        fun forStoreId(storeId: Int): TalkStore {
            // Unknown ids fall back to LATEST, so forStoreId(9) returns LATEST.
            return entries.find { it.index == storeId } ?: LATEST
        }
    }
}
