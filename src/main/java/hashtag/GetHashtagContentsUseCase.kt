/*
 * Fetches the lives, casts and talks tagged with one hashtag: a first page by tag id or tag name,
 * then later pages by the string returned with the previous page. Every method returns the items
 * paired with that next-page string. The Rx methods give a Single, and the suspend pair gives a
 * ResultWrapper. Live queries also pass authManager.isAdult.
 */
package hashtag

import account.manager.AuthManager
import app.api.HashtagRepository
import app.api.LiveRepository
import app.local.CountryManager
import app.repository.CastRepository
import app.repository.TalkRepository
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import io.reactivex.Single

/**
 * The lives, casts and talks tagged with one hashtag, by tag id or by tag name, page by page.
 */
class GetHashtagContentsUseCase(
    private val hashtagRepo: HashtagRepository,
    private val liveRepo: LiveRepository,
    private val castRepo: CastRepository,
    private val talkRepo: TalkRepository,
    private val authManager: AuthManager,
    private val local: CountryManager,
) {
    fun getLiveContents(tagId: Int): Single<Pair<List<LiveItem>, String>> =
        liveRepo.getTagLives(tagId, authManager.isAdult)

    fun getCastContents(tagId: Int): Single<Pair<List<CastItem>, String>> = hashtagRepo.getHashtagCasts(tagId)

    fun getTalkContents(tagId: Int): Single<Pair<List<TalkItem>, String>> = hashtagRepo.getHashtagTalks(tagId)

    /**
     * next is the second element of the pair an earlier live call returned.
     */
    fun getLiveMoreContents(next: String): Single<Pair<List<LiveItem>, String>> = liveRepo.getLiveListPage(next)

    fun getCastMoreContents(next: String): Single<Pair<List<CastItem>, String>> = castRepo.getCastPage(next)

    fun getTalkMoreContents(next: String): Single<Pair<List<TalkItem>, String>> = talkRepo.getTalksNext(next)

    /** The lives tagged with the hashtag of this name (without "#"). */
    fun getLiveItems(tagName: String): Single<Pair<List<LiveItem>, String>> =
        hashtagRepo.getHashtagByName(tagName).flatMap { liveRepo.getTagLives(it.id ?: 0, authManager.isAdult) }

    /**
     * Resolves the name to a tag first. A Failure is returned unchanged, and on Success a null tag
     * id becomes 0 before the live query.
     */
    suspend fun getHashtagContents(tagName: String): ResultWrapper<Pair<List<LiveItem>, String>> =
        when (val tag = hashtagRepo.fetchHashtagInfo(tagName)) {
            is ResultWrapper.Failure -> tag
            is ResultWrapper.Success -> liveRepo.getLivesByTag(tag.value.id ?: 0, authManager.isAdult)
        }

    /**
     * Takes the next-page string from the previous getHashtagContents or getHashtagContentsMore
     * result.
     */
    suspend fun getHashtagContentsMore(next: String): ResultWrapper<Pair<List<LiveItem>, String>> =
        liveRepo.fetchLivesNext(next)
}
