/*
 * Generic list row that holds an optional marker type, payload and ListType. equals and hashCode
 * both use all three fields, so rows with equal fields match and hash alike.
 */
package co.elvovik

open class SpoonListItem<TYPE : Marker<TYPE>, out ITEM>(
    val type: TYPE?,
    val item: ITEM?,
    val listType: ListType?
) {
    /**
     * 콘텐츠 목록에 사용될 각 ViewHolder 유형정의
     */
    enum class ListType(val index: Int, val layoutRes: Int) {
        CONTENTS_LIST(0, R.layout.card_spoon_cast_list_item),
        USER_CAST_LIST(1, R.layout.item_profile_cast_list),
        TALK_LIST_BODY(2, R.layout.card_spoon_talk_list_item),
        PROFILE_LIKE_LIST_HEADER(3, R.layout.profile_like_list_header),
        PROFILE_LIKE_LIST_TITLE(4, R.layout.inc_like_list_title_item);

        companion object {
            @JvmStatic
            fun find(index: Int): ListType {
                // Maps a stored index back to its ListType. An index with no match, such as 5,
                // throws IllegalArgumentException.
                return values().firstOrNull { it.index == index } ?: throw IllegalArgumentException("Not Found Index")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rows of different classes never compare equal, because javaClass must match exactly.
        if (javaClass != other?.javaClass) return false
        other as SpoonListItem<*, *>
        if (type != other.type) return false
        if (item != other.item) return false
        if (listType != other.listType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (listType?.hashCode() ?: 0)
        return result
    }
}
