/*
 * Declares the hashtag contract: one tag by id or name, a user's followed tags, rankings per
 * content type, and casts and talks under a tag. Paged results are paired with a String that
 * getHashtagPage takes as next.
 */
package app.api

import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem
import io.reactivex.Single

interface HashtagRepository {

    /**
     * Every filter after userId defaults to null, so callers can pass any subset of them by name.
     */
    fun getFollowings(
        userId: Int,
        contentType: String? = null,
        size: Int? = null,
        order: String? = null,
        min: Int? = null
    ): Single<List<Hashtag>>
    fun getHashtag(tagId: Int): Single<Hashtag>
    fun getUserHashtags(userId: Int): Single<Pair<List<Hashtag>, String>>
    /**
     * This is the suspend, ResultWrapper twin of getHashtagByName.
     */
    suspend fun fetchHashtagInfo(tagName: String): ResultWrapper<Hashtag>
    fun getHashtagByName(tagName: String): Single<Hashtag>
    /**
     * 해시태그 ID로 해시태그 정보 조회
     */
    fun fetchHashtag(tagId: Int): Single<Hashtag>
    fun getHashtagRanking(contentType: String): Single<List<HashTagRanking>>
    fun getHashtagPage(next: String): Single<Pair<List<Hashtag>, String>>
    fun getHashtagCasts(tagId: Int): Single<Pair<List<CastItem>, String>>
    fun getHashtagTalks(tagId: Int): Single<Pair<List<TalkItem>, String>>
}
