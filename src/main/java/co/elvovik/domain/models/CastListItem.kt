/*
 * Cast list page. clear() empties the items in place and sets next to null.
 */
package co.elvovik.domain.models

data class CastListItem(val items: MutableList<CastItem>, var next: String?) {
    fun clear() {
        items.clear()
        next = null
    }
}
