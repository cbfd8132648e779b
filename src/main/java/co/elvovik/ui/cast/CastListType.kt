/*
 * Maps each cast list section to the CastGroup index and group name it reuses, the model-layer
 * list type it requests, the string resources for its title and optional description, and an
 * analytics location. Every entry copies index and groupName from one CastGroup entry, so the two
 * enums stay aligned by index, with CATEGORY taking its values from CATEGORY_LIST. Only LIKED
 * overrides eventLocation, with "liked_cast"; the rest keep "list_cast". HASHTAG, LIKED and the
 * three curation entries have no description, and the curation entries share one title string.
 */
package co.elvovik.ui.cast

import app.ui.cells.CastGroup
import co.elvovik.R

/**
 * Cast list type
 *
 * @property spoonCast SpoonCast Type
 * @property titleRes Title
 * @property descriptionRes Description
 * @property groupName Group Name
 */
enum class CastListType(
    val index: Int,
    val spoonCast: co.elvovik.cast.model.CastListType,
    val titleRes: Int,
    val descriptionRes: Int?,
    val groupName: String,
    val eventLocation: String = "list_cast",
) {
    /** 픽캐스트 */
    SPOON_PICK(CastGroup.SPOON_PICK.index, co.elvovik.cast.model.CastListType.PICK, R.string.cast_main_group_pick, R.string.cast_main_group_pick_text, CastGroup.SPOON_PICK.groupName),

    /** 스푼랭킹 */
    TRENDING(CastGroup.TRENDING.index, co.elvovik.cast.model.CastListType.TRENDING, R.string.cast_main_group_ranking, R.string.cast_main_group_ranking_text, CastGroup.TRENDING.groupName),

    /** 스푼저장소 */
    SAVED(CastGroup.SAVED.index, co.elvovik.cast.model.CastListType.SAVED, R.string.cast_main_group_storage, R.string.cast_main_group_storage_text, CastGroup.SAVED.groupName),

    /** 최근 생성 */
    RECENTLY_CREATED(CastGroup.RECENTLY_CREATED.index, co.elvovik.cast.model.CastListType.RECENTLY_CREATED, R.string.cast_main_group_recently_created, R.string.cast_main_group_recently_created_text, CastGroup.RECENTLY_CREATED.groupName),

    /** 스푼추천1 */
    SPOON_FOR_U(CastGroup.SPOON_FOR_U.index, co.elvovik.cast.model.CastListType.FOR_U, R.string.cast_main_group_recommendation1, R.string.cast_main_group_recommendation1_text, CastGroup.SPOON_FOR_U.groupName),

    /** 주간 베스트 스푼 */
    WEEKLY_BEST(CastGroup.WEEKLY_BEST.index, co.elvovik.cast.model.CastListType.WEEKLY_BEST, R.string.cast_main_group_weekly, R.string.cast_main_group_weekly_text, CastGroup.WEEKLY_BEST.groupName),

    /** 해시태그 */
    HASHTAG(CastGroup.HASHTAG.index, co.elvovik.cast.model.CastListType.TAG, R.string.common_tag_input_title, null, CastGroup.HASHTAG.groupName),

    /** 팔로잉 */
    FOLLOWING(CastGroup.FOLLOWING.index, co.elvovik.cast.model.CastListType.FOLLOWING, R.string.live_main_group_follow, R.string.cast_main_group_follow_text, CastGroup.FOLLOWING.groupName),

    /** 스푼추천 타입1 */
    CURATION_TYPE_1(CastGroup.CURATION_TYPE_1.index, co.elvovik.cast.model.CastListType.CURATION_TYPE_1, R.string.common_cast, null, CastGroup.CURATION_TYPE_1.groupName),

    /** 스푼추천 타입2 */
    CURATION_TYPE_2(CastGroup.CURATION_TYPE_2.index, co.elvovik.cast.model.CastListType.CURATION_TYPE_2, R.string.common_cast, null, CastGroup.CURATION_TYPE_2.groupName),

    /** 스푼추천 타입3 */
    CURATION_TYPE_3(CastGroup.CURATION_TYPE_3.index, co.elvovik.cast.model.CastListType.CURATION_TYPE_3, R.string.common_cast, null, CastGroup.CURATION_TYPE_3.groupName),

    /** 좋아요 한 캐스트 */
    LIKED(CastGroup.LIKED.index, co.elvovik.cast.model.CastListType.LIKE, R.string.cast_main_group_liked, null, CastGroup.LIKED.groupName, "liked_cast"),

    /** 카테고리 */
    CATEGORY(CastGroup.CATEGORY_LIST.index, co.elvovik.cast.model.CastListType.CATEGORY, R.string.common_category, R.string.cast_main_group_category_text, CastGroup.CATEGORY_LIST.groupName)
    /**
     * The semicolon ends the entry list and is required because the enum body goes on with a
     * companion object.
     */
    ;

    /**
     * fromGroup is an extension on CastGroup declared inside the companion, so callers need it in
     * scope, for example by importing it from CastListType.Companion. It scans entries in
     * declaration order and returns the first whose index equals the group's index, or null when
     * none matches; CastGroup.CATEGORY_LIST.fromGroup() returns CATEGORY because CATEGORY copies
     * CATEGORY_LIST.index.
     */
    companion object {
        // 같은 index 를 가진 리스트 타입, 없으면 null
        fun CastGroup.fromGroup(): CastListType? = values().find { it.index == this.index }
    }
}
