package co.elvovik.adapter

import co.elvovik.SpoonListItem
import co.elvovik.SpoonListItem.ListType
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem

/**
 * mypage cast & 내 게시물 cast 의 유형 enum 에 따른 item layout
 */
class CastListItem : SpoonListItem<CastListType, CastItem> {

    /**
     * A null item marks a row with no cast, such as a title or header.
     */
    constructor(type: CastListType?, item: CastItem?, listType: ListType?) : super(type, item, listType)

    /**
     * CastListItem 생성
     * 각 type 별로 list type 설정
     */
    companion object Factory {

        fun createListItem(type: CastListType?, listType: ListType?): CastListItem {
            return CastListItem(type, null, listType)
        }

        fun createItem(type: CastListType?, item: CastItem?): CastListItem {
            // Other-user and own casts use the USER_CAST_LIST layout. Every other type, including
            // null, uses CONTENTS_LIST.
            return when (type) {
                CastListType.OTHER_USER_CAST,
                CastListType.MY_WROTE -> CastListItem(type, item, ListType.USER_CAST_LIST)
                else -> CastListItem(type, item, ListType.CONTENTS_LIST)
            }
        }

        /**
         * CastListItem 에 layout 설정
         */
        fun layoutResForIndex(index: Int): Int {
            // index has to be a ListType index, the same value getItemViewType returns.
            val listType = ListType.find(index)
            return listType.layoutRes
        }

        /**
         * cast list header 설정
         */
        fun createHeader(type: CastListType?): CastListItem {
            // Header rows carry no CastItem.
            return CastListItem(
                    type,
                    null,
                    ListType.PROFILE_LIKE_LIST_HEADER
            )
        }
    }
}
