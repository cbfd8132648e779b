/*
 * Describes the talk tabs, each with a page size, a tag and a backing store that is resolved
 * through TalkStore.forStoreId on every access. Tab and store indexes differ: FAN is tab 2 but
 * uses store 3, and TOP_FIVE uses the TODAY store. nextItem walks tabs in index order, and the
 * companion applies an edit or a clear to every tab.
 */
package app.talk2

import co.elvovik.Marker
import co.elvovik.domain.models.TalkItem

enum class TalkTab(
    internal val index: Int,
    internal val pageSize: Int,
    val tag: String,
    val storeId: Int
) : Marker<TalkTab> {
    EVENT(0, 1, "event", TalkStore.EVENT.index),
    JOIN(1, 30, "join", TalkStore.JOIN.index),
    FAN(2, 30, "following", TalkStore.FAN.index),
    LATEST(3, 30, "public", TalkStore.LATEST.index),
    TOP_FIVE(4, 30, "topfive", TalkStore.TODAY.index),
    CREATE(5, 30, "me", TalkStore.CREATE.index),
    SEARCH(6, 30, "search", TalkStore.SEARCH.index),
    RISE(7, 30, "rise", TalkStore.RISE.index);

    val store: TalkStore
        get() = TalkStore.forStoreId(storeId)

    companion object {
        fun updateAll(talkItem: TalkItem) {
            entries.forEach { it.updateTalk(talkItem) }
        }

        fun clearAll() {
            entries.forEach(TalkTab::clear)
        }
    }

    override fun init() {
        store.clear()
    }

    override fun clear() {
        store.clear()
    }

    /**
     * RISE has index 7 and no tab has 8, so its next item is null.
     */
    override fun nextItem(): TalkTab? = findItem(index + 1)

    override fun nextPage(): String? = store.next()

    override fun findItem(index: Int): TalkTab? {
        return entries.find { it.index == index }
    }

    private fun updateTalk(item: TalkItem) {
        for (talkItem in this.store.items) {
            if (talkItem.id == item.id) {
                talkItem.title = item.title
                // Only the first item with a matching id is updated, and a null incoming text
                // becomes an empty string.
                talkItem.text = item.text ?: ""
                break
            }
        }
    }

    //제거 처리
    fun removeItem(item: TalkItem) {
        if (this.store.size() == 0) return

        this.store.items.remove(item)
    }
}
