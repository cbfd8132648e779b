/*
 * Holds live items with a next value; clear empties the list in place and sets next to null.
 */
package co.elvovik.domain.models

data class LiveListItem(
    val items: MutableList<LiveItem>,
    var next: String?
) {
    fun clear() {
        items.clear()
        next = null
    }
}
