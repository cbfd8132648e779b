/*
 * Each enum constant owns a mutable list of casts and a next-page cursor. Because enum constants
 * are singletons, each list type is one process-wide store shared by every reader. Paging code
 * fills a list with updateItems and grows it with addNextItems, and the navigation helpers walk
 * the same list. The companion functions apply one change to every constant, so an edited or
 * deleted cast shows in all lists at once.
 */
package co.elvovik.cast.model

import co.elvovik.Marker
import co.elvovik.domain.models.CastItem
import app.util.replaceAt
import java.util.EnumSet

/**
 * Constants given no argument take the default tag. TRENDING, WEEKLY_BEST and PICK share one tag,
 * as do FOLLOWING and MY_LIVE_SUBSCRIBED.
 */
enum class CastListType(
    @JvmField val tag: String = "") :
    Marker<CastListType> {
    LATEST(), // 최신 스푼
    TRENDING("popular"), // 실시간 인기 스푼
    TAG(), // 스푼 태그별
    FOLLOWING("subscribed"), // 내가 팔로잉
    MY_WROTE(), // 내가 작성한 스푼
    OTHER_USER_CAST(), // 특정 사용자의 스푼
    USER_CAST_PLAY(), // 특정 사용자 재생 목록
    SEARCH(), // 검색
    MY_LIVE_SUBSCRIBED("subscribed"), // 내가 생방송 구독한 스푼
    WEEKLY_BEST("popular"), // 이주의 스푼
    SAVED("storage"), // 보관함
    LIKE("like"), // LIKE: 목소리 담기, 전체 재생 목록
    PICK("popular"), // PICK
    FOR_U("for_u"), // FOR U
    RECENTLY_CREATED("recent"), // 최근 생성된 스푼
    CATEGORY("category"), // CATEGORY
    BANNER(), // BANNER 페이지
    CURATION_TYPE_1(), // CURATION
    CURATION_TYPE_2(), // CURATION
    CURATION_TYPE_3(); // CURATION

    override fun init() {}

    /**
     * The cursor for the next page; null or empty means there is no further page, as isNext and
     * isFull read it.
     */
    private var nextPage: String? = null

    private val castItems: MutableList<CastItem> = ArrayList()

    /**
     * Returns the backing list itself, so a caller that mutates it changes the shared store.
     */
    val items: MutableList<CastItem>
        get() = castItems


    override fun findItem(index: Int): CastListType? {
        return null
    }
    override fun nextItem(): CastListType? {
        return null
    }

    fun removeItem(item: CastItem) {
        castItems.remove(item)
    }

    /**
     * Replaces both the contents and the cursor. Leaving out nextPage sets it to null, so a
     * non-empty list then reports isFull as true.
     */
    fun updateItems(items: List<CastItem>, nextPage: String? = null) {
        clear()
        castItems.addAll(items)
        this.nextPage = nextPage
    }

    fun addItemAtFirst(item: CastItem) {
        castItems.add(0, item)
    }


    /**
     * Appends only the items not already present, compared by equals. The cursor advances only
     * when at least one item is new, so a page of three items that are all already held leaves
     * nextPage unchanged.
     */
    fun addNextItems(items: List<CastItem>, nextPage: String?) {
        val newItems = ArrayList<CastItem>()
        for (item in items) {
            if (!castItems.contains(item)) {
                newItems.add(item)
            }
        }
        if (newItems.isNotEmpty()) {
            castItems.addAll(newItems)
            this.nextPage = nextPage
        }
    }

    override fun nextPage(): String? {
        return nextPage
    }

    /**
     * Empties the items but keeps nextPage.
     */
    override fun clear() {
        castItems.clear()
    }

    fun isEmpty(): Boolean {
        return castItems.isEmpty()
    }

    /**
     * With zero or one item every position counts as last. With five items, positions 4 and above
     * do.
     */
    fun isLast(position: Int): Boolean {
        val size = this.castItems.size
        if (size == 0 || size == 1) return true
        return position >= size - 1
    }

    /**
     * An empty list is never full, even when it has no cursor.
     */
    fun isFull(): Boolean {
        if (castItems.isEmpty()) return false
        return nextPage.isNullOrEmpty()
    }

    /**
     * 다음 페이지 존재 여부
     */
    fun isNext(): Boolean {
        return !nextPage.isNullOrEmpty()
    }

    fun isUserCast(): Boolean {
        return EnumSet.of(OTHER_USER_CAST, USER_CAST_PLAY).contains(this)
    }

    /**
     * Returns null for an index at or past the end.
     */
    fun getItem(index: Int): CastItem? {
        if (index >= castItems.size) return null
        return castItems[index]
    }

    /**
     * getPosition returns 0 for an item not in the list, so such an item yields null here, just as
     * the first item does.
     */
    fun getPrevItem(item: CastItem?): CastItem? {
        if (item == null) return null
        val pos = getPosition(item)
        return if (pos > 0) {
            castItems[pos - 1]
        } else null
    }

    /**
     * An item not in the list maps to position 0, so this returns the element at index 1 when
     * there is one.
     */
    fun getNextItem(item: CastItem?): CastItem? {
        if (item == null) return null
        val pos = getPosition(item) + 1
        return if (pos < castItems.size) {
            castItems[pos]
        } else null
    }

    /**
     * Keeps only the items whose category equals the argument and leaves nextPage as it was.
     */
    fun filterCategory(category: String) {
        val list = castItems.filter { it.category == category  }.toList()
        clear()
        castItems.addAll(list)
    }

    /**
     * Matches by id, not by equals. It returns 0 for a null or absent item, which can't be told
     * apart from the first position.
     */
    fun getPosition(item: CastItem?): Int {
        if (item == null) return 0
        for (index in castItems.indices) {
            if (castItems[index].id == item.id) {
                return index
            }
        }
        return 0
    }

    /**
     * Finds the item by equals, unlike getPosition, then rebuilds the list from replaceAt's result
     * at that index.
     */
    private fun updateCast(newItem : CastItem) {
        val index = castItems.indexOf(newItem)
        if(index < 0) return

        val editList = castItems.replaceAt(newItem, index)
        castItems.clear()
        castItems.addAll(editList)
    }

    companion object {

        /**
         * 내 정보 초기화 [내 정보 활동 팔로잉, 내가 작성한 스푼/생방송 리스트]
         */
        @JvmStatic
        fun myInfoClear() {
            EnumSet.of(
                FOLLOWING,
                MY_WROTE,
                MY_LIVE_SUBSCRIBED,
                OTHER_USER_CAST
            ).forEach {
                it.clear()
            }
        }

        /**
         * 모든 캐스트 리스트 삭제
         */
        @JvmStatic
        fun clearAll() {
            values().forEach {
                it.clear()
            }
        }

        /** Removes [castItem] from every cast list. */
        @JvmStatic
        fun removeFromAll(castItem: CastItem) {
            values().forEach {
                it.removeItem(castItem)
            }
        }

        /**
         * 변경된 데이터 업데이트
         * - 제목변경
         * - 카테고리변경
         * - 태그변경
         * - 좋아요 수
         * - isLike
         * - 텍스트, 음성 코멘트 수
         * - 재생 수
         * - 팔로우
         */
        @JvmStatic
        fun update(castItem: CastItem) {
            // Each list is searched by id, and only its first match is rebuilt. Fields not named
            // in the copy below keep the stored item's values.
            values().forEach { castList ->
                val list = castList.castItems

                val index = list.indexOfFirst { it.id == castItem.id }
                if(index < 0) return@forEach

                val item = list[index]

                val title = castItem.title
                val category = castItem.category
                val tags = castItem.tags
                val likeCount = castItem.likeCount
                val isLike = castItem.isLike
                val textCommentCount = castItem.textCommentCount
                val voiceCommentCount = castItem.voiceCommentCount
                val playCount = castItem.playCount
                // A missing author or followStatus becomes -1. The value is written onto the
                // stored item's author, if it has one, and the shallow copy below shares that
                // author.
                val userFollow = castItem.author?.followStatus.let { it ?: -1 }
                item.author?.followStatus = userFollow

                val isStorage = castItem.isStorage
                val spoonCount = castItem.spoonCount

                val editItem = item.copy(
                    title = title,
                    category = category,
                    tags = tags,
                    likeCount = likeCount,
                    isLike = isLike,
                    textCommentCount = textCommentCount,
                    voiceCommentCount = voiceCommentCount,
                    playCount = playCount,
                    isStorage = isStorage,
                    spoonCount = spoonCount,
                    imageUrl = castItem.imageUrl,
                    description = castItem.description
                )

                val editList = castList.castItems.replaceAt(editItem, index)
                castList.castItems.clear()
                castList.castItems.addAll(editList)

            }
        }

        // 모든 리스트에서 해당 캐스트 refresh
        @JvmStatic
        fun updateAllCast(castItem: CastItem) {
            values().forEach {
                it.updateCast(castItem)
            }
        }

        // 모든 리스트에서 해당 캐스트 삭제
        @JvmStatic
        fun deleteAllCast(castItem: CastItem) {
            // Same effect as removeFromAll: each list drops its first match by equals.
            values().forEach {
                it.removeItem(castItem)
            }
        }
    }

}
