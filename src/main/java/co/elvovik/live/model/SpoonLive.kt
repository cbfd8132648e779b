/*
 * Defines the live list tabs and links each one to a LiveStore by store id. Every data call
 * (items, cursor, add, init, clear, lookups) goes to that store, so a tab keeps no list state of
 * its own. clearAll empties the store of every tab. The index field sets tab order, and nextItem
 * steps through that order.
 */
package co.elvovik.live.model

import androidx.annotation.StringRes
import co.elvovik.LiveTab
import co.elvovik.R
import co.elvovik.domain.models.LiveItem

enum class SpoonLive(val index: Int, val tag: String, @StringRes override val titleRes: Int, private val storeId: Int) :
    LiveTab<SpoonLive> {
    EDITORS(0, "editors", R.string.live_order_hot, LiveStore.EDITORS.index),
    MY_SUBSCRIBED(1, "subscriber", R.string.live_order_subscribe, LiveStore.MY_SUBSCRIPTION.index),
    POPULAR(2, "popular", R.string.live_order_hot, LiveStore.POPULAR.index),
    KEYWORD(3, "keyword", R.string.live_select_keyword_title, LiveStore.KEYWORD.index);

    companion object {
        fun clearAll() {
            values().forEach {
                it.clear()
            }
        }
    }

    val store: LiveStore
        get() = LiveStore.find(storeId)

    val items: MutableList<LiveItem> get() = store.items

    /**
     * Reads and writes the cursor kept in the store; nextPage returns the same cursor but turns
     * null into an empty string.
     */
    var next: String?
        get() = store.next()
        set(next) {
            store.setNext(next)
        }


    fun addAll(items: List<LiveItem>, next: String?) = store.addAll(items, next)

    override fun init() {
        store.init()
    }

    override fun clear() {
        store.clear()
    }

    override fun findItem(index: Int): SpoonLive? = values().firstOrNull { it.index == index }

    /**
     * Returns null after KEYWORD, since no tab has index 4.
     */
    override fun nextItem(): SpoonLive? = findItem(index + 1)

    override fun nextPage(): String = store.next().orEmpty()

    fun isFull(): Boolean = store.isFull()

    fun isEmpty(): Boolean = store.isEmpty()

    fun getItem(index: Int): LiveItem? = store.getItem(index)
}
