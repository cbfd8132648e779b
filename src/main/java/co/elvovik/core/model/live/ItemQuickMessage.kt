/*
 * Editable quick message holding title and content text together with their count strings.
 */
package co.elvovik.core.model.live

data class ItemQuickMessage(
    var id: Int? = null,
    var title: String = "",
    var titleCount: String = "",
    var content: String = "",
    var contentCount: String = ""
) {

    /**
     * True when exactly one of title and content is filled, e.g. title "a" with empty content;
     * both empty or both filled give false.
     */
    @JvmName("isEmptyEither")
    fun isEmptyEither(): Boolean =
        (title.isNotEmpty() && content.isEmpty()) || (title.isEmpty() && content.isNotEmpty())

    /**
     * Ignores id and both count fields, unlike the data class equals.
     */
    fun isEqualMessage(item: ItemQuickMessage): Boolean {
        return item.title == this.title && item.content == this.content
    }
}
