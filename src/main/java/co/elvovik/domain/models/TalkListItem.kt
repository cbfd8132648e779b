/*
 * A list of talks with a nullable next value; clear empties both.
 */
package co.elvovik.domain.models

data class TalkListItem(
    val items: MutableList<TalkItem>,
    var next: String?
) {
    fun clear() {
        items.clear()
        next = null
    }
}
