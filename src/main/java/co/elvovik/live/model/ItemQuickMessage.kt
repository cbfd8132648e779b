/*
 * Quick message title and content, with checks for completeness and text equality.
 */
package co.elvovik.live.model

data class ItemQuickMessage(
    var id: Int? = null,
    var title: String = "",
    var titleCount: String = "",
    var content: String = "",
    var contentCount: String = ""
){
    fun isNotEmptyAll(): Boolean {
        return title.isNotEmpty() && content.isNotEmpty()
    }

    /**
     * True when exactly one of title and content is filled, not when both or neither are.
     */
    fun isEmptyEither(): Boolean {
        return title.isNotEmpty() && content.isEmpty() || title.isEmpty() && content.isNotEmpty()
    }

    fun isEqualMessage(item: ItemQuickMessage): Boolean {
        return item.title == title && item.content == content
    }
}
