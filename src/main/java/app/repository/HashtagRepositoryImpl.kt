/*
 * Fetches hashtag data from the spoon API service and converts responses into domain values with
 * the unwrap helpers. Most list calls turn any error into an empty list (paired with an empty
 * cursor string for paged calls), so callers get empty results rather than failures. The
 * single-hashtag lookups have no onErrorReturn, so their errors reach the subscriber. The popular
 * ranking is decorated with one of ten background drawables by position. fetchHashtagInfo is the
 * only suspend call and runs through safeApiCall on the IO dispatcher.
 */
package app.repository

import app.api.HashtagRepository
import app.api.ServerConfig2 as SpoonServerRepo
import app.network.firstResult
import app.network.safeApiCall
import app.tag.normalize
import app.util.unwrapList
import app.util.unwrapListWithCursor
import app.util.unwrapResponse
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher

internal class HashtagRepositoryImpl(
    private val spoonServerRepo: SpoonServerRepo,
    private val ioDispatcher: CoroutineDispatcher,
) : HashtagRepository {
    /**
     * Built on first use and holds ten drawable ids, one for each ranking slot.
     */
    private val popularIcons: Lazy<List<Int>> = lazy {
        listOf(
            co.elvovik.R.drawable.img_popular_hashtag_1,
            co.elvovik.R.drawable.img_popular_hashtag_2,
            co.elvovik.R.drawable.img_popular_hashtag_3,
            co.elvovik.R.drawable.img_popular_hashtag_4,
            co.elvovik.R.drawable.img_popular_hashtag_5,
            co.elvovik.R.drawable.img_popular_hashtag_6,
            co.elvovik.R.drawable.img_popular_hashtag_7,
            co.elvovik.R.drawable.img_popular_hashtag_8,
            co.elvovik.R.drawable.img_popular_hashtag_9,
            co.elvovik.R.drawable.img_popular_hashtag_10,
        )
    }

    private fun getSpoonApi() = spoonServerRepo.spoonApiService

    private fun getPopularIcons(): List<Int> = popularIcons.value

    /**
     * The position wraps modulo the list size: index 12 gives 12 % 10 = 2, the third drawable.
     * Because the ranking requests 10 items, indices 0–9 map one-to-one.
     */
    private fun HashTagRanking.withPopularIcon(position: Int): HashTagRanking = copy(
        bgImgId = getPopularIcons()[position % getPopularIcons().size],
    )

    override fun getHashtag(tagId: Int): Single<Hashtag> = getSpoonApi()
        .followHashtag(tagId)
        .unwrapResponse()

    override fun fetchHashtag(tagId: Int): Single<Hashtag> = getSpoonApi()
        .unfollowHashtag(tagId)
        .unwrapResponse()

    /**
     * On error, emits an empty list with "" as the cursor, the same fallback that the other paged
     * calls use.
     */
    override fun getHashtagCasts(tagId: Int): Single<Pair<List<CastItem>, String>> = getSpoonApi()
        .getTaggingCasts(tagId)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<CastItem>() to "" }

    /**
     * The name is normalized before searching, so different spellings of the same tag reach the
     * server in one form.
     */
    override fun getHashtagByName(tagName: String): Single<Hashtag> = getSpoonApi()
        .searchHashtag(tagName.normalize())
        .unwrapResponse()

    /**
     * The nullable filters are passed to the API unchanged; an error yields an empty list.
     */
    override fun getFollowings(
        userId: Int,
        contentType: String?,
        size: Int?,
        order: String?,
        min: Int?,
    ): Single<List<Hashtag>> = getSpoonApi()
        .getFollowingHashtags(userId, contentType, size, order, min)
        .unwrapList()
        .onErrorReturn { emptyList() }

    override fun getHashtagTalks(tagId: Int): Single<Pair<List<TalkItem>, String>> = getSpoonApi()
        .getTaggingTalks(tagId)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<TalkItem>() to "" }

    override fun getUserHashtags(userId: Int): Single<Pair<List<Hashtag>, String>> = getSpoonApi()
        .getFollowingHashtags(userId)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<Hashtag>() to "" }

    override suspend fun fetchHashtagInfo(tagName: String): ResultWrapper<Hashtag> = safeApiCall(
        ioDispatcher,
    ) {
        // Only the value chosen by firstResult is returned, and safeApiCall wraps both success and
        // failure in a ResultWrapper.
        getSpoonApi().searchTag(tagName.normalize()).firstResult()
    }

    /**
     * The next string is passed to the API as given, typically a cursor from an earlier paged
     * result.
     */
    override fun getHashtagPage(next: String): Single<Pair<List<Hashtag>, String>> = getSpoonApi()
        .getHashtagsNext(next)
        .unwrapListWithCursor()
        .onErrorReturn { emptyList<Hashtag>() to "" }

    /**
     * onErrorReturn comes before map, so a failed request becomes an empty list and the icon
     * mapping then has nothing to do.
     */
    override fun getHashtagRanking(contentType: String): Single<List<HashTagRanking>> = getSpoonApi()
        .getPopularHashtagRanking(contentType, 10)
        .unwrapList()
        .onErrorReturn { emptyList() }
        .map { items -> items.mapIndexed { index, item -> item.withPopularIcon(index) } }
}
